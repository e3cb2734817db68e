/*
 * Builds the settings screen: a vertical list of five fixed entries, each with an icon and a
 * title, plus two alert views for account deletion and logout. The alert callbacks are created as
 * fields together with the activity and are attached to the alerts once the layout's views are
 * found. List taps go to a separate SetUpActionCallback rather than to either alert callback.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;

import app.items.SetupAdapter;

import app.click.LCClickHandler;

import app.auth.AppUtils;

import app.ui.listener.SetUpActionCallback;

import app.ui.handler.MultiCallback;

import app.util.DrawableUtils;

import java.util.ArrayList;

public class LCSetUpActivity extends LCBaseActivity {

    public RecyclerView recyclerView;
    public LCAlertView deleteAccountAlert;
    public LCAlertView logoutAlert;
    public SetupAdapter settingsAdapter;
    public final ArrayList<CategoryItem> items = new ArrayList<>();
    /**
     * Field initializers run when the activity object is built, so both callbacks exist before
     * onCreate and are ready to hand to the alerts there.
     */
    public final MultiCallback deleteAccountCallback = new MultiCallback(3, this);
    public final SetUpActionCallback logoutCallback = new SetUpActionCallback(this);
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lcset_up);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        // Same cast as the other screens: it needs ConstraintLayout params. The status-bar-height
        // top margin pushes the toolbar below the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        marginLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(marginLayoutParams);

        this.recyclerView = findViewById(R.id.lc_rv);
        this.deleteAccountAlert = findViewById(R.id.lc_alert1_view);
        this.logoutAlert = findViewById(R.id.lc_alert2_view);

        SetupAdapter adapter = new SetupAdapter(this);
        this.settingsAdapter = adapter;
        this.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);

        this.deleteAccountAlert.setLcClickCallBack(this.deleteAccountCallback);
        this.logoutAlert.setLcClickCallBack(this.logoutCallback);
        // Only the logout alert gets its content text here. The delete-account alert is given a
        // callback but no text in this method.
        this.logoutAlert.setLcContent(getString(R.string.text_448));

        findViewById(R.id.lc_back_btn).setOnClickListener(new LCClickHandler(7, this));
        // The adapter gets its own SetUpActionCallback instance, not logoutCallback.
        this.settingsAdapter.itemClickCallBack = new SetUpActionCallback(this);

        // Indexes 0 to 4 each pick one icon and title, and items are added in that order, so the
        // list shows them in the same order. Raising the bound without adding a branch would add
        // an item whose icon and title are not set here.
        for (int i = defaultValue; i < 5; i++) {
            CategoryItem item = new CategoryItem();
            if (i == 0) {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_ys);
                item.title = getString(R.string.text_146);
            } else if (i == 1) {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_yh);
                item.title = getString(R.string.text_147);
            } else if (i == 2) {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_dq);
                item.title = getString(R.string.text_149);
            } else if (i == 3) {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_zx);
                item.title = getString(R.string.text_150);
            } else if (i == 4) {
                item.icon = DrawableUtils.getDrawable(this, R.drawable.sz_tc);
                item.title = getString(R.string.text_151);
            }
            this.items.add(item);
        }
        // The adapter is handed the filled list once, after all five entries are added.
        this.settingsAdapter.setItems(this.items);
    }
}
