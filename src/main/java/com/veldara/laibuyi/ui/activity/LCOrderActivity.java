/*
 * Shows a four-tab order screen in a ViewPager2 filled by ListPagerAdapter, with swiping turned
 * off so pages change only through setCurrentItem. Each page the pager reports as selected goes
 * through PageChangeListener to selectTab. selectTab moves the pager, centres the slider under the
 * matching label and restyles all four labels: the chosen one gets size 16, bold and c_171717, and
 * the rest get size 14, normal and c_626262. Taps go to listener objects built with this activity
 * and an index. The page callback is registered in onCreate and must be unregistered in onDestroy
 * with the same instance.
 */
package com.veldara.laibuyi.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.task.ActionRunnable;
import app.auth.AppUtils;
import app.items.ListPagerAdapter;
import app.ui.listener.OrderOddTabClickListener;
import app.ui.listener.OrderEvenTabClickListener;

public class LCOrderActivity extends LCBaseActivity {
    public ViewPager2 viewPager;
    /**
     * Labels for pager positions 0 to 3, in declaration order. selectTab uses each label's getLeft
     * as the slider's start margin, and that value is relative to the label's own parent.
     */
    public TextView allTab, namingTab, vipTab, masterTab;
    public View slider;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public final PageChangeListener listener = new PageChangeListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcorder);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.allTab = findViewById(R.id.lc_btn1);
        this.namingTab = findViewById(R.id.lc_btn2);
        this.vipTab = findViewById(R.id.lc_btn3);
        this.masterTab = findViewById(R.id.lc_btn4);
        this.slider = findViewById(R.id.lc_slider_view);

        this.viewPager = findViewById(R.id.lc_vp2);
        // Child 0 of a ViewPager2 is its internal RecyclerView. Turning its overscroll off removes
        // the edge glow at the first and last page.
        this.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps up to two pages on each side of the current one alive. From page 0, pages 1 and 2
        // stay created, and page 3 is built only when needed.
        this.viewPager.setOffscreenPageLimit(2);
        // Swipes are ignored, so only setCurrentItem calls, such as the one in selectTab, change
        // the page.
        this.viewPager.setUserInputEnabled(false);
        ListPagerAdapter adapter = new ListPagerAdapter(this);
        this.viewPager.setAdapter(adapter);
        this.viewPager.registerOnPageChangeCallback(listener);

        // Posted rather than run now, so the action with code 12 runs on the UI thread after
        // onCreate returns and the view is attached. Before layout, getWidth and getLeft, which
        // selectTab reads, give 0.
        this.allTab.post(new ActionRunnable(12, this));

        // Each tap handler is chosen by listener class plus index, not by tab position. namingTab
        // uses the odd class with 1 while vipTab uses the even class with 1, and the back button
        // shares index 0 with allTab.
        findViewById(R.id.lc_back_btn).setOnClickListener(new OrderOddTabClickListener(this, 0));
        allTab.setOnClickListener(new OrderEvenTabClickListener(this, 0));
        namingTab.setOnClickListener(new OrderOddTabClickListener(this, 1));
        vipTab.setOnClickListener(new OrderEvenTabClickListener(this, 1));
        masterTab.setOnClickListener(new OrderOddTabClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, so the pager no longer holds this activity through
        // the callback.
        this.viewPager.unregisterOnPageChangeCallback(this.listener);
        super.onDestroy();
    }

    /**
     * Moves the pager to position and then restyles the tabs. Only positions 0 to 3 have a case.
     * Any other value still reaches setCurrentItem, leaves the slider and labels as they were, and
     * re-applies the unchanged params.
     */
    public final void selectTab(int position) {
        this.viewPager.setCurrentItem(position);
        // The params object is changed in place and handed back only at the end through
        // setLayoutParams, which requests the new layout. Without that call the margin would not
        // move.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.slider.getLayoutParams();
        switch (position) {
            case 0: {
                // Centres the slider on the tab. With the tab at left 100 and width 120 and the
                // slider 40 wide, the offset is 60 - 20 = 40 and the start margin is 140. The
                // slider then spans 140 to 180, around the tab centre 160. Odd widths lose half a
                // pixel to integer division.
                int allOffset = this.allTab.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.allTab.getLeft() + allOffset);
                this.allTab.setTextSize(16);
                this.namingTab.setTextSize(14);
                this.vipTab.setTextSize(14);
                this.masterTab.setTextSize(14);
                this.allTab.setTextColor(getColor(R.color.c_171717));
                this.namingTab.setTextColor(getColor(R.color.c_626262));
                this.vipTab.setTextColor(getColor(R.color.c_626262));
                this.masterTab.setTextColor(getColor(R.color.c_626262));
                this.allTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.namingTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.vipTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.masterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 1: {
                // Cases 1 to 3 repeat case 0, with the next label taking the 16, bold, c_171717
                // style.
                int namingOffset = this.namingTab.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.namingTab.getLeft() + namingOffset);
                this.allTab.setTextSize(14);
                this.namingTab.setTextSize(16);
                this.vipTab.setTextSize(14);
                this.masterTab.setTextSize(14);
                this.allTab.setTextColor(getColor(R.color.c_626262));
                this.namingTab.setTextColor(getColor(R.color.c_171717));
                this.vipTab.setTextColor(getColor(R.color.c_626262));
                this.masterTab.setTextColor(getColor(R.color.c_626262));
                this.allTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.namingTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.vipTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.masterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 2: {
                int vipOffset = this.vipTab.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.vipTab.getLeft() + vipOffset);
                this.allTab.setTextSize(14);
                this.namingTab.setTextSize(14);
                this.vipTab.setTextSize(16);
                this.masterTab.setTextSize(14);
                this.allTab.setTextColor(getColor(R.color.c_626262));
                this.namingTab.setTextColor(getColor(R.color.c_626262));
                this.vipTab.setTextColor(getColor(R.color.c_171717));
                this.masterTab.setTextColor(getColor(R.color.c_626262));
                this.allTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.namingTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.vipTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.masterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 3: {
                int masterOffset = this.masterTab.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.masterTab.getLeft() + masterOffset);
                this.allTab.setTextSize(14);
                this.namingTab.setTextSize(14);
                this.vipTab.setTextSize(14);
                this.masterTab.setTextSize(16);
                this.allTab.setTextColor(getColor(R.color.c_626262));
                this.namingTab.setTextColor(getColor(R.color.c_626262));
                this.vipTab.setTextColor(getColor(R.color.c_626262));
                this.masterTab.setTextColor(getColor(R.color.c_171717));
                this.allTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.namingTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.vipTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.masterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } break;
        }
        this.slider.setLayoutParams(lp);
    }

    /**
     * Page changes reported through onPageSelected go to selectTab, so the labels and slider
     * follow the pager's current item.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        /**
         * Left empty, so the slider does not follow partial scrolls and only jumps when a page is
         * selected.
         */
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            selectTab(position);
        }
    }
}
