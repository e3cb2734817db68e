/*
 * Maps a click code on VerifyFragment's controls to UI work. Codes 0, 2, 4 and any other value run
 * ViewUpdateRunnable actions 10, 8, 5 and 6 on the host activity's UI thread. Code 3 posts
 * DataUpdateRunnable action 7 to the root view. Code 1 opens a date-time picker.
 */
package app.ui.handler;

import android.view.View;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.veldara.laibuyi.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch taken on every click.
     */
    public final int action;
    public final VerifyFragment host;

    @Override
    public final void onClick(View view) {

        final VerifyFragment host = this.host;
        switch (this.action) {
            // ViewUpdateRunnable has no case 10, so this reaches its default branch and hides the
            // keyboard.
            case 0 -> host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 10));
            case 1 -> {
                // Starts at host.pickerTime. Cancel does nothing, and a chosen time goes to
                // MultiCallback action 0.
                new CardDatePickerDialog.Builder(host.getActivityContext())
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setWrapSelectorWheel(false)
                        .setDefaultTime(host.pickerTime)
                        .setBackGroundModel(2)
                        .setThemeColor(host.getActivityContext().getColor(R.color.c_171717))
                        .setOnCancel(host.getActivityContext().getString(R.string.text_44), new ResultCallback(0))
                        .setOnChoose(host.getActivityContext().getString(R.string.text_45), new MultiCallback(0, host))
                        .build()
                        .show();
            }
            case 2 -> host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 8));
            // Queued on rootView's message queue instead of going through the activity. Action 7
            // starts the record screen once the user is logged in.
            case 3 -> host.rootView.post(new DataUpdateRunnable(host, 7));
            case 4 -> host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 5));
            default -> host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 6));
        }
    }

    public ActionClickListener(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
