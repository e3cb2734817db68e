/*
 * Counts down half a second for LCLaunchActivity, then opens the main screen and finishes the
 * launch activity; nothing happens until start is called on the timer.
 */
package app.ui.listener;

import android.app.Activity;
import android.os.CountDownTimer;

import app.auth.Navigator;

import com.veldara.laibuyi.ui.activity.LCLaunchActivity;

public final class LaunchSplashTimer extends CountDownTimer {
    public final LCLaunchActivity activity;

    public LaunchSplashTimer(LCLaunchActivity activity) {
        super(500L, 500L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Activity activity = this.activity;
        Navigator.openMain(activity);
        // Finishing after opening the main screen removes the launch screen from the back stack.
        activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
