/*
 * Filter panel with a title row that opens an embedded LCFilterPop1View option list, two exclusive
 * tabs, a third tab area, a number input and more buttons, faded in and out over 300 ms.
 * setLcTitleModel hands a CategoryItem's options to the inner list. Picking option p stores p + 1
 * and its title, shows the title instead of the arrow and closes the list. Closing this panel
 * first closes an open inner list and hides the keyboard. reset returns tabs, selection, title and
 * input to their start values.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.ActionRunnable2;
import app.util.ActionMaps;
import app.model.CategoryItem;

import com.veldara.laibuyi.R;

import app.auth.AppState;
import app.auth.AppUtils;

import java.io.Serializable;
import java.util.Map;

import app.ui.listeners.FilterPop2ClickListener;
import app.ui.listeners.FilterPop2ToggleListener;

import app.callback.ActionCallback;

import app.listener.ContentAlphaListener;

public class LCFilterPop2View extends ConstraintLayout {
    /**
     * Comes from the inflated layout; its click callback is set in the constructor to handle
     * option picks.
     */
    public LCFilterPop1View pop1View;
    public View rootView;
    public TextView titleTv;
    public ImageView arrowIv;
    public View maskView;
    public View contentView;
    public TextView tab1Tv;
    public TextView tab2Tv;
    public LinearLayout tab3Layout;
    /**
     * Which tab is active; initTabs sets it to 1.
     */
    public int tabMode = 0;
    public EditText inputEt;
    /**
     * Starts as an empty item so the field is not null before setLcTitleModel is called.
     */
    public CategoryItem titleModel = new CategoryItem();
    public Activity activity;
    public String selectedTitle;
    /**
     * 0 means nothing picked; a pick at list position p stores p + 1.
     */
    public int selectedIndex = 0;
    /**
     * The input hint's upper bound, re-read from AppState by each initTabs call.
     */
    public int maxCount = 0;
    public boolean shown = false;
    public boolean animating = false;
    public ActionCallback lcClickCallBack;
    /**
     * The last position passed to toggle, kept even when the toggle is ignored during a fade.
     */
    public int position;

    public LCFilterPop2View(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_2, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        contentView = rootView.findViewById(R.id.lc_content_view);
        titleTv = rootView.findViewById(R.id.lc_title_tv);
        arrowIv = rootView.findViewById(R.id.lc_iv);
        tab1Tv = rootView.findViewById(R.id.lc_f2_btn1);
        tab2Tv = rootView.findViewById(R.id.lc_f2_btn2);
        tab3Layout = rootView.findViewById(R.id.lc_f2_btn3);
        inputEt = rootView.findViewById(R.id.lc_et);
        pop1View = rootView.findViewById(R.id.lc_pop1_view1);
        pop1View.setLcClickCallBack(new ActionCallback() {
            @Override
            public void onAction(Serializable data) {
                // data is read as a Map with a position entry; the same index is used on
                // titleModel.options, so it must lie within that list.
                int position = ActionMaps.getInt((Map) data, "position");
                // Example: tapping the third option gives position 2, so selectedIndex becomes 3.
                selectedIndex = position + 1;
                selectedTitle = titleModel.options.get(position).title;
                titleTv.setText(titleModel.options.get(position).title);
                arrowIv.setVisibility(View.GONE);
                // The list is open when an option is tapped, so this fades it out; zeros leave its
                // content box where it is.
                pop1View.toggle(0, 0, 0, 0);
            }
        });
        // Runs before the listeners are set, so the panel opens with the first tab selected.
        initTabs();
        // Each listener class gets an index saying which view was tapped; taps on the mask and on
        // the content view go to different classes.
        maskView.setOnClickListener(new FilterPop2ClickListener(this, 0));
        contentView.setOnClickListener(new FilterPop2ToggleListener(this, 0));
        tab1Tv.setOnClickListener(new FilterPop2ClickListener(this, 1));
        tab2Tv.setOnClickListener(new FilterPop2ToggleListener(this, 1));
        tab3Layout.setOnClickListener(new FilterPop2ClickListener(this, 2));
        rootView.findViewById(R.id.lc_f2_btn4).setOnClickListener(new FilterPop2ToggleListener(this, 2));
        rootView.findViewById(R.id.lc_f2_btn5).setOnClickListener(new FilterPop2ClickListener(this, 3));
    }

    public void setLcTitleModel(CategoryItem titleModel) {
        this.titleModel = titleModel;
        // The inner list shows the same options that the pick callback indexes, which keeps
        // positions aligned.
        pop1View.setLcTitleModels(titleModel.options);
    }

    public final void initTabs() {
        tabMode = 1;
        // Only the selected tab gets white text; the other uses c_171717.
        tab1Tv.setSelected(true);
        tab2Tv.setSelected(false);
        tab1Tv.setTextColor(getContext().getColor(R.color.white));
        tab2Tv.setTextColor(getContext().getColor(R.color.c_171717));
        // Read on every initTabs call, so reset picks up a changed limit. For example, a simplifiedMaxStroke of
        // 20 gives a hint ending in "(1-20)".
        maxCount = AppState.getInstance().simplifiedMaxStroke;
        inputEt.setHint(getContext().getString(R.string.text_252) + "(1-" + maxCount + ")");
    }

    public final void reset() {
        initTabs();
        // Cleared with the title, so selectedIndex 0 and a null selectedTitle both mean no choice.
        selectedIndex = 0;
        selectedTitle = null;
        titleTv.setText(getContext().getString(R.string.text_251));
        // Brings back the arrow that a pick hides.
        arrowIv.setVisibility(View.VISIBLE);
        inputEt.setText("");
    }

    /**
     * Opens the panel for the filter at position, unless it is already open.
     */
    public final void show(int position) {
        if (!shown) toggle(position);
    }

    // The second filter row's name for show.
    public final void showAt(int position) {
        show(position);
    }

    public final void toggle(int position) {
        this.position = position;
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator = null;
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Visible before the fade in; on fade out GONE waits for the end callback.
            setVisibility(VISIBLE);
        } else {
            // Closing the inner list here keeps it from staying open inside a hidden panel; its
            // fade runs alongside this one.
            if (pop1View.shown) {
               pop1View.toggle(0, 0, 0, 0);
            }
            // The input may have focus, so the keyboard is dismissed before the panel fades out.
            AppUtils.hideKeyboard(getContext(), inputEt);
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        shown = !shown;
        animator.addUpdateListener(new ContentAlphaListener(2, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact final alpha; a closed panel also leaves layout with GONE.
                if (shown) setAlpha(1f);
                else {
                    setAlpha(0f);
                    setVisibility(GONE);
                }

                // Runs after this callback returns, with the listener whose filterPop2View field
                // gives it this view.
                LCFilterPop2View.this.post(new ActionRunnable2(26, this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setLcClickCallBack(ActionCallback lcClickCallBack) {
        this.lcClickCallBack = lcClickCallBack;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCFilterPop2View filterPop2View = LCFilterPop2View.this;
    }
}
