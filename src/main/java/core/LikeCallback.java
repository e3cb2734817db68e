package core;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import org.json.JSONObject;

import app.auth.CallbackRunnable;
import app.auth.ToastRunnable;
import app.callback.Callback2;
import app.callback.JsonCallback;
import app.ui.listener.NameListToggleCallback;

/**
 * The like/operation reply. Only the outcome counts: success calls onSuccess(null), an error shows
 * the message and calls onFailure, both on the UI thread.
 */
public final class LikeCallback implements JsonCallback {
    public final Activity activity;
    public final Callback2 callback;

    public LikeCallback(LCNameListActivity activity, NameListToggleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (activity != null && callback != null) {
            activity.runOnUiThread(new CallbackRunnable(callback, 1));
        }
    }

    @Override
    public final void onError(String message) {
        if (activity != null && callback != null) {
            activity.runOnUiThread(new ToastRunnable(activity, message, callback, 0));
        }
    }
}
