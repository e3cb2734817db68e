package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import app.auth.LoginManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.RequestCallback;
import app.model.UserInfo;

/**
 * Handles the result of the logout request. On success, it sends the same local login broadcast as
 * account deletion, replaces the saved user info with an empty UserInfo and closes the settings
 * screen. Unlike the deletion handler, it leaves the stored account and password in place. Failure
 * does nothing, so the screen stays open.
 */
public final class SetUpLogoutCallback implements RequestCallback {
    public SetUpLogoutCallback(LCSetUpActivity activity) {
        this.activity = activity;
    }

    public final LCSetUpActivity activity;

    @Override
    public final void onSuccess(Object data) {
        Intent intent = new Intent("LC_BROADCAST_LOGIN_2");
        Activity activity = this.activity;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        LoginManager.getInstance().saveUserInfo(new UserInfo());
        activity.finish();
    }

    @Override
    public final void onFailure() {

    }
}
