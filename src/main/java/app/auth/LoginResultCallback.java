/*
 * Handles the server reply to RemoteApi.login made with a one-key token. On success it shows
 * text_445 and closes the SDK's auth page. On failure it only hides the SDK's loading indicator
 * and leaves the auth page open.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldara.laibuyi.R;
import com.shlogin.sdk.OneKeyLoginManager;

/**
 * Completion handler for one-key login. When pendingMineTab is 1 it is reset to 0 and
 * LC_BROADCAST_LOGIN_1 is sent once, before the success text is shown.
 */
public final class LoginResultCallback implements app.callback.RequestCallback {
    public final Activity activity;

    public LoginResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Read from AppState on every call, so a flag set after this callback was built still
        // takes effect.
        int pendingMineTab = AppState.getInstance().pendingMineTab;
        Activity activity = this.activity;
        if (pendingMineTab == 1) {
            AppState.getInstance().pendingMineTab = 0;
            Intent intent = new Intent("LC_BROADCAST_LOGIN_1");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        AppUtils.showToast(activity, activity.getString(R.string.text_445));
        // Runs after the broadcast and the toast, so the auth page closes last.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public final void onFailure() {
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }
}
