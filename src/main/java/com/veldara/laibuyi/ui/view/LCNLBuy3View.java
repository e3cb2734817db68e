package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import com.veldara.laibuyi.R;

import app.task.ActionRunnable;
import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.listener.ContentAlphaListener;
import app.listener.ViewClickHandler;
import app.model.NameInfo;

/**
 * Prompt to unlock all the names of the list. The mask and the close button (ViewClickHandler 8)
 * close it; the pay button (LCClickHandler 13) orders name "all" with paymentModel's product id.
 */
public class LCNLBuy3View extends LinearLayout {
    public boolean shown;
    public boolean animating;
    public NameInfo.NameScores paymentModel = new NameInfo.NameScores();

    public View rootView;

    public LCNLBuy3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nlbuy3, this);
        rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new ViewClickHandler(8, this));
        rootView.findViewById(R.id.lc_close_btn).setOnClickListener(new ViewClickHandler(8, this));
        rootView.findViewById(R.id.lc_btn).setOnClickListener(new LCClickHandler(13, this));
    }

    public final void open() {
        if (!shown) toggleVisibility();
    }

    /**
     * Fades the prompt in or out over 300 ms; calls made while a fade runs are ignored.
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
        animator.addUpdateListener(new ContentAlphaListener(7, this));
        animator.setDuration(300);
        animator.addListener(new AnimationListener(this));
        animator.start();
    }

    /**
     * Fixes the end state of the fade and then, posted, clears animating (ActionRunnable case 28).
     */
    public static final class AnimationListener implements Animator.AnimatorListener {
        public final LCNLBuy3View nlBuy3View;

        public AnimationListener(LCNLBuy3View nlBuy3View) {
            this.nlBuy3View = nlBuy3View;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (nlBuy3View.shown) {
                nlBuy3View.setAlpha(1f);
            } else {
                nlBuy3View.setAlpha(0f);
                nlBuy3View.setVisibility(GONE);
            }
            nlBuy3View.post(new ActionRunnable(28, this));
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
