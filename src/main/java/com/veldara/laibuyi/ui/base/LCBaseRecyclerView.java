/*
 * Compound list widget. It inflates a SmartRefreshLayout around a RecyclerView, gives it classic
 * header and footer views, and forwards pull-to-refresh, load-more and the empty-state button to
 * one ListRefreshListener. onFinishInflate fills refreshLayout and recyclerView; then
 * initRecyclerView, initNoDataView and bindListeners are called, the empty-state view before
 * bindListeners, or its button gets no listener. After that, refresh and the finish methods drive
 * the refresh layout.
 */
package com.veldara.laibuyi.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.MultiCallbackHandler;
import app.ui.handler.MultiCallback;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNoDataView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseListAdapter;
import recycler.NoDataClickListener;

import callback.ListRefreshListener;

public class LCBaseRecyclerView extends LinearLayout {
    /**
     * These public fields are null until onFinishInflate and initNoDataView fill them.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LCNoDataView noDataView;
    public ClassicsHeader header;
    public ClassicsFooter footer;
    public View rootView;

    public LCBaseRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        // Passing this as the root attaches the layout here, and the call returns this view
        // itself, so rootView is this LinearLayout.
        rootView = View.inflate(context, R.layout.rv_lc_base, this);
    }

    public final void initRecyclerView(BaseListAdapter adapter) {
        // A plain vertical list; setReverseLayout(false) keeps the first item at the top.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        llm.setReverseLayout(false);
        // recyclerView is filled in onFinishInflate, which must already have run.
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    public final void initNoDataView() {
        noDataView = rootView.findViewById(R.id.lc_nv);
        // Inflates the empty-state content into noDataView itself and keeps its button, which
        // bindListeners wires only if this has run.
        noDataView.button = (Button) LayoutInflater.from(noDataView.getContext()).inflate(R.layout.view_lc_no_data, noDataView)
                .findViewById(R.id.lc_btn);
    }

    public final void bindListeners(ListRefreshListener callback) {
        // Pull-to-refresh and load-more each get their own handler object, both built with the
        // same callback.
        refreshLayout.setOnRefreshListener(new MultiCallbackHandler(8, callback));
        refreshLayout.setOnLoadMoreListener(new MultiCallback(4, callback));
        if (this.noDataView != null && this.noDataView.button != null) {
            this.noDataView.button.setOnClickListener(new NoDataClickListener(this, callback));
        }
    }

    /**
     * Reloads the list from its first page, as a pull down does.
     */
    public final void refresh() {
        autoRefresh();
    }

    /**
     * Plays the header animation and fires the refresh listener set in bindListeners, as a manual
     * pull would.
     */
    public final void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public final void finishLoadMore() {
        // To be called when a page load ends, so the footer stops its loading state.
        refreshLayout.finishLoadMore();
    }

    public final void finishRefresh() {
        // Counterpart for the header after a refresh completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Fills the public refreshLayout and recyclerView fields and gives the refresh layout new
        // header and footer views; the other methods here rely on these.
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.lc_base_rv);
        header = new ClassicsHeader(getContext());
        footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);

    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch reaches the child views and the refresh layout handles
        // its own pull gestures.
        return false;
    }
}
