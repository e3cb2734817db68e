/*
 * Turns a click into a switch to an odd-numbered tab on LCMainActivity, paired with
 * MainEvenTabClickListener for tabs 0 and 2.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

/**
 * Tab click handler: mode 0 selects tab 1, and any other mode value selects tab 3.
 */
public final class MainOddTabClickListener implements View.OnClickListener {
    public final int mode;
    public final LCMainActivity activity;

    public MainOddTabClickListener(LCMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored and only the stored mode decides, so a negative or large
        // mode also selects tab 3.
        switch (mode) {
            case 0:
                activity.selectTab(1);
                break;
            default:
                activity.selectTab(3);
                break;
        }
    }
}
