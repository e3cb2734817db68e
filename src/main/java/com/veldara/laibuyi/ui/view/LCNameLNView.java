/*
 * Fills four vertical text lists from a CategoryItem and animates the panel open and closed.
 * setFlowingYear hands each non-empty list to its adapter, hides each empty section and sets
 * hasData; toggle() does nothing until hasData is true. toggle() animates a float between 0 and
 * the negated height of contentView over 300 ms, feeding it to a PanelAnimationListener. On end it
 * scrolls back to the top, snaps the mask's alpha, sets GONE on close and posts a FadeEndRunnable
 * that receives the listener.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.items.HighlightTextAdapter;
import app.listener.PanelAnimationListener;
import app.listener.ViewClickHandler;
import app.ui.listeners.FadeEndRunnable;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;


/**
 * Panel with up to four list sections filled from a CategoryItem. It only opens once
 * setFlowingYear has supplied at least one non-empty list.
 */
public class LCNameLNView extends LinearLayout {
    public HighlightTextAdapter yearAdapter;

    public HighlightTextAdapter monthAdapter;

    public HighlightTextAdapter dayAdapter;

    public HighlightTextAdapter hourAdapter;

    /**
     * Written only by setFlowingYear; it is true when at least one of the four lists is non-null
     * and non-empty, and it gates toggle().
     */
    public boolean hasData;

    /**
     * Flipped at the start of toggle, so it holds the target state during the animation.
     */
    public boolean shown;

    /**
     * Set true when a toggle starts; while it is true, toggle() returns without effect.
     */
    public boolean animating;

    /**
     * Its height at call time is the distance the animation covers.
     */
    public LinearLayout contentView;
    public View mMaskView;
    /**
     * Reset to the top at the end of every animation.
     */
    public ScrollView scrollView;
    public View mRootView;

    public RelativeLayout yearSection;

    public RelativeLayout monthSection;

    public RelativeLayout daySection;

    public RelativeLayout hourSection;

    public RecyclerView yearList;

    public RecyclerView monthList;

    public RecyclerView dayList;

    public RecyclerView hourList;

    public LCNameLNView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new CategoryItem();
        // inflate returns this view, so mRootView and this search the same subtree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_name_ln, this);
        this.mRootView = rootView;
        this.mMaskView = rootView.findViewById(R.id.lc_mask1_view);
        this.contentView = this.mRootView.findViewById(R.id.lc_content_view);
        this.scrollView = this.mRootView.findViewById(R.id.lc_scroll_view);
        // These lookups use this.findViewById rather than mRootView's, which gives the same result
        // because both refer to this view.
        this.yearSection = findViewById(R.id.lc_rv1_view);
        this.monthSection = findViewById(R.id.lc_rv2_view);
        this.daySection = findViewById(R.id.lc_rv3_view);
        this.hourSection = findViewById(R.id.lc_rv4_view);
        this.yearList = findViewById(R.id.lc_rv1);
        this.monthList = findViewById(R.id.lc_rv2);
        this.dayList = findViewById(R.id.lc_rv3);
        this.hourList = findViewById(R.id.lc_rv4);
        // Each of the four lists gets its own adapter and a vertical LinearLayoutManager; VERTICAL
        // is also the manager's default orientation.
        this.yearAdapter = new HighlightTextAdapter(getContext());
        this.yearList.setAdapter(this.yearAdapter);
        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(getContext());
        yearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.yearList.setLayoutManager(yearLayoutManager);
        this.monthAdapter = new HighlightTextAdapter(getContext());
        this.monthList.setAdapter(this.monthAdapter);
        LinearLayoutManager monthLayoutManager = new LinearLayoutManager(getContext());
        monthLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.monthList.setLayoutManager(monthLayoutManager);
        this.dayAdapter = new HighlightTextAdapter(getContext());
        this.dayList.setAdapter(this.dayAdapter);
        LinearLayoutManager dayLayoutManager = new LinearLayoutManager(getContext());
        dayLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.dayList.setLayoutManager(dayLayoutManager);
        this.hourAdapter = new HighlightTextAdapter(getContext());
        this.hourList.setAdapter(this.hourAdapter);
        LinearLayoutManager hourLayoutManager = new LinearLayoutManager(getContext());
        hourLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.hourList.setLayoutManager(hourLayoutManager);
        // The mask and the close button receive listeners built with this view and the ints 15 and
        // 9.
        this.mMaskView.setOnClickListener(new LCClickHandler(15, this));
        this.mRootView.findViewById(R.id.lc_close_btn).setOnClickListener(new ViewClickHandler(9, this));
    }

    // Slides the content in or out; does nothing when there is no data or an animation is running.
    public final void toggle() {
        // Without loaded data, toggle skips everything, including prepareToggle.
        if (this.hasData) {
            if (!this.animating) {
                AppUtils.prepareToggle(getContext());
                boolean wasShown = this.shown;
                // Opening runs from 0 to -h and closing from -h to 0, with h read from contentView
                // now; with h = 600 px, opening yields values from 0 down to -600. If the content
                // has no height yet, both ends are 0.
                ValueAnimator animator = wasShown ? ValueAnimator.ofFloat((float) (-this.contentView.getHeight()), 0.0f) : ValueAnimator.ofFloat(0.0f, (float) (-this.contentView.getHeight()));
                if (!wasShown) {
                    // On open the panel becomes visible before the run; on close it stays visible
                    // until the end listener sets GONE.
                    setVisibility(View.VISIBLE);
                }
                this.animating = true;
                this.shown = !wasShown;
                animator.addUpdateListener(new PanelAnimationListener(8, this));
                animator.setDuration(300L);
                animator.start();
                animator.addListener(new AnimationListener() {
                    public final void onAnimationCancel(Animator animator) {
                    }

                    public final void onAnimationEnd(Animator animator) {
                        LCNameLNView view = LCNameLNView.this;
                        // The scroll is reset on both open and close, so the next open starts at
                        // the first row.
                        view.scrollView.scrollTo(0, 0);
                        if (LCNameLNView.this.shown) {
                            // Only the mask's alpha is snapped here, not the panel's.
                            LCNameLNView.this.mMaskView.setAlpha(1.0f);
                        } else {
                            LCNameLNView.this.mMaskView.setAlpha(0.0f);
                            LCNameLNView.this.setVisibility(View.GONE);
                        }
                        // Posted after the state is settled, so the runnable observes the final
                        // visibility.
                        LCNameLNView.this.post(new FadeEndRunnable(1, this));
                    }

                    public final void onAnimationRepeat(Animator animator) {
                    }

                    public final void onAnimationStart(Animator animator) {
                    }
                });
            }
        }
    }

    /**
     * A null model clears hasData and leaves every section and adapter as it was.
     */
    public void setFlowingYear(CategoryItem model) {
        if (model == null) {
            this.hasData = false;
            return;
        }
        // Proceeds when any of the four lists has at least one element; with only two hourItems,
        // the hour section shows and the other three are hidden.
        if (!(model.yearItems == null || model.yearItems.size() <= 0) || (model.monthItems != null && model.monthItems.size() > 0) || ((model.dayItems != null && model.dayItems.size() > 0) || (model.hourItems != null && model.hourItems.size() > 0))) {
            this.hasData = true;
            // Each section is hidden when its list is null or empty, otherwise its adapter
            // receives the list and the section is shown; the four checks are independent.
            if (model.yearItems == null || model.yearItems.size() <= 0) {
                this.yearSection.setVisibility(View.GONE);
            } else {
                this.yearAdapter.setItems(model.yearItems);
                this.yearSection.setVisibility(View.VISIBLE);
            }
            if (model.monthItems == null || model.monthItems.size() <= 0) {
                this.monthSection.setVisibility(View.GONE);
            } else {
                this.monthAdapter.setItems(model.monthItems);
                this.monthSection.setVisibility(View.VISIBLE);
            }
            if (model.dayItems == null || model.dayItems.size() <= 0) {
                this.daySection.setVisibility(View.GONE);
            } else {
                this.dayAdapter.setItems(model.dayItems);
                this.daySection.setVisibility(View.VISIBLE);
            }
            if (model.hourItems == null || model.hourItems.size() <= 0) {
                this.hourSection.setVisibility(View.GONE);
                // Early return; hasData was already set true above.
                return;
            }
            this.hourAdapter.setItems(model.hourItems);
            this.hourSection.setVisibility(View.VISIBLE);
            return;
        }
        // When all four lists are null or empty, hasData becomes false, and the sections keep
        // their previous visibility and content.
        this.hasData = false;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCNameLNView nameLNView = LCNameLNView.this;
    }
}
