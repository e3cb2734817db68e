/*
 * Handles each page of names for LCNameListActivity. Success passes its data to a ResultRunnable
 * on the UI thread; failure ends refresh and load-more, updates the no-data layout and clears
 * isRequesting.
 */
package app.ui.listener;

import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import app.task.ResultRunnable;

public final class NameListNamesPageCallback implements RequestCallback {
    public final LCNameListActivity activity;

    public NameListNamesPageCallback(LCNameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Success handling is run on the UI thread by ResultRunnable.
        ResultRunnable task = new ResultRunnable(this, 3, data);
        this.activity.runOnUiThread(task);
    }

    @Override
    public final void onFailure() {
        LCNameListActivity activity = this.activity;
        activity.recyclerView.finishRefresh();
        activity.recyclerView.finishLoadMore();
        // Action 0 of NameListVisibilityTask shows the no-data layout only when the list is null
        // or empty.
        activity.noDataLayout.post(new NameListVisibilityTask(this, 0));
        activity.isRequesting = false;
    }
}
