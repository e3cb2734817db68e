/*
 * Shows a paged list of names in one of two modes chosen by the intent extra "type". Mode 1 lists
 * generated names fetched with a "next" token from the "names" endpoint; mode 2 lists collected
 * names fetched by page number from "collects" and hides the header, filter bar and buttons. Row
 * taps arrive in itemActionListener, which updates the shared items list and adapter at once and
 * then posts like or collect changes to the server. Filter, VIP and purchase overlays report back
 * through the ActionCallback fields, and three local broadcasts registered in onCreate and
 * unregistered in onDestroy switch on VIP mode, refresh or reset the list.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNLBuy1View;
import com.veldara.laibuyi.ui.view.LCNLBuy2View;
import com.veldara.laibuyi.ui.view.LCNLBuy3View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCVIPView;

import app.util.ActionMaps;
import app.auth.ApiClient;
import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;
import core.CollectListCallback;
import app.auth.Navigator;
import app.auth.NameOperationCallback;
import app.auth.NameListParser;

import app.base.BaseListAdapter;

import app.callback.ActionCallback;

import app.model.NameInfo;

import app.items.NameListAdapter;

import app.ui.listener.NameListCheckCallback;
import app.ui.listener.NameListClickListener;
import app.ui.listener.NameListFooterClickListener;
import app.ui.listener.NameListCollectsPageCallback;
import app.ui.listener.NameListNamesPageCallback;
import app.ui.listener.NameListRefreshCallback;
import app.ui.listener.NameListRefreshRunnable;
import app.ui.listener.NameListResetRunnable;
import app.ui.listener.NameListToggleCallback;

import task.RemoveItemRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LCNameListActivity extends LCBaseActivity {

    /**
     * Rows shown by the adapter; positions reported by NameListAdapter are used directly as
     * indices into this list, so it must stay in step with what is on screen.
     */
    public final ArrayList<NameInfo> items = new ArrayList<>();
    public NameListAdapter adapter;

    /**
     * Read from the intent extra "type", defaulting to 1; 1 takes gender and birthday from
     * AppConfig, 2 takes them from each row and uses the collected-list layout.
     */
    public int listType;
    /**
     * Set to true only by VipReceiver in this class; while true, filter actions 2 refresh instead
     * of opening the VIP view, and loadNames sends the stored filter.
     */
    public boolean isVip;

    /**
     * Page number sent as "page" by loadCollects, starting at 1.
     */
    public int page = 1;

    /**
     * Continuation token sent as "next" by loadNames; starts empty.
     */
    public String nextToken = "";
    /**
     * While true, loadNames returns without sending anything; loadNames sets it, and nothing in
     * this class clears it.
     */
    public boolean isRequesting;

    /**
     * Last type passed to selectFilter, 0 until a filter is first opened; selectFilter compares
     * against it to decide whether to flip the current icon or switch icons.
     */
    public int filterType;
    /**
     * Only lockTotal is read here: above zero, row action 5 opens buyMore1View, otherwise
     * buyMore2View.
     */
    public NameInfo.NameScores statistics = new NameInfo.NameScores();

    public VipReceiver vipReceiver;
    public RefreshReceiver refreshReceiver;
    public ResetReceiver resetReceiver;

    public LinearLayout noDataLayout;
    public ImageView noDataImage;
    public ImageButton moreButton;
    public TextView titleText;
    public ImageView headerImage;

    public LinearLayout filterLayout;
    public View dividerLine;
    public ImageView filterIcon1;
    public ImageView filterIcon2;

    public LinearLayout buttonLayout;
    public LinearLayout highScoreLayout;
    public LinearLayout baziLayout;
    public LinearLayout unlockAllLayout;
    public ImageView highScoreIcon;
    public ImageView baziIcon;
    public ImageView unlockAllIcon;
    public TextView highScoreText;
    public TextView baziText;
    public TextView unlockAllTitle;
    public TextView unlockAllSubtitle;

    public LCBaseRecyclerView recyclerView;

    public LCNLFilter1View filter1View;
    public LCNLFilter2View filter2View;
    public LCVIPView vipView;
    public LCNLBuy1View buy1View;
    public LCNLBuy2View buy2View;
    public LCNLBuy3View buy3View;
    public LCNLBuyMoreView buyMore1View;
    public LCNLBuyMoreView buyMore2View;
    public LCMWAlert1View alertView;

    /**
     * Handles the first filter panel: action 3 always opens the VIP view prefilled with gender,
     * surname and birthday from AppConfig; action 2 does the same for non-VIP users, but for VIP
     * users refreshes the list and calls selectFilter(1); action 1 only calls selectFilter(1); any
     * other action is ignored.
     */
    public final ActionCallback filterListener1 = (value) -> {
        Map<String, Object> data = (Map<String, Object>) value;
        int action = ActionMaps.getInt(data, "action");

        if (action == 3) {
            vipView.setLcGender(AppConfig.getInstance().gender);
            vipView.setLcSurname(AppConfig.getInstance().surname);
            vipView.setLcDate(AppConfig.getInstance().birthday);
            vipView.toggle();
        } else if (action == 2) {
            if (!isVip) {
                vipView.setLcGender(AppConfig.getInstance().gender);
                vipView.setLcSurname(AppConfig.getInstance().surname);
                vipView.setLcDate(AppConfig.getInstance().birthday);
                vipView.toggle();
            } else {
                recyclerView.autoRefresh();
                // filterType is already 1 here, so selectFilter flips the first icon's selected
                // state and toggles the first panel, which closes it when it is open.
                selectFilter(1);
            }
        } else if (action == 1) {
            selectFilter(1);
        }
    };

    /**
     * Same action codes as filterListener1 for the second panel, except the VIP view is opened
     * without prefilling it and selectFilter is called with 2.
     */
    public final ActionCallback filterListener2 = (value) -> {
        Map<String, Object> data = (Map<String, Object>) value;
        int action = ActionMaps.getInt(data, "action");

        if (action == 3) {
            vipView.toggle();
        } else if (action == 2) {
            if (!isVip) {
                vipView.toggle();
            } else {
                recyclerView.autoRefresh();
                selectFilter(2);
            }
        } else if (action == 1) {
            selectFilter(2);
        }
    };

    /**
     * Only action 1 is handled: it opens the second buy-more view from the first.
     */
    public final ActionCallback buyMoreListener = (value) -> {
        Map<String, Object> data = (Map<String, Object>) value;
        int action = ActionMaps.getInt(data, "action");

        if (action == 1) {
            buyMore2View.toggleVisibility();
        }
    };

    /**
     * Given to buyMore2View so that its actions have no effect.
     */
    public final NoOpListener noOpListener = new NoOpListener();

    /**
     * Row taps are dropped while a refresh or load-more is running, so a position is never looked
     * up in a list that is being reloaded.
     */
    public final ListCallback itemActionListener = (value) -> {
        if (recyclerView.refreshLayout.isRefreshing() || recyclerView.refreshLayout.isLoading()) return;

        Map<String, Object> data = (Map<String, Object>) value;
        int action = ActionMaps.getInt(data, "action");
        int position = ActionMaps.getInt(data, "position");

        // These defaults of 0 and "" stay only when listType is neither 1 nor 2.
        int gender = 0;
        String birthday = "";
        if (listType == 1) {
            gender = AppConfig.getInstance().gender;
            birthday = AppConfig.getInstance().birthday;
        } else if (listType == 2) {
            gender = items.get(position).gender;
            birthday = items.get(position).getBirthday();
        }

        if (action == 1) {
            // Action 1 opens the name detail screen; the final 1 is passed through unchanged to
            // Navigator.
            Navigator.openDes(this, items.get(position).surname, items.get(position).name, gender, birthday, 1);
        } else if (action == 2) {
            // Action 2 toggles the like flag at once and redraws the row. Only the first toggle of
            // a row sends a request, because likeSent is then set; later toggles only change local
            // state. Example: an unliked row shows text_139, becomes liked and posts type=1; a
            // second tap shows text_435 and flips it back without posting.
            int likeType;
            if (!items.get(position).liked) {
                AppUtils.showToast(this, this.getString(R.string.text_139));
                likeType = 1;
            } else {
                AppUtils.showToast(this, this.getString(R.string.text_435));
                likeType = 0;
            }
            items.get(position).liked = !items.get(position).liked;
            adapter.notifyItemChanged(position);

            if (!items.get(position).likeSent) {
                items.get(position).likeSent = true;
                items.get(position).likeType = likeType;

                if (listType == 1) {
                    birthday = AppConfig.getInstance().birthday;
                    gender = AppConfig.getInstance().gender;
                } else if (listType == 2) {
                    birthday = items.get(position).getBirthday();
                    gender = items.get(position).gender;
                }
                String pSurname = items.get(position).surname;
                String pName = items.get(position).name;
                int pType = items.get(position).likeType;
                NameListToggleCallback callback = new NameListToggleCallback(this, position);
                // All values go as form strings; type is 1 for like and 0 for unlike, taken from
                // the value stored on the row just above.
                FormBody body = new FormBody.Builder().add("surname", pSurname).add("name", pName).add("type", "" + pType).add("birthday", birthday).add("gender", "" + gender).build();
                ApiClient.post(this, ApiClient.getBaseUrl() + "like/operation", body, new NameOperationCallback(this, callback));
            }
        } else if (action == 3) {
            // Action 3 shares the full name as plain text through a system chooser titled with
            // text_137; a null or empty name does nothing.
            String shareText = items.get(position).fullName;
            if (shareText != null && shareText.length() != 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(Intent.createChooser(intent, this.getString(R.string.text_137)));
            }
        } else if (action == 4) {
            // Action 4 follows the same pattern as likes, using collected, collectSent and
            // collectType, and posts to "collect/operation"; collecting sends type 1, uncollecting
            // type 0.
            int collectFlag;

            if (!items.get(position).collected) {
                AppUtils.showToast(this, this.getString(R.string.text_41));
                collectFlag = 1;
            } else {
                // Only in the collected list (type 2), uncollecting schedules a RemoveItemRunnable for
                // this position. Posting defers it until after the flag flip and notify below.
                if (listType == 2) {
                    BaseListAdapter baseAdapter = adapter;
                    List dataList = baseAdapter.items;
                    if (dataList != null || dataList.size() > position) {
                        new Handler(Looper.getMainLooper()).post(new RemoveItemRunnable(position, 2, baseAdapter));
                    }
                }
                AppUtils.showToast(this, this.getString(R.string.text_42));
                collectFlag = 0;
            }
            // The flag is flipped after the removal is posted, so the queued removal runs only
            // after this flip and the notify below.
            items.get(position).collected = !items.get(position).collected;
            adapter.notifyItemChanged(position);

            if (!items.get(position).collectSent) {
                items.get(position).collectSent = true;
                items.get(position).collectType = collectFlag;

                if (listType == 1) {
                    birthday = AppConfig.getInstance().birthday;
                    gender = AppConfig.getInstance().gender;
                } else if (listType == 2) {
                    birthday = items.get(position).getBirthday();
                    gender = items.get(position).gender;
                } else {
                    // For any list type other than 1 or 2, the collect request sends gender 1 with
                    // an empty birthday, whereas the like path keeps gender 0.
                    gender = 1;
                }
                String pSurname = items.get(position).surname;
                String pName = items.get(position).name;
                int pType = items.get(position).collectType;
                NameListCheckCallback collectCallback = new NameListCheckCallback(this, position);
                FormBody body = new FormBody.Builder().add("surname", pSurname).add("name", pName).add("type", "" + pType).add("birthday", birthday).add("gender", "" + gender).build();
                ApiClient.post(this, ApiClient.getBaseUrl() + "collect/operation", body, new NameOperationCallback(this, collectCallback));
            }
        } else if (action == 5) {
            // Action 5 chooses the purchase view by remaining locked count: with lockTotal 3
            // buyMore1View opens, with lockTotal 0 buyMore2View opens.
            if (statistics.lockTotal > 0) {
                buyMore1View.toggleVisibility();
            } else {
                buyMore2View.toggleVisibility();
            }
        }
    };

    /**
     * The item action listener NameListAdapter reports to.
     */
    public interface ListCallback extends ActionCallback {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lcname_list);

        // Must be read before the layout tweaks below, which depend on it.
        this.listType = this.getIntent().getIntExtra("type", 1);

        {
            // Offset the toolbar below the status bar
            Toolbar toolbar = this.findViewById(R.id.lc_tb);
            // The toolbar's top margin is set to the status bar height so the toolbar is not drawn
            // under it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = AppUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(params);
        }

        this.noDataLayout = this.findViewById(R.id.lc_nd_view);
        this.noDataImage = this.findViewById(R.id.lc_nd_iv);
        this.moreButton = this.findViewById(R.id.lc_more_btn);
        this.titleText = this.findViewById(R.id.lc_title_tv);
        this.headerImage = this.findViewById(R.id.lc_iv);
        this.filterLayout = this.findViewById(R.id.lc_filter_view);
        this.dividerLine = this.findViewById(R.id.lc_line);
        this.filterIcon1 = this.findViewById(R.id.lc_filter_iv1);
        this.filterIcon2 = this.findViewById(R.id.lc_filter_iv2);
        this.buttonLayout = this.findViewById(R.id.lc_btn_view);
        this.highScoreLayout = this.findViewById(R.id.lc_btn1);
        this.baziLayout = this.findViewById(R.id.lc_btn2);
        this.unlockAllLayout = this.findViewById(R.id.lc_btn3);
        this.highScoreIcon = this.findViewById(R.id.lc_btn1_iv);
        this.baziIcon = this.findViewById(R.id.lc_btn2_iv);
        this.unlockAllIcon = this.findViewById(R.id.lc_btn3_iv);
        this.highScoreText = this.findViewById(R.id.lc_btn1_tv);
        this.baziText = this.findViewById(R.id.lc_btn2_tv);
        this.unlockAllTitle = this.findViewById(R.id.lc_btn3_tv1);
        this.unlockAllSubtitle = this.findViewById(R.id.lc_btn3_tv2);

        this.recyclerView = this.findViewById(R.id.lc_rv);

        this.filter1View = this.findViewById(R.id.lc_filter_view1);
        this.filter2View = this.findViewById(R.id.lc_filter_view2);
        this.vipView = this.findViewById(R.id.lc_vip_view);
        this.buy1View = this.findViewById(R.id.lc_buy1_view);
        this.buy2View = this.findViewById(R.id.lc_buy2_view);
        this.buy3View = this.findViewById(R.id.lc_buy3_view);
        this.buyMore1View = this.findViewById(R.id.lc_buy_more1_view);
        this.buyMore2View = this.findViewById(R.id.lc_buy_more2_view);
        this.alertView = this.findViewById(R.id.lc_alert1_view);

        // The adapter receives itemActionListener, which is the only place row actions are
        // handled.
        this.adapter = new NameListAdapter(this, this.itemActionListener);
        this.recyclerView.initRecyclerView(this.adapter);
        this.recyclerView.initNoDataView();
        // The recycler's own empty view is hidden right after it is created.
        if (this.recyclerView.noDataView != null)
            this.recyclerView.noDataView.rootView.setVisibility(View.GONE);

        // In collected mode the title changes, the header, filter bar and buttons are hidden, and
        // the divider is set to 6 dp.
        if (this.listType == 2) {
            this.titleText.setText(this.getString(R.string.text_119));
            this.headerImage.setVisibility(View.GONE);
            this.filterLayout.setVisibility(View.GONE);
            this.buttonLayout.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.dividerLine.getLayoutParams();
            params.height = AppUtils.dpToPx(this, 6);
            this.dividerLine.setLayoutParams(params);
        }

        // Filter callbacks are attached before autoRefresh, so the panels are wired by the time
        // the first load starts.
        this.filter1View.setLcWordsNumber(2);
        this.filter1View.setActivity(this);
        this.filter1View.setLcClickCallBack(this.filterListener1);
        this.filter2View.setLcClickCallBack(this.filterListener2);

        // Type 1 and type 2 tell the two buy-more views apart; only the first one has a working
        // callback.
        this.buyMore1View.setLcType(1);
        this.buyMore2View.setLcType(2);
        this.buyMore1View.setLcClickCallBack(this.buyMoreListener);
        this.buyMore2View.setLcClickCallBack(this.noOpListener);
        // Starts the first load as soon as the activity is created.
        this.recyclerView.autoRefresh();

        this.alertView.setLcContent(getString(R.string.text_437));

        // Register local broadcasts
        this.vipReceiver = new VipReceiver();
        // Each action string maps to one receiver: NL_1 enables VIP mode, NL_2 refreshes, NL_3
        // resets.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.vipReceiver, new IntentFilter("LC_BROADCAST_NL_1"));
        this.refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.refreshReceiver, new IntentFilter("LC_BROADCAST_NL_2"));
        this.resetReceiver = new ResetReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.resetReceiver, new IntentFilter("LC_BROADCAST_NL_3"));

        // Listener indices are shared between two listener classes: NameListClickListener takes 0
        // for back, 1 for the second filter button, 2 for high score and 3 for unlock all;
        // NameListFooterClickListener takes 0 for the first filter button, 1 for the more button
        // and 2 for bazi.
        this.findViewById(R.id.lc_back_btn).setOnClickListener(new NameListClickListener(this, 0));

        this.findViewById(R.id.lc_filter_btn1).setOnClickListener(new NameListFooterClickListener(this, 0));
        this.findViewById(R.id.lc_filter_btn2).setOnClickListener(new NameListClickListener(this, 1));
        this.moreButton.setOnClickListener(new NameListFooterClickListener(this, 1));

        this.highScoreLayout.setOnClickListener(new NameListClickListener(this, 2));
        this.baziLayout.setOnClickListener(new NameListFooterClickListener(this, 2));
        this.unlockAllLayout.setOnClickListener(new NameListClickListener(this, 3));

        // Pull-to-refresh and load-more events go to NameListRefreshCallback.
        this.recyclerView.bindListeners(new NameListRefreshCallback(this));
    }

    @Override
    public final void onDestroy() {
        // Shared AppConfig state is cleared when this screen is destroyed, and the "shici" filter
        // entry is then set to an empty JSON object; a JSONException from that put is ignored.
        AppConfig.getInstance().clear();
        AppConfig config = AppConfig.getInstance();
        // Reset the "shici" entry of the stored filter
        try {
            config.filter.put("shici", new JSONObject());
        } catch (JSONException e) {
        }

        // All three receivers registered in onCreate are unregistered before super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.vipReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.resetReceiver);
        super.onDestroy();
    }

    /**
     * Builds the names query from AppConfig and the activity's paging state, then sends a GET
     * whose response goes through NameListParser to NameListNamesPageCallback. It returns at once
     * while isRequesting is set, so repeated triggers send one request.
     */
    public static void loadNames(LCNameListActivity activity) {
        if (activity.isRequesting) return;
        activity.isRequesting = true;


        String next = activity.nextToken;
        int limit = AppState.getInstance().pageSize;
        boolean isVip = activity.isVip;
        NameListNamesPageCallback callback = new NameListNamesPageCallback(activity);

        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", "" + AppConfig.getInstance().gender);
        params.put("surname", AppConfig.getInstance().surname);
        params.put("len", "" + AppConfig.getInstance().len);
        params.put("birthday", AppConfig.getInstance().birthday);
        params.put("next", next);
        params.put("limit", "" + limit);
        // zi and zi_position are sent only when zi is non-null and non-empty; otherwise both are
        // left out.
        if (!(AppConfig.getInstance().zi == null || AppConfig.getInstance().zi.length() <= 0)) {
            params.put("zi", AppConfig.getInstance().zi);
            params.put("zi_position", "" + AppConfig.getInstance().ziPosition);
        }
        // The stored filter JSON is sent only in VIP mode, as its string form.
        if (isVip) {
            params.put("filter", AppConfig.getInstance().filter.toString());
        }
        ApiClient.getWithParams(activity, ApiClient.getBaseUrl() + "names", params, new NameListParser(activity, callback));
    }

    /**
     * Fetches one page of collected names using page and the shared page size, with the response
     * going through CollectListCallback to NameListCollectsPageCallback. Unlike loadNames it has
     * no isRequesting guard.
     */
    public static void loadCollects(LCNameListActivity activity) {
        int page = activity.page;
        int limit = AppState.getInstance().pageSize;
        NameListCollectsPageCallback callback = new NameListCollectsPageCallback(activity);

        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("page", "" + page);
        ApiClient.getWithParams(activity, ApiClient.getBaseUrl() + "collects", params, new CollectListCallback(activity, callback));
    }

    /**
     * Opens or closes a filter panel and keeps the two icons consistent. Example: with filterType
     * 0, selectFilter(1) selects icon 1, clears icon 2 and toggles panel 1; a second
     * selectFilter(1) only flips icon 1 and toggles panel 1 again. Before the chosen panel is
     * toggled, the other one is closed if it is open. Any type other than 1 or 2 changes no view
     * but is still stored in filterType.
     */
    public final void selectFilter(int type) {
        if (type == 1) {
            if (this.filterType == type) {
                this.filterIcon1.setSelected(!this.filterIcon1.isSelected());
            } else {
                this.filterIcon1.setSelected(true);
                this.filterIcon2.setSelected(false);
            }
            if (this.filter2View.shown) {
                this.filter2View.toggle();
            }
            this.filter1View.toggleVisibility();
        } else if (type == 2) {
            if (this.filterType == type) {
                this.filterIcon2.setSelected(!this.filterIcon2.isSelected());
            } else {
                this.filterIcon1.setSelected(false);
                this.filterIcon2.setSelected(true);
            }
            if (this.filter1View.expanded) {
                this.filter1View.toggleVisibility();
            }
            this.filter2View.toggle();
        }
        this.filterType = type;
    }

    /**
     * Switches the high-score button between its selected style (c_DB4D34 background, lc_name_2
     * icon, white text) and its unselected style (white background, lc_name_1 icon, c_171717
     * text).
     */
    public final void setHighScoreSelected(boolean selected) {
        if (selected) {
            this.highScoreLayout.setBackgroundColor(this.getColor(R.color.c_DB4D34));
            this.highScoreIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_name_2));
            this.highScoreText.setTextColor(this.getColor(R.color.white));
        } else {
            this.highScoreLayout.setBackgroundColor(this.getColor(R.color.white));
            this.highScoreIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_name_1));
            this.highScoreText.setTextColor(this.getColor(R.color.c_171717));
        }
    }

    /**
     * Same two styles as setHighScoreSelected, applied to the bazi button with the lc_bz_2 and
     * lc_bz_1 icons.
     */
    public final void setBaziSelected(boolean selected) {
        if (selected) {
            this.baziLayout.setBackgroundColor(this.getColor(R.color.c_DB4D34));
            this.baziIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_bz_2));
            this.baziText.setTextColor(this.getColor(R.color.white));
        } else {
            this.baziLayout.setBackgroundColor(this.getColor(R.color.white));
            this.baziIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_bz_1));
            this.baziText.setTextColor(this.getColor(R.color.c_171717));
        }
    }

    /**
     * Same two styles for the unlock-all button, where both the title and the subtitle change
     * color together.
     */
    public final void setUnlockAllSelected(boolean selected) {
        if (selected) {
            this.unlockAllLayout.setBackgroundColor(this.getColor(R.color.c_DB4D34));
            this.unlockAllIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_dj_2));
            this.unlockAllTitle.setTextColor(this.getColor(R.color.white));
            this.unlockAllSubtitle.setTextColor(this.getColor(R.color.white));
        } else {
            this.unlockAllLayout.setBackgroundColor(this.getColor(R.color.white));
            this.unlockAllIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.lc_dj_1));
            this.unlockAllTitle.setTextColor(this.getColor(R.color.c_171717));
            this.unlockAllSubtitle.setTextColor(this.getColor(R.color.c_171717));
        }
    }

    /**
     * On the NL_1 broadcast, turns on VIP mode, passes it to both filter panels and closes the VIP
     * view if it is showing.
     */
    public final class VipReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LCNameListActivity activity = LCNameListActivity.this;
            activity.isVip = true;
            activity.filter1View.setVip_info(true);
            // isVip was set to true two lines above, so both panels receive the same value.
            activity.filter2View.setVip_info(activity.isVip);
            if (activity.vipView.shown) {
                activity.vipView.toggle();
            }
        }
    }

    /**
     * On the NL_2 broadcast, posts a NameListRefreshRunnable with argument 0 to the UI thread.
     */
    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LCNameListActivity activity = LCNameListActivity.this;
            activity.runOnUiThread(new NameListRefreshRunnable(activity, 0));
        }
    }

    /**
     * On the NL_3 broadcast, posts a NameListResetRunnable with argument 0 to the UI thread.
     */
    public final class ResetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LCNameListActivity activity = LCNameListActivity.this;
            activity.runOnUiThread(new NameListResetRunnable(activity, 0));
        }
    }

    /**
     * Callback that ignores every action.
     */
    public static final class NoOpListener implements ActionCallback {
        @Override
        public final void onAction(Serializable value) {
        }
    }
}
