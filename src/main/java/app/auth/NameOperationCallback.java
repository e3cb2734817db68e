/*
 * Reports the result of a name-list request to its RequestCallback on the UI thread, skipping both
 * paths when the activity or callback is null.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import org.json.JSONObject;

import app.callback.RequestCallback;
import app.callback.JsonCallback;

public final class NameOperationCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    public NameOperationCallback(LCNameListActivity nameListActivity, RequestCallback callback) {
        this.activity = nameListActivity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // SuccessRunnable mode 1 takes its default branch and calls onSuccess(null), so no
                // response data reaches the callback and the loading dialog is left alone.
                activity.runOnUiThread(new SuccessRunnable(callback, 1));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Mode 0 toasts the server message and then calls onFailure.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 0));
            }
        }
    }
}
