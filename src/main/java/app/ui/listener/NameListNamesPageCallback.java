package app.ui.listener;

import app.callback.Callback2;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import app.task.ChartUpdateTask;

public final class NameListNamesPageCallback implements Callback2 {
    public final LCNameListActivity activity;

    public NameListNamesPageCallback(LCNameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Success handling is run on the UI thread by ChartUpdateTask.
        ChartUpdateTask task = new ChartUpdateTask(this, 3, data);
        this.activity.runOnUiThread(task);
    }

    @Override
    public final void onFailure() {
        // On error, both indicators end, the empty state is updated, and isRequesting is cleared.
        LCNameListActivity activity = this.activity;
        activity.recyclerView.finishRefresh();
        activity.recyclerView.finishLoadMore();
        activity.noDataLayout.post(new NameListVisibilityTask(this, 0));
        activity.isRequesting = false;
    }
}
