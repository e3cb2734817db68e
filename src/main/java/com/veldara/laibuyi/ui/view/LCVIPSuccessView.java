/*
 * Fades a one-button view in and out with a guarded 300 ms animator between 0 and 1. The button
 * receives an LCClickHandler built with this view, and show() opens the view only when it is
 * closed. The end listener snaps alpha, sets GONE on close and posts a VipFadeEndRunnable that
 * receives the listener.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.view.View;

import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.listener.ContentAlphaListener;
import app.ui.listeners.VipFadeEndRunnable;

import com.veldara.laibuyi.R;

public class LCVIPSuccessView extends LinearLayout {
    /**
     * Flipped at the start of toggle, so it holds the destination state during the fade.
     */
    public boolean shown;

    /**
     * Set true when a toggle starts; while it is true, toggle() returns without effect.
     */
    public boolean animating;

    public LCVIPSuccessView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // inflate returns this view, so findViewById searches the new children; lc_btn is not kept
        // in a field.
        LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip_success, this).findViewById(R.id.lc_btn).setOnClickListener(new LCClickHandler(16, this));
    }

    /**
     * Fades the view in, unless it is already shown.
     */
    public final void show() {
        if (!this.shown) toggle();
    }

    // Fades the view in or out; ignored while an animation is still running.
    public final void toggle() {
        if (!this.animating) {
            AppUtils.prepareToggle(getContext());
            boolean booleanValue = this.shown;
            ValueAnimator ofFloat = booleanValue ? ValueAnimator.ofFloat(1.0f, 0.0f) : ValueAnimator.ofFloat(0.0f, 1.0f);
            // The view is made visible before a fade-in so the first frames draw; on close,
            // visibility is left to the end listener.
            if (!booleanValue) {
                setVisibility(View.VISIBLE);
            }
            this.animating = true;
            this.shown = !booleanValue;
            ofFloat.addUpdateListener(new ContentAlphaListener(9, this));
            ofFloat.setDuration(300L);
            ofFloat.start();
            ofFloat.addListener(new AnimationListener() {
                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    LCVIPSuccessView view = LCVIPSuccessView.this;
                    // Snaps alpha to the exact end value; on close the view becomes GONE and frees
                    // its layout space.
                    if (view.shown) {
                        view.setAlpha(1.0f);
                    } else {
                        view.setAlpha(0.0f);
                        view.setVisibility(View.GONE);
                    }
                    // The runnable receives the listener, with 0 to tell it apart from LCVIPView's
                    // 1.
                    view.post(new VipFadeEndRunnable(this, 0));
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationStart(Animator animator) {
                }
            });
        }
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        /**
         * Captures the outer view when an anonymous subclass is created in toggle().
         */
        public final LCVIPSuccessView vipSuccessView = LCVIPSuccessView.this;
    }
}
