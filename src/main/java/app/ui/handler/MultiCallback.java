/*
 * Implements several callback interfaces in one class, and each method reads target as a different
 * type. onAction treats target as LCSetUpActivity and posts an account-deletion request.
 * onItemClick uses action to choose which list to update. invoke hands a picked time to a
 * ResultRunnable on VerifyFragment or LCVIPInfoView. onLoadMore delegates to a
 * ListRefreshListener. The creator must pair action and target so that the casts match, or a
 * ClassCastException is thrown at the cast.
 */
package app.ui.handler;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.auth.ApiClient;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.DeleteAccountRequestCallback;
import app.ui.listener.SetUpExitCallback;

import app.callback.ActionCallback;
import callback.ListRefreshListener;

import app.model.CategoryItem;

import functions.ValueCallback;

import app.util.DrawableUtils;

import app.base.BaseListAdapter;

import app.task.ResultRunnable;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.FormBody;

public final class MultiCallback implements ValueCallback,
        BaseListAdapter.ItemClickCallback, ActionCallback, OnLoadMoreListener {
    /**
     * Chooses the branch in onItemClick and invoke; onAction and onLoadMore ignore it.
     */
    public final int action;
    /**
     * The object the callbacks act on; its runtime type must match the cast in whichever method
     * fires.
     */
    public final Object target;

    @Override
    public void onAction(Serializable result) {

        final LCSetUpActivity host = (LCSetUpActivity) this.target;
        SetUpExitCallback exitCallback = new SetUpExitCallback(host);
        // Calls show only when the shared dialog is not already showing, so a repeated trigger
        // does not show it again.
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(host);
        }
        // Sends an empty form to the server address followed by "delete".
        FormBody body = new FormBody.Builder().build();
        // DeleteAccountRequestCallback handles the response and holds exitCallback, which wraps
        // the same activity.
        ApiClient.post(host, ApiClient.getBaseUrl() + "delete",
                body, new DeleteAccountRequestCallback(host, exitCallback));
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (action) {
            case 1 -> {
                int i = 0;
                LCFeeBackActivity feeBackActivity =
                        (LCFeeBackActivity) target;
                // Clears every type item, then marks only the clicked one, so selection is single.
                // Clicking position 2 of 4 items leaves only item 2 selected. The position must
                // lie inside typeItems, or get throws.
                while (i < feeBackActivity.typeItems.size()) {
                    feeBackActivity.typeItems.get(i).selected = false;
                    i++;
                }
                feeBackActivity.typeItems.get(position).selected = true;
                feeBackActivity.feedbackAdapter.notifyDataSetChanged();
            }
            // Same single-select logic, applied to LCFeedBackActivity's list and adapter.
            case 2 -> {
                int i = 0;
                LCFeedBackActivity feedBackActivity =
                        (LCFeedBackActivity) target;
                while (i < feedBackActivity.typeItems.size()) {
                    feedBackActivity.typeItems.get(i).selected = false;
                    i++;
                }
                feedBackActivity.typeItems.get(position).selected = true;
                feedBackActivity.feedbackAdapter.notifyDataSetChanged();
            }
            case 5 -> {
                LCFilterPop3View filterView = (LCFilterPop3View) target;
                CategoryItem item = filterView.adapter.items.get(position);
                // Flips only the clicked category, so several can be selected at once; only that
                // row is redrawn.
                item.selected = !item.selected;
                filterView.adapter.notifyItemChanged(position);
            }
            case 6 -> {
                LCNLFilter1View filterView = (LCNLFilter1View) target;
                ArrayList<CategoryItem> filters = filterView.secondWordFilters;
                // Positions 3 and 4 open dedicated popups for the filter at that index. Every
                // other position fills the shared list popup with that filter's options.
                if (position == 3) {
                    filterView.pop2View2.setLcTitleModel(filters.get(position));
                    filterView.pop2View2.showAt(position);
                } else if (position == 4) {
                    filterView.pop3View2.setLcTitleModel(filters.get(position));
                    filterView.pop3View2.showAt(position);
                } else {
                    filterView.pop1View.setLcTitleModels(filters.get(position).options);
                    filterView.pop1View.setLcBg(DrawableUtils.getDrawable(filterView.getContext(),
                            R.drawable.lc_view_filter_pop_bg));
                    int[] itemLocation = new int[2];
                    int[] viewLocation = new int[2];
                    view.getLocationOnScreen(itemLocation);
                    filterView.getLocationOnScreen(viewLocation);
                    // place the popup just below the clicked item, relative to this view
                    int offsetX = itemLocation[0];
                    // For example, an item at screen y 500 with height 40 inside a view at y 300
                    // gives offsetY = 500 - 300 + 40 + dpToPx(10), which is 240 pixels plus 10dp.
                    // offsetX stays in screen coordinates.
                    int offsetY = itemLocation[1] - viewLocation[1] + view.getHeight() + AppUtils.dpToPx(filterView.getContext(), 10);
                    filterView.pop1View.toggle(offsetX, offsetY, 2, position);
                }
            }
            // Every action other than 1, 2, 5 and 6 treats target as LCNLFilter2View and toggles a
            // style item.
            default -> {
                LCNLFilter2View filterView = (LCNLFilter2View) target;
                CategoryItem item = filterView.styleItems.get(position);
                item.selected = !item.selected;
                filterView.styleAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public Object invoke(Object value) {
        switch (this.action) {
            case 0 -> {
                final VerifyFragment host =
                        (VerifyFragment) this.target;
                // The value must be a Long, the time chosen in the picker. ResultRunnable action 5
                // applies it through the birthday view's queue.
                Long time = (Long) value;
                host.birthdayText.post(new ResultRunnable(host, 5, time));
                return null;
            }
            // Every action other than 0 sends the time to LCVIPInfoView through ResultRunnable
            // action 6.
            default -> {
                final LCVIPInfoView view =
                        (LCVIPInfoView) this.target;
                Long time = (Long) value;
                view.dateView.post(new ResultRunnable(view, 6, time));
                return null;
            }
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Target must implement ListRefreshListener; the refresh layout is not used.
        ListRefreshListener callback = (ListRefreshListener) this.target;
        // Each call forwards one load-more request; the target decides what to fetch.
        callback.onLoadMore();
    }

    public MultiCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
