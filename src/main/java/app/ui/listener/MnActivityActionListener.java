package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMNActivity;
import app.task.ActionRunnable2;

/**
 * Mode 0 selects tab 0 when clicked; any other mode value runs a task on the activity's UI
 * thread.
 */
public final class MnActivityActionListener implements View.OnClickListener {
    public final int mode;
    public final LCMNActivity activity;

    public MnActivityActionListener(LCMNActivity activity, int mode) {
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
                activity.runOnUiThread(new ActionRunnable2(13, activity));
                break;
        }
    }
}
