/*
 * Turns a click into a tab switch on LCMainActivity, with the target fixed by the mode given at
 * construction; MainOddTabClickListener covers tabs 1 and 3 the same way.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

/**
 * Tab click handler: mode 0 selects tab 0, and any other mode value selects tab 2.
 */
public final class MainEvenTabClickListener implements View.OnClickListener {
    /**
     * Set once per instance, so each tab view needs its own listener carrying its own mode.
     */
    public final int mode;
    public final LCMainActivity activity;

    public MainEvenTabClickListener(LCMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.selectTab(0);
                break;
            default:
                activity.selectTab(2);
                break;
        }
    }
}
