/*
 * Dispatches footer clicks on LCNameListActivity by a fixed action code: 0 selects filter 1, 1
 * opens alertView, and any other value shows buy2View.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

public final class NameListFooterClickListener implements View.OnClickListener {
    public final int action;
    public final LCNameListActivity activity;

    public NameListFooterClickListener(LCNameListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCNameListActivity activity = this.activity;
        switch (action) {
            case 0:
                // Unlike NameListClickListener, no action here closes the screen.
                activity.selectFilter(1);
                return;
            case 1:
                activity.alertView.open();
                return;
            default:
                activity.buy2View.show();
        }
    }
}
