/*
 * Shows a detail page for a MasterInfo parsed from the "model" intent extra, with avatar, name, an
 * employment-time line, star rating, a horizontal tag list and a two-tab pager. The pager takes no
 * swipes, so pages change only from code. selectTab sets the pager page, restyles both tab labels
 * and moves the slider under the chosen tab. The page change callback calls selectTab, keeping
 * indicator and page in step. The callback is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.task.ActionRunnable;
import app.auth.AppUtils;
import app.items.TabPagerAdapter;
import app.items.TagAdapter;
import app.ui.listener.MnActivityActionListener;
import app.ui.listener.MnActivityClickListener;

import app.model.MasterInfo;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.vender.LCStarView;

public class LCMNActivity extends LCBaseActivity
{
    public TextView tabOneText;

    public TextView tabTwoText;

    public LinearLayout tabOneLayout;

    public LinearLayout tabTwoLayout;

    public View sliderView;

    public LCStarView starView;

    public RecyclerView tagList;

    public TagAdapter tagAdapter;

    public ViewPager2 viewPager;

    public ShapeableImageView avatarView;

    public TextView nameText;

    public TextView descriptionText;

    // 当前模型
    public MasterInfo master;



    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcmn);
        // 初始化数据
        Intent intent = getIntent();
        String json = intent.getStringExtra("model");
        // Everything below reads master, so it has to be parsed before the views are filled.
        master = MasterInfo.fromJson(json);
        // 调整起始位置
        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams tbParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        tbParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(tbParams);
        // 初始化布局
        avatarView = findViewById(R.id.lc_avatar_iv);
        nameText = findViewById(R.id.lc_name_tv);
        descriptionText = findViewById(R.id.lc_des_tv);
        tabOneText = findViewById(R.id.lc_btn1_tv);
        tabTwoText = findViewById(R.id.lc_btn2_tv);
        tabOneLayout = findViewById(R.id.lc_btn1);
        tabTwoLayout = findViewById(R.id.lc_btn2);
        sliderView = findViewById(R.id.lc_slider_view);
        starView = findViewById(R.id.lc_start_view);
        tagList = findViewById(R.id.lc_rv1);
        viewPager = findViewById(R.id.lc_vp2);
        tagAdapter = new TagAdapter(this);
        tagList.setAdapter(tagAdapter);
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this);
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(tagLayoutManager);
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        View pagerList = viewPager.getChildAt(0);
        pagerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // An offscreen limit of 2 keeps pages on both sides of the current one alive, so switching
        // between the two tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // With user input disabled, pages change only through setCurrentItem, as in selectTab.
        viewPager.setUserInputEnabled(false);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, master);
        viewPager.setAdapter(pagerAdapter);
        // pageChangeListener is a field set when the object is constructed, so it already exists
        // here even though it is declared below.
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // post runs the ActionRunnable after the current layout pass, when views report real
        // widths and positions.
        tabOneLayout.post(new ActionRunnable(9, this));
        // 初始化栏目监听器
        findViewById(R.id.lc_back_btn).setOnClickListener(new MnActivityClickListener(this, 0));
        tabOneLayout.setOnClickListener(new MnActivityActionListener(this, 0));
        tabTwoLayout.setOnClickListener(new MnActivityClickListener(this, 1));
        findViewById(R.id.lc_write_btn).setOnClickListener(new MnActivityActionListener(this, 1));
        // 初始化数据
        Glide.with(this).load(AppUtils.getImageUrl(this, master.icon)).centerCrop().into(avatarView);
        nameText.setText(master.name);
        // The line is prefix text, then employmentTime, then suffix text; for example
        // employmentTime 5 gives text_197 + "5" + text_17.
        descriptionText.setText(getString(R.string.text_197) + master.employmentTime + getString(R.string.text_17));
        // The comment count is appended in parentheses, so commentNum 12 gives the text_66 label
        // followed by "(12)".
        tabTwoText.setText(getString(R.string.text_66) + "(" + master.commentNum + ")");
        // rating and tags come straight from the parsed master.
        starView.setRating(master.star);
        tagAdapter.setData(master.tags);
    }

    /**
     * 指示器逻辑处理
     *
     * @param index 位置
     */
    public final void selectTab(int index)
    {
        // When the page changes, onPageSelected calls back into selectTab with the same index, so
        // this method must give the same result when run twice for one index.
        viewPager.setCurrentItem(index);
        ConstraintLayout.LayoutParams sliderParams = (ConstraintLayout.LayoutParams) sliderView.getLayoutParams();
        // Indices other than 0 or 1 match no case, so only the pager moves and the unchanged
        // params are applied again.
        switch (index)
        {
            case 0:
                // The slider is centered under the tab: with tab left 0, tab width 200 and slider
                // width 40, margin is 100 - 20 = 80, so the start margin is 80.
                int margin = tabOneLayout.getWidth() / 2 - sliderView.getWidth() / 2;
                sliderParams.setMarginStart(tabOneLayout.getLeft() + margin);
                // The selected tab gets 16sp, bold and c_171717, and the other gets 14sp, normal
                // and c_626262; case 1 swaps these.
                tabOneText.setTextSize(16);
                tabTwoText.setTextSize(14);
                tabOneText.setTextColor(getColor(R.color.c_171717));
                tabTwoText.setTextColor(getColor(R.color.c_626262));
                tabOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                // Same centering as case 0 in one expression: tab left 200, width 200, slider 40
                // gives 200 + 100 - 20 = 280.
                margin = tabTwoLayout.getLeft() + tabTwoLayout.getWidth() / 2 - sliderView.getWidth() / 2;
                sliderParams.setMarginStart(margin);
                tabOneText.setTextSize(14);
                tabTwoText.setTextSize(16);
                tabOneText.setTextColor(getColor(R.color.c_626262));
                tabTwoText.setTextColor(getColor(R.color.c_171717));
                tabOneText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        // Setting the params again makes the layout pick up the changed start margin.
        sliderView.setLayoutParams(sliderParams);
    }

    // 页面视图变化监听
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback()
    {
        @Override
        public void onPageSelected(int position)
        {
            selectTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }
    };


    @Override
    public final void onDestroy()
    {
        // Unregistering before super.onDestroy stops page changes from calling selectTab on a
        // destroyed screen.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }
}
