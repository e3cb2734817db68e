package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import app.auth.LoginManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.RequestCallback;
import app.model.UserInfo;

/**
 * Handles the result of the account deletion request. On success, it sends the local login
 * broadcast, replaces the saved user info with an empty UserInfo, and removes the stored account
 * and password from the lc_name_data preferences. It then closes the settings screen. Failure is
 * ignored.
 */
public final class SetUpExitCallback implements RequestCallback {

    public SetUpExitCallback(LCSetUpActivity activity) {
        this.activity = activity;
    }

    public final LCSetUpActivity activity;

    @Override
    public final void onSuccess(Object data) {
        Intent intent = new Intent("LC_BROADCAST_LOGIN_2");
        Activity activity = this.activity;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        LoginManager.getInstance().saveUserInfo(new UserInfo());
        // The deleted account can no longer sign in, so the next sign-in generates a new one.
        activity.getSharedPreferences("lc_name_data", 0).edit().remove("lc_account")
                .remove("lc_password").commit();
        activity.finish();
    }

    @Override
    public final void onFailure() {

    }
}
