/*
 * Dispatches clicks on LCNameListActivity by a fixed action code: 0 closes the screen, 1 selects
 * filter 2, 2 shows buy1View, and any other value opens buy3View.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

public final class NameListClickListener implements View.OnClickListener {
    public final int action;
    public final LCNameListActivity activity;

    public NameListClickListener(LCNameListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCNameListActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Filter 2 here pairs with NameListFooterClickListener, whose action 0 selects
                // filter 1.
                activity.selectFilter(2);
                return;
            case 2:
                activity.buy1View.show();
                return;
            default:
                activity.buy3View.open();
        }
    }
}
