package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.veldara.laibuyi.R;

import app.task.ActionRunnable;
import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.listener.ContentAlphaListener;

/**
 * Notice with a title, a text and one button; the mask and the button close it (LCClickHandler
 * 12). The text is the layout's own unless setLcContent replaces it.
 */
public class LCMWAlert1View extends LinearLayout {
    public boolean shown;
    public boolean animating;

    public View rootView;
    public TextView contentTv;

    public LCMWAlert1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_mw_alert1, this);
        contentTv = rootView.findViewById(R.id.lc_title2_tv);
        rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new LCClickHandler(12, this));
        rootView.findViewById(R.id.lc_btn).setOnClickListener(new LCClickHandler(12, this));
    }

    public void setLcContent(String content) {
        contentTv.setText(content);
    }

    public final void open() {
        if (!shown) toggleVisibility();
    }

    public final void toggle() {
        toggleVisibility();
    }

    /**
     * Fades the notice in or out over 300 ms; calls made while a fade runs are ignored.
     */
    public final void toggleVisibility() {
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator;
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        // Flipped before the fade, so the end listener sees the target state.
        shown = !shown;
        animator.addUpdateListener(new ContentAlphaListener(4, this));
        animator.setDuration(300);
        animator.addListener(new AnimationListener(this));
        animator.start();
    }

    /**
     * Fixes the end state of the fade and then, posted, clears animating (ActionRunnable case 25).
     */
    public static final class AnimationListener implements Animator.AnimatorListener {
        public final LCMWAlert1View mwAlert1View;

        public AnimationListener(LCMWAlert1View mwAlert1View) {
            this.mwAlert1View = mwAlert1View;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mwAlert1View.shown) {
                mwAlert1View.setAlpha(1f);
            } else {
                mwAlert1View.setAlpha(0f);
                mwAlert1View.setVisibility(GONE);
            }
            mwAlert1View.post(new ActionRunnable(25, this));
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
