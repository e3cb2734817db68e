package recycler;

import android.view.View;

import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;

import callback.ListRefreshListener;

/**
 * The reload button of an LCBaseRecyclerView's no-data view: tells the list owner, then starts a
 * refresh, which reaches the owner's onRefresh.
 */
public final class NoDataClickListener implements View.OnClickListener {
    public final LCBaseRecyclerView recyclerView;
    public final ListRefreshListener callback;

    public NoDataClickListener(LCBaseRecyclerView recyclerView, ListRefreshListener callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.onReloadClick();
        recyclerView.autoRefresh();
    }
}
