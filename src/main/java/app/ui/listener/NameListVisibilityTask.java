/*
 * Runnable posted on behalf of NameListNamesPageCallback that updates one view of
 * LCNameListActivity chosen by the action code. Action 0 sets the no-data layout's visibility from
 * the item list; any other value passes isVip to filter2View.
 */
package app.ui.listener;

import android.view.View;

import app.model.NameInfo;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import java.util.ArrayList;

public final class NameListVisibilityTask implements Runnable {
    public final int action;
    public final NameListNamesPageCallback callback;

    public NameListVisibilityTask(NameListNamesPageCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int action = this.action;
        NameListNamesPageCallback callback = this.callback;
        switch (action) {
            case 0:
                LCNameListActivity activity = callback.activity;
                ArrayList<NameInfo> items = activity.items;
                // A null list counts as empty: with 0 items the layout is VISIBLE, and with 5 it
                // is GONE.
                activity.noDataLayout.setVisibility((items == null || items.size() == 0) ? View.VISIBLE : View.GONE);
                return;
            default:
                LCNameListActivity listActivity = callback.activity;
                listActivity.filter2View.setVip_info(listActivity.isVip);
        }
    }
}
