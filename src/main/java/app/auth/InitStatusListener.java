/*
 * Receives the one-key login SDK's init result for LoginManager.initOneKeySdk. Code 1022 marks the
 * manager initialized and, when autoLaunch is set, calls startOneKeyLogin again, which now passes
 * its initialized check. When autoLaunch is set, any other code closes the loading dialog and then
 * either opens LCFastLoginActivity or shows text_414, depending on AppState.fastLoginEnabled.
 * Without autoLaunch, other codes change nothing.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.shlogin.sdk.listener.InitListener;

public final class InitStatusListener implements InitListener {
    public final Activity activity;
    public final boolean autoLaunch;
    public final LoginManager loginManager;

    public InitStatusListener(LoginManager loginManager, boolean autoLaunch, Activity activity) {
        this.loginManager = loginManager;
        this.autoLaunch = autoLaunch;
        this.activity = activity;
    }

    @Override
    public final void getInitStatus(int code, String message) {
        System.out.println("lcInitTencent 2: " + code + "  " + message);
        boolean autoLaunch = this.autoLaunch;
        Activity activity = this.activity;
        // Only 1022 sets initialized; other codes leave it as it was, so if it is still false the
        // next startOneKeyLogin runs initOneKeySdk again.
        if (code == 1022) {
            loginManager.initialized = true;
            if (autoLaunch) {
                loginManager.startOneKeyLogin(activity);
            }
        } else if (autoLaunch) {
            LoadingDialog.getInstance().dismiss();
            if (AppState.getInstance().fastLoginEnabled) {
                Intent intent = new Intent(activity,
                        LCFastLoginActivity.class);
                activity.startActivity(intent);
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.text_414));
            }
        }
    }
}
