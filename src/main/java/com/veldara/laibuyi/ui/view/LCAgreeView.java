/*
 * Fade-in agreement panel with two buttons and a text holding two clickable spans. toggle flips
 * the shown flag at once and runs a 300 ms alpha fade between 0 and 1. While animating is set,
 * further toggles return early. At the fade's end the view is pinned at full alpha or set GONE,
 * and a runnable is posted with the listener. Button and animation events go to handler objects
 * built with this view.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.task.ActionRunnable2;
import app.callback.ActionCallback;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.ui.listeners.AgreeViewAgreementSpan;
import app.ui.listeners.AgreeViewPrivacySpan;

import app.listener.PanelAnimationListener;
import app.listener.ViewClickHandler;

import app.click.LCClickHandler;

public class LCAgreeView extends LinearLayout {
    public View rootView;
    public TextView agreeTv;
    /**
     * shown is the target state: it flips when toggle starts, not when the fade ends.
     */
    public boolean shown = false;
    /**
     * Set when a fade starts, so a toggle during a running fade returns without effect.
     */
    public boolean animating = false;
    public ActionCallback lcClickCallBack;

    public LCAgreeView(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_agree, this);
        agreeTv = rootView.findViewById(R.id.lc_title2_tv);
        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new ViewClickHandler(5, this));
        rootView.findViewById(R.id.lc_btn2).setOnClickListener(new LCClickHandler(8, this));
        String text = getContext().getString(R.string.text_473);
        SpannableString spannableString = new SpannableString(text);
        AgreeViewAgreementSpan agreementSpan = new AgreeViewAgreementSpan(this);
        AgreeViewPrivacySpan privacySpan = new AgreeViewPrivacySpan(this);
        // Offsets are character positions into the text_473 string with exclusive ends, so 48 to
        // 54 covers six characters and 55 to 61 another six; they must track any change to that
        // string's wording.
        spannableString.setSpan(agreementSpan, 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 55, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTv.setText(spannableString);
        // LinkMovementMethod is what lets the spans receive taps; without it the text does not
        // react.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight, so a tapped span shows no coloured background.
        agreeTv.setHighlightColor(0x00000000);
    }

    /**
     * Fades the panel out, unless it is already hidden.
     */
    public final void hide() {
        if (shown) toggle();
    }

    public final void toggle() {
        if (animating) return;
        animating = true;
        AppUtils.prepareToggle(getContext());
        ValueAnimator animator = null;
        // The view becomes visible before fading in so the fade can be seen; hiding waits for the
        // end callback instead.
        if (!shown) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            setVisibility(View.VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        // Flipped before the fade runs, so the end callback reads the new state.
        shown = !shown;
        animator.addUpdateListener(new PanelAnimationListener(2, this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the exact end value, and on fade out also removes the panel from layout
                // with GONE.
                if (shown) setAlpha(1f);
                else {
                    setAlpha(0f);
                    setVisibility(View.GONE);
                }

                // post defers the runnable until after this callback returns; it gets the
                // listener, whose agreeView field gives it this view.
                LCAgreeView.this.post(new ActionRunnable2(24, this));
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

    /**
     * End listener of the fade; the runnable it posts reads the view from it.
     */
    public abstract class AnimationListener implements Animator.AnimatorListener {
        public final LCAgreeView agreeView = LCAgreeView.this;
    }
}
