package app.task;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import java.util.ArrayList;
import java.util.Map;

import app.auth.AppConfig;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.callback.RequestCallback;
import app.model.NameInfo;
import app.model.RecordItem;
import app.ui.handler.VerifyFragment;
import app.ui.listener.NameListNamesPageCallback;
import app.ui.listener.NameListVisibilityTask;
import app.ui.listener.NameListVisibilityTask2;

/**
 * Results that go on to the UI thread; mode picks what target and payload are:
 * 1 (activity, callback): a request without a body succeeded;
 * 2 (callback, NameInfo): a name analysis arrived;
 * 3 (NameListNamesPageCallback, page map): a page of the name list arrived;
 * 4 (LCRecordActivity.RecordLoadCallback, page map): a page of the history arrived;
 * 5 (VerifyFragment, Long) and 6 (LCVIPInfoView, Long): a birth time was picked.
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object payload;

    public ResultRunnable(Object target, int mode, Object payload) {
        this.target = target;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                LoadingDialog.getInstance().dismiss();
                ((RequestCallback) payload).onSuccess(null);
                return;
            }
            case 2: {
                LoadingDialog.getInstance().dismiss();
                ((RequestCallback) target).onSuccess(payload);
                return;
            }
            case 3: {
                // The map carries "next", "vip_info", "payment" and "data" of the page.
                NameListNamesPageCallback callback = (NameListNamesPageCallback) target;
                LCNameListActivity activity = callback.activity;
                Map map = (Map) payload;
                if (activity.page == 1) {
                    activity.items.clear();
                }
                activity.items.addAll((ArrayList<NameInfo>) map.get("data"));
                activity.nextToken = (String) map.get("next");
                activity.isVip = (Boolean) map.get("vip_info");
                activity.statistics = (NameInfo.NameScores) map.get("payment");
                // The purchase prompts price their offers from the page's payment figures.
                activity.buy1View.paymentModel = activity.statistics;
                activity.buy2View.paymentModel = activity.statistics;
                activity.buy3View.paymentModel = activity.statistics;
                activity.buyMore1View.paymentModel = activity.statistics;
                activity.buyMore2View.paymentModel = activity.statistics;
                // The last page ends with the "more" row (NameListAdapter type 2), whose button
                // offers the names not listed (item action 5).
                if (!activity.items.isEmpty() && (activity.nextToken == null || activity.nextToken.length() == 0)) {
                    NameInfo more = new NameInfo();
                    more.isMore = true;
                    activity.items.add(more);
                }
                activity.page++;
                activity.adapter.setItems(activity.items);
                activity.recyclerView.finishRefresh();
                // An empty cursor means the last page.
                if (activity.nextToken == null || activity.nextToken.length() == 0) {
                    activity.recyclerView.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activity.recyclerView.finishLoadMore();
                }
                activity.noDataLayout.post(new NameListVisibilityTask2(callback, 1));
                activity.filter1View.post(new NameListVisibilityTask2(callback, 0));
                activity.filter2View.post(new NameListVisibilityTask(callback, 1));
                activity.isRequesting = false;
                return;
            }
            case 4: {
                LCRecordActivity activity = ((LCRecordActivity.RecordLoadCallback) target).recordActivity;
                Map map = (Map) payload;
                // The first page replaces what was listed before.
                if ("1".equals(String.valueOf(map.get("currentPage")))) {
                    activity.records.clear();
                }
                activity.records.addAll((ArrayList<RecordItem>) map.get("data"));
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                VerifyFragment host = (VerifyFragment) target;
                long time = (Long) payload;
                String text = AppUtils.formatDate(time);
                String info = AppUtils.formatTimeText(host.getActivityContext(), (int) (time / 1000));
                host.pickerTime = time;
                host.birthdayText.setText(text);
                host.birthdayInfoText.setText(info);
                // Each form mode keeps its own birth time in the shared config.
                if (host.mode == 1) {
                    AppConfig.getInstance().namingBirthday = text;
                    AppConfig.getInstance().namingBirthdayInfo = info;
                } else if (host.mode == 2) {
                    AppConfig.getInstance().analysisBirthday = text;
                    AppConfig.getInstance().analysisBirthdayInfo = info;
                }
                return;
            }
            default: {
                ((LCVIPInfoView) target).setLcDate(AppUtils.formatDate((Long) payload));
            }
        }
    }
}
