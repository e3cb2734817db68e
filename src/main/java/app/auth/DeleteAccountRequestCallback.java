/*
 * Relays the result of a settings-screen account request to its RequestCallback on the UI thread,
 * dropping the reply when the activity or callback is null. Success runs PayResultTask in mode 3.
 * A server error goes to ToastRunnable, where mode 4 is not a named case, so it takes the default
 * branch: toast, then onFailure, with any loading dialog left showing.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import org.json.JSONObject;

import app.callback.RequestCallback;
import app.callback.JsonCallback;

public final class DeleteAccountRequestCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;

    public DeleteAccountRequestCallback(LCSetUpActivity setUpActivity, app.ui.listener.SetUpExitCallback setUpExitCallback) {
        this.activity = setUpActivity;
        this.callback = setUpExitCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                activity.runOnUiThread(new PayResultTask(activity, callback, 3));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Errors go to ToastRunnable with mode 4, which receives the server message.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 4));
            }
        }
    }
}
