package app.ui.listener;

import android.view.View;

import app.model.NameInfo;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import java.util.ArrayList;

public final class NameListVisibilityTask2 implements Runnable {
    public final int action;
    public final NameListLoadMoreCallback holder;

    public NameListVisibilityTask2(NameListLoadMoreCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Action 0 passes the VIP flag to filter1View; every other value updates empty-state
        // visibility.
        int i = this.action;
        NameListLoadMoreCallback holder = this.holder;
        switch (i) {
            case 0:
                LCNameListActivity activity = holder.activity;
                activity.filter1View.setVip_info(activity.isVip);
                return;
            default:
                LCNameListActivity activity2 = holder.activity;
                ArrayList<NameInfo> items = activity2.items;
                // The no-data layout and more button share one value: VISIBLE with no items,
                // GONE otherwise.
                int visibility = (items == null || items.size() == 0) ? View.VISIBLE : View.GONE;
                activity2.noDataLayout.setVisibility(visibility);
                activity2.moreButton.setVisibility(visibility);
        }
    }
}
