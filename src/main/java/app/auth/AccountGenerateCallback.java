/*
 * Handles the server's reply to a request for a newly generated account. The account and password
 * under data are stored in the lc_name_data preferences and then used at once to sign in through
 * RemoteApi, which receives the same RequestCallback. Parsing failures and server errors are
 * posted to the UI thread and end in the callback's failure path instead.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.RequestCallback;
import app.callback.JsonCallback;

public final class AccountGenerateCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;
    public final RemoteApi remoteApi = RemoteApi.INSTANCE;

    public AccountGenerateCallback(LCFastLoginActivity fastLoginActivity, app.ui.listener.FastLoginNewAccountCallback fastLoginNewAccountCallback) {
        this.activity = fastLoginActivity;
        this.callback = fastLoginNewAccountCallback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        // Without an activity or callback there is nowhere to report, so the reply is dropped and
        // nothing is stored.
        if (activity == null || this.callback == null) {
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            String account = data.getString("account");
            // Both values are read before anything is written, so a missing field throws here and
            // leaves the stored credentials unchanged.
            String password = data.getString("password");
            // Kept for the next sign-in, which FastLoginClickListener makes with them.
            activity.getSharedPreferences("lc_name_data", 0).edit().putString("lc_account", account)
                    .putString("lc_password", password).commit();
            RemoteApi remoteApi = this.remoteApi;
            remoteApi.login(this.activity, 1, "", account, password, this.callback);
        } catch (JSONException e) {
            activity.runOnUiThread(new ErrorToastTask(activity, this.callback, e, 1));
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Mode 2 only calls the callback's onFailure, without showing the message.
                activity.runOnUiThread(new MessageRunnable(callback, message, 2));
            }
        }
    }
}
