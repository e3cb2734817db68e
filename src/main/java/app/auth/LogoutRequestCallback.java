/*
 * Passes the outcome of the settings-screen logout request to its RequestCallback on the UI
 * thread, doing nothing when the activity or callback is null. Success goes to ResultRunnable, and
 * an error shows the server message as a toast before the failure callback.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import org.json.JSONObject;

import app.callback.RequestCallback;
import app.callback.JsonCallback;

public final class LogoutRequestCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    public LogoutRequestCallback(LCSetUpActivity setUpActivity, app.ui.listener.SetUpLogoutCallback setUpLogoutCallback) {
        this.activity = setUpActivity;
        this.callback = setUpLogoutCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Success continues in ResultRunnable mode 1 on the UI thread.
                activity.runOnUiThread(new app.task.ResultRunnable(activity, 1, callback));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Mode 2 falls to ToastRunnable's default branch: toast, then onFailure, without
                // dismissing the loading dialog.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 2));
            }
        }
    }
}
