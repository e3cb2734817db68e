package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMNActivity;

/**
 * Mode 0 finishes the activity when clicked; any other mode value selects tab 1 on the same
 * activity instead.
 */
public final class MnActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final LCMNActivity activity;

    public MnActivityClickListener(LCMNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.selectTab(1);
                break;
        }
    }
}
