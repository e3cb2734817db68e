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

/**
 * Order screen with four tab labels above a ViewPager2; a slider view is moved under whichever
 * label is selected.
 */
public class LCOrderActivity extends LCBaseActivity {
    public ViewPager2 viewPager;
    public TextView fbbtn, sendbtn, getbtn, overbtn;
    public View slider;
    public final PageChangeListener listener = new PageChangeListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcorder);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // Top margin equals the status bar height, so the toolbar starts just below the status
        // bar.
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.fbbtn = findViewById(R.id.lc_btn1);
        this.sendbtn = findViewById(R.id.lc_btn2);
        this.getbtn = findViewById(R.id.lc_btn3);
        this.overbtn = findViewById(R.id.lc_btn4);
        this.slider = findViewById(R.id.lc_slider_view);

        this.viewPager = findViewById(R.id.lc_vp2);
        // Child 0 of a ViewPager2 is its internal RecyclerView; setting overscroll to never
        // removes the edge glow on the pages.
        this.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps up to two pages on each side of the current one alive; from tab 0 this retains
        // pages 1 and 2.
        this.viewPager.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through setCurrentItem, driven by the tab click
        // listeners.
        this.viewPager.setUserInputEnabled(false);
        ListPagerAdapter adapter = new ListPagerAdapter(this);
        this.viewPager.setAdapter(adapter);
        // This same instance is removed in onDestroy; registering a different instance would leave
        // this one attached.
        this.viewPager.registerOnPageChangeCallback(listener);

        this.fbbtn.post(new ActionRunnable(12, this));

        findViewById(R.id.lc_back_btn).setOnClickListener(new OrderOddTabClickListener(this, 0));
        fbbtn.setOnClickListener(new OrderEvenTabClickListener(this, 0));
        sendbtn.setOnClickListener(new OrderOddTabClickListener(this, 1));
        getbtn.setOnClickListener(new OrderEvenTabClickListener(this, 1));
        overbtn.setOnClickListener(new OrderOddTabClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Removed before super.onDestroy, using the instance added in onCreate.
        this.viewPager.unregisterOnPageChangeCallback(this.listener);
        super.onDestroy();
    }

    /**
     * Valid positions are 0 to 3. Any other value still moves the pager but leaves the labels
     * unchanged and reapplies the slider params as they are. Widths and lefts are 0 until the
     * views have been laid out, so the slider lands at the wrong place if this runs earlier.
     */
    public final void selectTab(int position) {
        this.viewPager.setCurrentItem(position);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.slider.getLayoutParams();
        switch (position) {
            case 0: {
                // This centres the slider under the label, using integer division. Example: label
                // left 100, width 80, slider width 20 gives offset 40 - 10 = 30 and a start margin
                // of 130.
                int fbbtn_offset = this.fbbtn.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.fbbtn.getLeft() + fbbtn_offset);
                // The selected label gets 16 sp, bold and c_171717. The other three get 14 sp,
                // normal and c_626262. Every branch must set all four labels, because no reset
                // happens beforehand.
                this.fbbtn.setTextSize(16);
                this.sendbtn.setTextSize(14);
                this.getbtn.setTextSize(14);
                this.overbtn.setTextSize(14);
                this.fbbtn.setTextColor(getColor(R.color.c_171717));
                this.sendbtn.setTextColor(getColor(R.color.c_626262));
                this.getbtn.setTextColor(getColor(R.color.c_626262));
                this.overbtn.setTextColor(getColor(R.color.c_626262));
                this.fbbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.sendbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.getbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.overbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 1: {
                int sendbtn_offset = this.sendbtn.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.sendbtn.getLeft() + sendbtn_offset);
                this.fbbtn.setTextSize(14);
                this.sendbtn.setTextSize(16);
                this.getbtn.setTextSize(14);
                this.overbtn.setTextSize(14);
                this.fbbtn.setTextColor(getColor(R.color.c_626262));
                this.sendbtn.setTextColor(getColor(R.color.c_171717));
                this.getbtn.setTextColor(getColor(R.color.c_626262));
                this.overbtn.setTextColor(getColor(R.color.c_626262));
                this.fbbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.sendbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.getbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.overbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 2: {
                int getbtn_offset = this.getbtn.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.getbtn.getLeft() + getbtn_offset);
                this.fbbtn.setTextSize(14);
                this.sendbtn.setTextSize(14);
                this.getbtn.setTextSize(16);
                this.overbtn.setTextSize(14);
                this.fbbtn.setTextColor(getColor(R.color.c_626262));
                this.sendbtn.setTextColor(getColor(R.color.c_626262));
                this.getbtn.setTextColor(getColor(R.color.c_171717));
                this.overbtn.setTextColor(getColor(R.color.c_626262));
                this.fbbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.sendbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.getbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.overbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } break;
            case 3: {
                int overbtn_offset = this.overbtn.getWidth() / 2 - this.slider.getWidth() / 2;
                lp.setMarginStart(this.overbtn.getLeft() + overbtn_offset);
                this.fbbtn.setTextSize(14);
                this.sendbtn.setTextSize(14);
                this.getbtn.setTextSize(14);
                this.overbtn.setTextSize(16);
                this.fbbtn.setTextColor(getColor(R.color.c_626262));
                this.sendbtn.setTextColor(getColor(R.color.c_626262));
                this.getbtn.setTextColor(getColor(R.color.c_626262));
                this.overbtn.setTextColor(getColor(R.color.c_171717));
                this.fbbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.sendbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.getbtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.overbtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } break;
        }
        // Setting the params back is what requests a new layout with the changed start margin.
        this.slider.setLayoutParams(lp);
    }

    /**
     * Page changes reported through onPageSelected go to selectTab, so the labels and slider
     * follow the pager's current item.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            selectTab(position);
        }
    }
}
