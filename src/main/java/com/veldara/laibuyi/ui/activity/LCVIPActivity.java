/*
 * Shows the membership screen: prices from AppState, the user's number or nickname, a two-column
 * grid of four benefit cards, and a line of saved name info (surname, gender, date). The name info
 * starts from the launch intent and can be replaced through infoCallback. refreshInfo then
 * switches between the activate button and that info line. A local broadcast receiver is
 * registered in onCreate and removed in onDestroy; it posts a step onto the success view when a
 * matching broadcast arrives.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.task.ActionRunnable;
import app.model.CategoryItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.ActionCallback;

import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoginManager;

import decoration.GridSpacingDecoration;

import app.ui.listener.VipClickListener;
import app.ui.listener.VipShowInfoClickListener;
import app.ui.listener.VipLayoutListener;
import app.ui.listener.VipScrollResetListener;

import app.items.VipAdapter;

import app.util.DrawableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class LCVIPActivity extends LCBaseActivity {

    public int vipAction;
    /**
     * A value of 1 selects text_87 in the info line; any other value selects text_88. onCreate
     * turns a missing or non-positive gender into 1.
     */
    public int gender;
    public String surname;
    public String date;
    public ScrollView scrollView;
    public RecyclerView recyclerView;
    public LCVIPInfoView infoView;
    public LCVIPSuccessView successView;
    public VipAdapter adapter;
    public TextView vip1Text;
    public TextView numberText;
    public TextView price1Text;
    public TextView price2Text;
    public LinearLayout vip2Layout;
    public LinearLayout vip3Layout;
    public LinearLayout nameInfoLayout;
    public TextView nameInfoText;
    public Button renewButton;
    public Button activateButton;
    public VipReceiver receiver;

    public static final int defaultValue = 0;
    public static final int RESULT_CODE = 0;

    /**
     * Expects a Map with "surname", "gender" and "date". A missing gender fails with
     * NullPointerException when unboxed, and a non-Integer gender fails with ClassCastException.
     * After storing the three values, it redraws the info line through refreshInfo.
     */
    public final ActionCallback infoCallback = new ActionCallback() {
        @Override
        public final void onAction(Serializable serializable) {
            Map map = (Map) serializable;
            LCVIPActivity lCVIPActivity = LCVIPActivity.this;
            lCVIPActivity.surname = (String) map.get("surname");
            lCVIPActivity.gender = (Integer) map.get("gender");
            lCVIPActivity.date = (String) map.get("date");
            AppUtils.parseDate(lCVIPActivity.date);
            lCVIPActivity.refreshInfo();
        }
    };

    public LCVIPActivity() {
        System.currentTimeMillis();
    }

    public final class VipReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LCVIPActivity activity = LCVIPActivity.this;
            // Posting to successView defers the step to that view's message queue, so it runs
            // after onReceive has returned.
            activity.successView.post(new ActionRunnable(18, activity));
        }
    }

    // Shows the saved name info only when both surname and date are set.
    public final void refreshInfo() {
        String surname = this.surname;
        // Example: surname "A", gender 2 and a non-empty date give "A-", then text_88, then "-"
        // and the date. A null or empty surname or date shows the activate button instead.
        if (surname != null && surname.length() > 0 && this.date != null && this.date.length() > 0) {
            this.activateButton.setVisibility(View.GONE);
            this.nameInfoLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(this.surname);
            sb.append("-");
            sb.append(getString(this.gender == 1 ? R.string.text_87 : R.string.text_88));
            sb.append("-");
            sb.append(this.date);
            this.nameInfoText.setText(sb.toString());
            return;
        }
        this.activateButton.setVisibility(View.VISIBLE);
        this.nameInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lcvip);
        this.vipAction = getIntent().getIntExtra("vip_action", defaultValue);
        // -1 marks a missing extra; with the check below, any value of zero or less becomes 1.
        this.gender = getIntent().getIntExtra("gender", -1);
        this.surname = getIntent().getStringExtra("surname");
        this.date = getIntent().getStringExtra("date");
        if (this.gender <= 0) {
            this.gender = 1;
        }
        String date = this.date;
        if (date != null && date.length() > 0 && AppUtils.parseDate(this.date) > 0) {
            AppUtils.parseDate(this.date);
        }

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        marginLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(marginLayoutParams);
        this.scrollView = findViewById(R.id.lc_scroll_view);
        this.price1Text = findViewById(R.id.lc_price1_tv);
        this.price2Text = findViewById(R.id.lc_price2_tv);
        this.numberText = findViewById(R.id.lc_number_tv);
        this.vip1Text = findViewById(R.id.lc_vip1_tv);
        this.nameInfoText = findViewById(R.id.lc_title2_tv);
        this.nameInfoLayout = findViewById(R.id.lc_title2_view);
        this.renewButton = findViewById(R.id.lc_btn2);
        this.activateButton = findViewById(R.id.lc_btn3);
        this.vip2Layout = findViewById(R.id.lc_vip2_view);
        this.vip3Layout = findViewById(R.id.lc_vip3_view);
        this.recyclerView = findViewById(R.id.lc_rv);
        this.successView = findViewById(R.id.lc_vip_S_view);
        this.infoView = findViewById(R.id.lc_vip_info_view);
        this.infoView.getViewTreeObserver().addOnGlobalLayoutListener(new VipLayoutListener(this));
        this.adapter = new VipAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Two columns with 12 dp spacing, converted to pixels for the current display.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(2, AppUtils.dpToPx(this, 12)));
        // AppState.price is divided by 100 and shown with no decimals, rounding half up: 2500
        // gives "25" and 1999 gives "20". The digits follow the default locale.
        this.price1Text.setText(String.format("%.0f", Double.valueOf(AppState.getInstance().price / 100.0d)));
        this.price2Text.setText(String.format("%.0f", Double.valueOf(AppState.getInstance().originalPrice / 100.0d)));
        // The renew label is text_215, the rounded price, a space, then text_208; for example,
        // price 2500 puts "25" between the two strings.
        Button button = this.renewButton;
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.text_215));
        sb.append(String.format("%.0f", Double.valueOf(AppState.getInstance().price / 100.0d)));
        sb.append(" ");
        sb.append(getString(R.string.text_208));
        button.setText(sb.toString());
        // Only loginType 512 shows the VIP code; any other login type shows the nickname.
        if (LoginManager.getInstance().userInfo.loginType == 512) {
            this.numberText.setText(LoginManager.getInstance().userInfo.getVipCode());
        } else {
            this.numberText.setText(LoginManager.getInstance().userInfo.nickname);
        }
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new VipScrollResetListener(this));
        String[] allowedEntries = AppState.getInstance().allowedEntries;
        // A non-empty allowedEntries hides vip1Text; null or empty leaves it as laid out.
        if (allowedEntries != null && allowedEntries.length > 0) {
            this.vip1Text.setVisibility(View.GONE);
        }
        this.receiver = new VipReceiver();
        // This registration is paired with the unregister call in onDestroy on the same receiver
        // instance. Without that call the broadcast manager would keep referencing the destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("LC_BROADCAST_VIP_1"));
        findViewById(R.id.lc_back_btn).setOnClickListener(new VipClickListener(this, 0));
        findViewById(R.id.lc_btn1).setOnClickListener(new VipShowInfoClickListener(this, 0));
        this.renewButton.setOnClickListener(new VipClickListener(this, 1));
        this.activateButton.setOnClickListener(new VipShowInfoClickListener(this, 1));
        // Four cards, all of type 1, with backgrounds in the order bg_1, bg_2, bg_2, bg_1. The
        // list is local and not kept in a field of the activity.
        ArrayList<CategoryItem> benefits = new ArrayList<>();
        CategoryItem namesBenefit = new CategoryItem();
        namesBenefit.type = 1;
        namesBenefit.background = DrawableUtils.getDrawable(this, R.drawable.lc_vip_bg_1);
        namesBenefit.icon = DrawableUtils.getDrawable(this, R.drawable.wdhy_zd_1);
        namesBenefit.title = getString(R.string.text_290);
        namesBenefit.subtitle = getString(R.string.text_291);
        benefits.add(namesBenefit);
        CategoryItem analysisBenefit = new CategoryItem();
        analysisBenefit.type = 1;
        analysisBenefit.background = DrawableUtils.getDrawable(this, R.drawable.lc_vip_bg_2);
        analysisBenefit.icon = DrawableUtils.getDrawable(this, R.drawable.wdhy_qs_2);
        analysisBenefit.title = getString(R.string.text_292);
        analysisBenefit.subtitle = getString(R.string.text_293);
        benefits.add(analysisBenefit);
        CategoryItem filterBenefit = new CategoryItem();
        filterBenefit.type = 1;
        filterBenefit.background = DrawableUtils.getDrawable(this, R.drawable.lc_vip_bg_2);
        filterBenefit.icon = DrawableUtils.getDrawable(this, R.drawable.wdhy_p_3);
        filterBenefit.title = getString(R.string.text_294);
        filterBenefit.subtitle = getString(R.string.text_295);
        benefits.add(filterBenefit);
        CategoryItem serviceBenefit = new CategoryItem();
        serviceBenefit.type = 1;
        serviceBenefit.background = DrawableUtils.getDrawable(this, R.drawable.lc_vip_bg_1);
        serviceBenefit.icon = DrawableUtils.getDrawable(this, R.drawable.wdhy_js_4);
        serviceBenefit.title = getString(R.string.text_296);
        serviceBenefit.subtitle = getString(R.string.text_297);
        benefits.add(serviceBenefit);
        this.adapter.setItems(benefits);
        // Called last because it uses activateButton, nameInfoLayout and nameInfoText, which are
        // only found above. It sets the first state from the intent extras.
        refreshInfo();
    }

    @Override
    public final void onPause() {
        super.onPause();
        LCVIPInfoView lCVIPInfoView = this.infoView;
        // The surname field's keyboard is closed on every pause, not only when the screen closes.
        AppUtils.hideKeyboard(lCVIPInfoView.getContext(), lCVIPInfoView.surnameField);
    }

    @Override
    public final void onDestroy() {
        // The receiver is removed before super.onDestroy, undoing the registration made in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onDestroy();
    }
}
