package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import org.json.JSONObject;

import app.callback.Callback2;
import app.callback.JsonCallback;

/**
 * Handles the set-up screen request without reading the response body. If the activity or the
 * callback is null, the result is dropped.
 */
public final class SetUpCallback implements JsonCallback {
    public final Activity activity;
    public final Callback2 callback;

    public SetUpCallback(LCSetUpActivity setUpActivity, app.ui.listener.SetUpLogoutCallback setUpLogoutCallback) {
        this.activity = setUpActivity;
        this.callback = setUpLogoutCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Success continues in ChartUpdateTask mode 1 on the UI thread.
                activity.runOnUiThread(new app.task.ChartUpdateTask(activity, 1, callback));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Errors use ToastRunnable mode 2, which shows a toast and calls onFailure but
                // leaves the loading dialog as it is.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 2));
            }
        }
    }
}
