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
import app.listener.ContentAlphaListener;
import app.model.NameInfo;
import app.ui.listeners.NLBuy2ClickListener;
import app.ui.listeners.NLBuy2PayListener;
import app.util.DrawableUtils;

/**
 * Purchase prompt for bazi names over the name list, with two packages: mode 1 (basic, bs,1) and
 * mode 2 (advanced, bs,2). The first button (NLBuy2PayListener 0) resets to mode 1, the second
 * (NLBuy2ClickListener 1) switches to mode 2, the pay button (NLBuy2PayListener 1) orders the
 * chosen package. Prices come from paymentModel, in cents.
 */
public class LCNLBuy2View extends LinearLayout {
    public boolean shown;
    public boolean animating;
    public int mode = 1;
    public NameInfo.NameScores paymentModel = new NameInfo.NameScores();

    public View rootView;
    public TextView btn1View;
    public LinearLayout btn2Layout;
    public TextView title3View;
    public TextView title4View;
    public TextView title5View;
    public TextView title6View;
    public TextView priceView;

    public LCNLBuy2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nlbuy2, this);
        btn1View = rootView.findViewById(R.id.lc_btn1);
        btn2Layout = rootView.findViewById(R.id.lc_btn2);
        title3View = rootView.findViewById(R.id.lc_title3_tv);
        title4View = rootView.findViewById(R.id.lc_title4_tv);
        title5View = rootView.findViewById(R.id.lc_title5_tv);
        title6View = rootView.findViewById(R.id.lc_title6_tv);
        priceView = rootView.findViewById(R.id.lc_price_tv);
        rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new NLBuy2ClickListener(this, 0));
        rootView.findViewById(R.id.lc_close_btn).setOnClickListener(new NLBuy2ClickListener(this, 0));
        btn1View.setOnClickListener(new NLBuy2PayListener(this, 0));
        btn2Layout.setOnClickListener(new NLBuy2ClickListener(this, 1));
        rootView.findViewById(R.id.lc_btn).setOnClickListener(new NLBuy2PayListener(this, 1));
        reset();
    }

    /**
     * Opens the prompt on the first package.
     */
    public final void show() {
        reset();
        if (!shown) toggleVisibility();
    }

    /**
     * Back to mode 1: the first button highlighted and the texts of the basic package (the mirror
     * of NLBuy2ClickListener's mode 2).
     */
    public final void reset() {
        mode = 1;
        btn1View.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
        btn2Layout.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_null));
        btn1View.setTextColor(getContext().getColor(R.color.white));
        title5View.setTextColor(getContext().getColor(R.color.c_626262));
        title6View.setTextColor(getContext().getColor(R.color.c_626262));
        title3View.setText(getContext().getString(R.string.text_321));
        title4View.setText(getContext().getString(R.string.lcv_nlbuy2_t4));
        updatePriceText();
    }

    /**
     * Shows the price of the current mode's package.
     */
    public final void updatePriceText() {
        double price = mode == 1 ? paymentModel.bsPrice1 : paymentModel.bsPrice2;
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
        animator.addUpdateListener(new ContentAlphaListener(6, this));
        animator.setDuration(300);
        animator.addListener(new AnimationListener(this));
        animator.start();
    }

    /**
     * Fixes the end state of the fade and then, posted, clears animating (ActionRunnable case 27).
     */
    public static final class AnimationListener implements Animator.AnimatorListener {
        public final LCNLBuy2View nlBuy2View;

        public AnimationListener(LCNLBuy2View nlBuy2View) {
            this.nlBuy2View = nlBuy2View;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (nlBuy2View.shown) {
                nlBuy2View.setAlpha(1f);
            } else {
                nlBuy2View.setAlpha(0f);
                nlBuy2View.setVisibility(GONE);
            }
            nlBuy2View.post(new ActionRunnable(27, this));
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
