package app.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCNoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.task.ActionRunnable2;
import app.util.ActionMaps;
import app.auth.ApiClient;
import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.OrderListCallback;
import app.callback.ActionCallback;
import app.callback.RequestCallback;
import callback.ListRefreshListener;
import app.items.OrderListAdapter;
import app.model.OrderItem;

/**
 * One tab of LCOrderActivity: the signed-in user's orders of one type, page by page. Position 0
 * asks for every type, positions 1, 2 and 3 for order type 1 (names), 2 (VIP) and 3 (master).
 * noDataImage shows while the list is empty.
 */
public class OrderPageFragment extends Fragment {
    public final int position;
    public final ArrayList<OrderItem> items = new ArrayList<>();
    public LCBaseRecyclerView recyclerView;
    public ImageView noDataImage;
    public OrderListAdapter adapter;
    public int page = 1;

    public OrderPageFragment(int position) {
        this.position = position;
    }

    // Pull to refresh starts again from page 1; load more asks for the current page.
    public final ListRefreshListener listListener = new ListRefreshListener() {
        @Override
        public final void onReloadClick() {
        }

        @Override
        public final void onRefresh() {
            page = 1;
            loadOrders();
        }

        @Override
        public final void onLoadMore() {
            loadOrders();
        }
    };

    // The row button, shown only on type 1 orders (names unlocked for one naming request), opens
    // the name list of that request.
    public final ActionCallback orderListener = new ActionCallback() {
        @Override
        public final void onAction(Serializable value) {
            OrderItem item = items.get((Integer) value);
            AppConfig.getInstance().surname = item.title;
            AppConfig.getInstance().gender = item.gender;
            AppConfig.getInstance().len = item.len;
            AppConfig.getInstance().zi = item.zi;
            AppConfig.getInstance().ziPosition = item.ziPosition;
            AppConfig.getInstance().birthday = AppUtils.formatTime(item.birthday);
            Intent intent = new Intent(requireContext(), LCNameListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lc_order_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataImage = view.findViewById(R.id.lc_nd_iv);
        recyclerView = view.findViewById(R.id.lc_rv);
        adapter = new OrderListAdapter(requireContext());
        adapter.listener = orderListener;
        recyclerView.initRecyclerView(adapter);
        recyclerView.initNoDataView();
        // The list's own no-data view stays hidden; noDataImage is this page's empty sign.
        LCNoDataView noDataView = recyclerView.noDataView;
        if (noDataView != null) {
            noDataView.rootView.setVisibility(View.GONE);
        }
        recyclerView.bindListeners(listListener);
        recyclerView.autoRefresh();
    }

    // Requests the page that is current at call time; only a successful load advances it.
    public final void loadOrders() {
        HashMap map = new HashMap();
        map.put("type", "" + position);
        map.put("page", "" + page);
        map.put("limit", "" + AppState.getInstance().pageSize);
        ApiClient.getWithParams(requireActivity(), ApiClient.getBaseUrl() + "order/list", map, new OrderListCallback(requireActivity(), new LoadCallback(this)));
    }

    /**
     * Receives one page from OrderListCallback (lastPage, currentPage, data) on the UI thread.
     */
    public static final class LoadCallback implements RequestCallback {
        public final OrderPageFragment owner;

        public LoadCallback(OrderPageFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onSuccess(Object data) {
            OrderPageFragment owner = this.owner;
            Map response = (Map) data;
            // The first page replaces the list, later pages are added after it.
            if (ActionMaps.getInt(response, "currentPage") == 1) {
                owner.items.clear();
            }
            owner.items.addAll((ArrayList) response.get("data"));
            owner.adapter.setItems(owner.items);
            if (ActionMaps.getInt(response, "currentPage") >= ActionMaps.getInt(response, "lastPage")) {
                owner.recyclerView.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                owner.recyclerView.finishLoadMore();
            }
            owner.recyclerView.finishRefresh();
            owner.page++;
            owner.noDataImage.setVisibility(owner.items.size() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onFailure() {
            // The page is left unchanged, so the next load asks for it again.
            owner.recyclerView.finishRefresh();
            owner.recyclerView.finishLoadMore();
            owner.noDataImage.post(new ActionRunnable2(22, this));
        }
    }
}
