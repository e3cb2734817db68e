/*
 * Lists the user's records of one type in a paged, pull-to-refresh list. onCreate reads the type
 * from the launching intent, gives the adapter the shared records list and starts a refresh.
 * loadRecords sends the type, page and page size to the logs endpoint and passes the reply to an
 * anonymous RecordLoadCallback. On success the callback settles the refresh and load-more states
 * from the reply's page numbers, posts the result to the list and advances page. On failure it
 * only stops both indicators, so page stays where it was.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.ActionRunnable;
import app.util.ActionMaps;
import app.model.RecordItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCNoDataView;

import app.callback.RequestCallback;

import app.click.LCClickHandler;

import app.auth.ApiClient;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.RecordListCallback;

import app.ui.listener.RecordPagingListener;
import app.ui.listener.RecordRefreshTask;

import app.items.RecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.listener.MultiCallbackHandler;

import app.task.ResultRunnable;

public class LCRecordActivity extends LCBaseActivity {

    public TextView titleText;
    public ImageView noDataImage;
    public LCBaseRecyclerView recyclerView;
    public final ArrayList<RecordItem> records = new ArrayList<>();
    public RecordAdapter adapter;
    public int recordType;
    public int page = 1;
    /**
     * Fallback for the "type" intent extra, so a launch without it behaves as type 0 and gets the
     * second title.
     */
    public static final int defaultValue = 0;

    // Requests one page of records; the page counter advances after a successful load.
    public final void loadRecords() {
        int type = recordType;
        int pageNum = page;
        int limit = AppState.getInstance().pageSize;
        RecordLoadCallback callback = new RecordLoadCallback() {
            @Override
            public final void onSuccess(Object result) {
                LCRecordActivity activity = LCRecordActivity.this;
                // page is read here before the increment further down, so this branch is taken for
                // the reply to a first-page load.
                if (activity.page == 1) {
                    activity.recyclerView.post(new RecordRefreshTask(this, 0));
                }
                Map map = (Map) result;
                int max = ActionMaps.getInt(map, "lastPage");
                // Example: currentPage 3 with lastPage 3 marks the list as having no more data.
                // currentPage 2 with lastPage 3 only ends the current load-more, so the next page
                // can still be requested.
                if (ActionMaps.getInt(map, "currentPage") >= max) {
                    activity.recyclerView.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activity.recyclerView.finishLoadMore();
                }
                activity.recyclerView.finishRefresh();
                // The result runs later on the list's queue, but page is incremented right away.
                // By the time that runnable runs, page already holds the number of the next page
                // to fetch.
                activity.recyclerView.post(new ResultRunnable(this, 4, result));
                activity.page++;
                activity.noDataImage.post(new RecordRefreshTask(this, 1));
            }

            @Override
            public final void onFailure() {
                LCRecordActivity activity = LCRecordActivity.this;
                activity.recyclerView.finishRefresh();
                activity.recyclerView.finishLoadMore();
                activity.noDataImage.post(new ActionRunnable(17, this));
            }
        };
        HashMap map = new HashMap();
        // The values go into the query as decimal strings; for example type 1, page 2 and limit 20
        // become "1", "2" and "20".
        map.put("type", "" + type);
        map.put("page", "" + pageNum);
        map.put("limit", "" + limit);
        ApiClient.getWithParams(this, ApiClient.getBaseUrl() + "name/logs", map, new RecordListCallback(this, callback));
    }

    /**
     * The page callback of loadRecords; RecordListCallback reports to it, and ActionRunnable case 17 and
     * RecordRefreshTask reach the screen through recordActivity.
     */
    public abstract class RecordLoadCallback implements RequestCallback {
        public final LCRecordActivity recordActivity = LCRecordActivity.this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lcrecord);
        this.recordType = getIntent().getIntExtra("type", defaultValue);
        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast throws ClassCastException unless the toolbar's params are ConstraintLayout
        // params. A top margin equal to the status bar height keeps the toolbar below the status
        // bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        marginLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(marginLayoutParams);
        this.titleText = findViewById(R.id.lc_title_tv);
        this.noDataImage = findViewById(R.id.lc_nd_iv);
        LCBaseRecyclerView lCBaseRecyclerView = findViewById(R.id.lc_rv);
        this.recyclerView = lCBaseRecyclerView;
        RecordAdapter adapter = new RecordAdapter(this, this.recordType);
        this.adapter = adapter;
        // the list shows the records that the loads collect
        adapter.setItems(records);
        lCBaseRecyclerView.initRecyclerView(adapter);
        this.recyclerView.initNoDataView();
        LCNoDataView noDataView = this.recyclerView.noDataView;
        // The empty-state view is hidden so it does not show before the first load has answered.
        if (noDataView != null) {
            noDataView.rootView.setVisibility(View.GONE);
        }
        this.recyclerView.autoRefresh();
        // Only type 1 gets text_133; every other value, including the default 0, gets text_134.
        if (this.recordType == 1) {
            this.titleText.setText(getString(R.string.text_133));
        } else {
            this.titleText.setText(getString(R.string.text_134));
        }
        findViewById(R.id.lc_back_btn).setOnClickListener(new LCClickHandler(6, this));
        this.adapter.itemClickCallBack = new MultiCallbackHandler(7, this);
        this.recyclerView.bindListeners(new RecordPagingListener(this));
    }
}
