/*
 * Connects the record list's pull-to-refresh and load-more events to the activity's paged loading.
 * A refresh resets page to 1 before calling loadRecords, while load more calls it with whatever
 * page value is current.
 */
package app.ui.listener;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import callback.ListRefreshListener;

public final class RecordPagingListener implements ListRefreshListener {

    public RecordPagingListener(LCRecordActivity activity) {
        this.activity = activity;
    }

    public final LCRecordActivity activity;

    @Override
    public final void onReloadClick() {

    }

    @Override
    public final void onRefresh() {
        // The page is reset before the load so the request starts from the first page.
        activity.page = 1;
        activity.loadRecords();
    }

    @Override
    public final void onLoadMore() {
        activity.loadRecords();
    }
}
