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

import app.task.ActionRunnable2;
import app.auth.AppUtils;
import app.callback.ActionCallback;
import app.click.LCClickHandler;
import app.listener.PanelAnimationListener;
import app.model.NameInfo;
import app.ui.listeners.NLBuyMorePayListener;

/**
 * Prompt to unlock more names of the list. Type 1 (mode 1) sells the next names (lock_price) and
 * has an "unlock all" link (LCClickHandler 14, action "1" to clickCallback); type 2 (mode 2) sells
 * all of them (lock_all). The mask and the close button close it (NLBuyMorePayListener 0), the
 * pay button orders (NLBuyMorePayListener 1). Prices come from paymentModel, in cents.
 */
public class LCNLBuyMoreView extends LinearLayout {
    public boolean shown;
    public boolean animating;
    public int mode = 1;
    public NameInfo.NameScores paymentModel = new NameInfo.NameScores();
    public ActionCallback clickCallback;

    public View rootView;
    public TextView titleView;
    public TextView contentView;
    public TextView priceView;
    public View moreButton;

    public LCNLBuyMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nlbuy_more, this);
        titleView = rootView.findViewById(R.id.lc_title1_tv);
        contentView = rootView.findViewById(R.id.lc_title2_tv);
        priceView = rootView.findViewById(R.id.lc_price_tv);
        moreButton = rootView.findViewById(R.id.lc_more_btn);
        rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new NLBuyMorePayListener(this, 0));
        rootView.findViewById(R.id.lc_close_btn).setOnClickListener(new NLBuyMorePayListener(this, 0));
        rootView.findViewById(R.id.lc_btn).setOnClickListener(new NLBuyMorePayListener(this, 1));
        moreButton.setOnClickListener(new LCClickHandler(14, this));
    }

    /**
     * 1 offers the next names with the "unlock all" link; 2 offers all names, without the link.
     */
    public void setLcType(int type) {
        mode = type;
        if (type == 1) {
            titleView.setText(getContext().getString(R.string.text_351));
            contentView.setText(getContext().getString(R.string.lcv_more1_content));
            moreButton.setVisibility(VISIBLE);
        } else {
            titleView.setText(getContext().getString(R.string.text_39));
            contentView.setText(getContext().getString(R.string.lcv_more2_content));
            moreButton.setVisibility(GONE);
        }
        updatePriceText();
    }

    public void setLcClickCallBack(ActionCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Shows the price of the current mode's order.
     */
    public final void updatePriceText() {
        double price = mode == 1 ? paymentModel.lockPrice : paymentModel.lockAllPrice;
        priceView.setText(String.format("¥%.2f", price / 100.0));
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
            updatePriceText();
            animator = ValueAnimator.ofFloat(0f, 1f);
            setVisibility(VISIBLE);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0f);
        }
        // Flipped before the fade, so the end listener sees the target state.
        shown = !shown;
        animator.addUpdateListener(new PanelAnimationListener(5, this));
        animator.setDuration(300);
        animator.addListener(new AnimationListener(this));
        animator.start();
    }

    /**
     * Fixes the end state of the fade and then, posted, clears animating (ActionRunnable2 case 28).
     */
    public static final class AnimationListener implements Animator.AnimatorListener {
        public final LCNLBuyMoreView nlBuyMoreView;

        public AnimationListener(LCNLBuyMoreView nlBuyMoreView) {
            this.nlBuyMoreView = nlBuyMoreView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (nlBuyMoreView.shown) {
                nlBuyMoreView.setAlpha(1f);
            } else {
                nlBuyMoreView.setAlpha(0f);
                nlBuyMoreView.setVisibility(GONE);
            }
            nlBuyMoreView.post(new ActionRunnable2(28, this));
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
