/*
 * Connects the list's pull-to-refresh and load-more gestures to LCNameListActivity, choosing
 * loadNames when listType is 1 and loadCollects otherwise.
 */
package app.ui.listener;

import callback.ListRefreshListener;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

public final class NameListRefreshCallback implements ListRefreshListener {
    public final LCNameListActivity activity;

    public NameListRefreshCallback(LCNameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReloadClick() {
    }

    @Override
    public final void onRefresh() {
        LCNameListActivity activity = this.activity;
        if (activity.listType == 1) {
            // A refresh restarts paging: page goes back to 1 and, for names, nextToken is cleared
            // as well.
            activity.nextToken = "";
            activity.page = 1;
            LCNameListActivity.loadNames(activity);
            return;
        }
        activity.page = 1;
        LCNameListActivity.loadCollects(activity);
    }

    @Override
    public final void onLoadMore() {
        LCNameListActivity activity = this.activity;
        // With no rows there is nothing to continue from, so the load-more state is closed without
        // sending any request.
        if (activity.items.size() == 0) {
            activity.recyclerView.finishLoadMore();
            return;
        }
        if (activity.listType == 1) {
            LCNameListActivity.loadNames(activity);
        } else {
            LCNameListActivity.loadCollects(activity);
        }
    }
}
