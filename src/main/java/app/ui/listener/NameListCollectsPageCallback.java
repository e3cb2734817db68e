/*
 * Handles each page of the collected-names list for LCNameListActivity. A success may scroll back
 * to the top on a first-page load, ends the refresh and load-more states, and advances page. It
 * then posts tasks that apply the data and update the no-data image. A failure only ends both
 * states and posts its own task.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;

import app.task.ActionRunnable;
import app.task.ActionRunnable2;
import app.task.ValueActionRunnable;
import app.util.ActionMaps;
import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import app.base.BaseListAdapter;
import widget.ScrollToTopRunnable;

import java.util.Map;

public final class NameListCollectsPageCallback implements RequestCallback {
    public final LCNameListActivity activity;

    public NameListCollectsPageCallback(LCNameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        LCNameListActivity activity = this.activity;
        // Only a first-page load with items already present posts ScrollToTopRunnable to the main
        // thread, and only while the adapter has an attached view.
        if (activity.page == 1) {
            // This reads page before it is advanced below, so a refresh that reset page to 1 while
            // rows are still shown returns the list to the top.
            if (activity.items.size() > 0) {
                BaseListAdapter recyclerAdapter = activity.adapter;
                if (recyclerAdapter.attachedView != null) {
                    new Handler(Looper.getMainLooper()).post(new ScrollToTopRunnable(recyclerAdapter, 1));
                }
            }
        }
        Map response = (Map) data;
        int lastPage = ActionMaps.getInt(response, "lastPage");
        // Stop paging once the last page has been reached.
        if (ActionMaps.getInt(response, "currentPage") >= lastPage) {
            activity.recyclerView.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.recyclerView.finishLoadMore();
        }
        activity.recyclerView.finishRefresh();
        // The page counter advances on every success and stays the same on failure.
        activity.page++;
        activity.recyclerView.post(new ValueActionRunnable(this, 6, data));
        activity.noDataImage.post(new ActionRunnable(11, this));
    }

    @Override
    public final void onFailure() {
        LCNameListActivity activity = this.activity;
        activity.recyclerView.finishRefresh();
        activity.recyclerView.finishLoadMore();
        activity.noDataImage.post(new ActionRunnable2(14, this));
    }
}
