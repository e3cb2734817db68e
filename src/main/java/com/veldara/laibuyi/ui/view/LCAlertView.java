/*
 * Alert overlay with a mask, a title, a content text and two buttons, shown and hidden by a 300 ms
 * alpha fade. show opens it only when closed. toggle flips shown at once and refuses to start
 * while animating is set. It makes the view visible before fading in, sets it GONE after fading
 * out, then posts a runnable. Taps on the mask and the second button go to AlertClickListener with
 * indices 0 and 1; the first button has its own handler.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.task.ActionRunnable;
import app.callback.ActionCallback;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.ui.listeners.AlertClickListener;

import app.listener.ContentAlphaListener;
import app.listener.ViewClickHandler;

public class LCAlertView extends LinearLayout{
    public boolean shown = false;
    public boolean animating = false;
    public View rootView;
    public View maskView;
    public TextView contentTv;
    public ActionCallback lcClickCallBack;

    public LCAlertView(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_alert, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        // The title view is looked up but not kept; only the content text can be changed later,
        // through setLcContent.
        TextView titleTv = rootView.findViewById(R.id.lc_title1_tv);
        contentTv = rootView.findViewById(R.id.lc_title2_tv);
        // The mask and the second button share one listener class, told apart by the index passed.
        maskView.setOnClickListener(new AlertClickListener(this, 0));
        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new ViewClickHandler(6, this));
        rootView.findViewById(R.id.lc_btn2).setOnClickListener(new AlertClickListener(this, 1));
    }

    /**
     * Fades the alert in, unless it is already shown.
     */
    public final void show() {
        if (!shown) toggle();
    }

    public final void toggle() {
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator = null;
        // Fading in needs the view visible from the first frame; on fade out GONE waits for the
        // end callback so the fade stays visible.
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        // The flag changes at once, so show and the end callback see the target state.
        shown = !shown;
        animator.addUpdateListener(new ContentAlphaListener(1, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact final alpha, since the last animated frame need not be exactly 0
                // or 1.
                if (shown) setAlpha(1f);
                else {
                    setAlpha(0f);
                    setVisibility(GONE);
                }

                // Runs after this callback returns; the listener handed over exposes this view as
                // alertView.
                LCAlertView.this.post(new ActionRunnable(21, this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Works whether the alert is shown or hidden, so the text can be set before show.
     */
    public void setLcContent(String content){
        contentTv.setText(content);
    }
    public void setLcClickCallBack(ActionCallback lcClickCallBack) {
        this.lcClickCallBack = lcClickCallBack;
    }

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCAlertView alertView = LCAlertView.this;
    }
}
