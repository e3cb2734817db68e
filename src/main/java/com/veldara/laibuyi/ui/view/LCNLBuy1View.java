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
import app.text.SpanUtils;
import app.ui.listeners.NLBuy1ClickListener;
import app.ui.listeners.NLBuy1PayListener;
import app.util.DrawableUtils;

/**
 * Purchase prompt for high-score names over the name list, with two packages: mode 1 (10 names,
 * gs,1) and mode 2 (20 names, gs,2). The first button (NLBuy1PayListener 0) resets to mode 1,
 * the second (NLBuy1ClickListener 1) switches to mode 2, the pay button (NLBuy1PayListener 1)
 * orders the chosen package. Prices come from paymentModel, in cents.
 */
public class LCNLBuy1View extends LinearLayout {
    public boolean shown;
    public boolean animating;
    public int mode = 1;
    public NameInfo.NameScores paymentModel = new NameInfo.NameScores();

    public View rootView;
    public TextView btn1View;
    public TextView btn2View;
    public TextView title3View;
    public TextView title4View;
    public TextView title5View;
    public TextView title6View;
    public TextView title7View;
    public TextView title8View;
    public TextView title9View;
    public TextView priceView;

    public LCNLBuy1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nlbuy1, this);
        btn1View = rootView.findViewById(R.id.lc_btn1);
        btn2View = rootView.findViewById(R.id.lc_btn2);
        title3View = rootView.findViewById(R.id.lc_title3_tv);
        title4View = rootView.findViewById(R.id.lc_title4_tv);
        title5View = rootView.findViewById(R.id.lc_title5_tv);
        title6View = rootView.findViewById(R.id.lc_title6_tv);
        title7View = rootView.findViewById(R.id.lc_title7_tv);
        title8View = rootView.findViewById(R.id.lc_title8_tv);
        title9View = rootView.findViewById(R.id.lc_title9_tv);
        priceView = rootView.findViewById(R.id.lc_price_tv);
        rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new NLBuy1ClickListener(this, 0));
        rootView.findViewById(R.id.lc_close_btn).setOnClickListener(new NLBuy1ClickListener(this, 0));
        btn1View.setOnClickListener(new NLBuy1PayListener(this, 0));
        btn2View.setOnClickListener(new NLBuy1ClickListener(this, 1));
        rootView.findViewById(R.id.lc_btn).setOnClickListener(new NLBuy1PayListener(this, 1));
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
     * Back to mode 1: the first button highlighted and the texts of the 10-name package (the
     * mirror of NLBuy1ClickListener's mode 2).
     */
    public final void reset() {
        mode = 1;
        btn1View.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
        btn2View.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.lc_view_null));
        btn1View.setTextColor(getContext().getColor(R.color.white));
        btn2View.setTextColor(getContext().getColor(R.color.c_626262));
        title3View.setText(getContext().getString(R.string.text_307));
        title4View.setText(getContext().getString(R.string.lcv_nlbuy1_t4));
        title5View.setText(getContext().getString(R.string.lcv_nlbuy1_t5));
        title6View.setText(getContext().getString(R.string.lcv_nlbuy1_t6));
        title7View.setText(SpanUtils.colorize(getContext().getString(R.string.lcv_nlbuy1_t7), new String[]{getContext().getString(R.string.lcv_nlbuy1_btn1)}, new int[]{getContext().getColor(R.color.c_DB4D34)}, new int[]{16}));
        title8View.setText(getContext().getString(R.string.lcv_nlbuy1_t8));
        title9View.setText(getContext().getString(R.string.lcv_nlbuy1_t9));
        updatePriceText();
    }

    /**
     * Shows the price of the current mode's package.
     */
    public final void updatePriceText() {
        double price = mode == 1 ? paymentModel.gsPrice1 : paymentModel.gsPrice2;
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
        animator.addUpdateListener(new ContentAlphaListener(5, this));
        animator.setDuration(300);
        animator.addListener(new AnimationListener(this));
        animator.start();
    }

    /**
     * Fixes the end state of the fade and then, posted, clears animating (ActionRunnable case 26).
     */
    public static final class AnimationListener implements Animator.AnimatorListener {
        public final LCNLBuy1View nlBuy1View;

        public AnimationListener(LCNLBuy1View nlBuy1View) {
            this.nlBuy1View = nlBuy1View;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (nlBuy1View.shown) {
                nlBuy1View.setAlpha(1f);
            } else {
                nlBuy1View.setAlpha(0f);
                nlBuy1View.setVisibility(GONE);
            }
            nlBuy1View.post(new ActionRunnable(26, this));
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
