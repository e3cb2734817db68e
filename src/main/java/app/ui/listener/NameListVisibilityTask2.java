/*
 * Runnable tied to NameListNamesPageCallback that updates views of LCNameListActivity by action
 * code. Action 0 passes isVip to filter1View; any other value sets the no-data layout and the more
 * button together from the item list.
 */
package app.ui.listener;

import android.view.View;

import app.model.NameInfo;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import java.util.ArrayList;

public final class NameListVisibilityTask2 implements Runnable {
    public final int action;
    public final NameListNamesPageCallback callback;

    public NameListVisibilityTask2(NameListNamesPageCallback callback, int action) {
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
                // This mirrors the non-zero action of NameListVisibilityTask, which does the same
                // for filter2View.
                activity.filter1View.setVip_info(activity.isVip);
                return;
            default:
                LCNameListActivity listActivity = callback.activity;
                ArrayList<NameInfo> items = listActivity.items;
                // The no-data layout and more button share one value: VISIBLE with no items,
                // GONE otherwise.
                int visibility = (items == null || items.size() == 0) ? View.VISIBLE : View.GONE;
                // For example, a null list and an empty list both show the two views, and a single
                // item hides them.
                listActivity.noDataLayout.setVisibility(visibility);
                listActivity.moreButton.setVisibility(visibility);
        }
    }
}
