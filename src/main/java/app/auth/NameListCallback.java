package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import org.json.JSONObject;

import app.callback.Callback2;
import app.callback.JsonCallback;

/**
 * Only the outcome counts here. The success response is ignored and the callback gets
 * onSuccess(null).
 */
public final class NameListCallback implements JsonCallback {
    public final Activity activity;
    public final Callback2 callback;

    public NameListCallback(LCNameListActivity nameListActivity, Callback2 callback) {
        this.activity = nameListActivity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Mode 1 skips the dialog and needs a non-null callback, which the check above
                // ensures.
                activity.runOnUiThread(new CallbackRunnable(callback, 1));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Mode 0 shows the toast and calls onFailure without hiding the loading dialog.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 0));
            }
        }
    }
}
