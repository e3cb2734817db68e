package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import org.json.JSONObject;

import app.callback.Callback2;
import app.callback.JsonCallback;

/**
 * Both success and error are handed to tasks on the UI thread, and the response body is not read.
 * If the activity or the callback is null, either result is dropped.
 */
public final class SetUpExitRequestCallback implements JsonCallback {
    public final Activity activity;
    public final Callback2 callback;

    public SetUpExitRequestCallback(LCSetUpActivity setUpActivity, app.ui.listener.SetUpExitCallback setUpExitCallback) {
        this.activity = setUpActivity;
        this.callback = setUpExitCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Success continues in PayResultTask with mode 3.
                activity.runOnUiThread(new PayResultTask(activity, callback, 3));
            }
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            Callback2 callback = this.callback;
            if (callback != null) {
                // Errors go to ToastRunnable with mode 4, which receives the server message.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 4));
            }
        }
    }
}
