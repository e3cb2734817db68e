package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

/**
 * Mode 0 closes the form screen; any other mode value hides the keyboard of the activity's form
 * adapter.
 */
public final class MWriteClickListener implements View.OnClickListener {
    public final int mode;
    public final LCMWriteActivity activity;

    public MWriteClickListener(LCMWriteActivity activity, int mode) {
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
                activity.adapter.hideKeyboard();
                break;
        }
    }
}
