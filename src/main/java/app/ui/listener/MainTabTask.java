package app.ui.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

/**
 * Mode 0 switches to tab 3; any other mode (posted when tab 2 is shown) loads the masters list of
 * that tab.
 */
public final class MainTabTask implements Runnable {
    public final int mode;
    public final LCMainActivity activity;

    public MainTabTask(LCMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.selectTab(3);
                break;
            default:
                activity.mastersFragment.refresh();
                break;
        }
    }
}
