package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.veldara.laibuyi.ui.view.LCNameLNView;

/**
 * Update step of a panel's toggle. type names the view: 2 LCAgreeView, 3 LCFilterPop1View,
 * 4 LCMNStyleView, 5 LCNLBuyMoreView, 6 LCNLFilter1View and 7 LCNLFilter2View fade, taking the
 * animated value (0 to 1 or back) as their alpha. 8 is LCNameLNView, whose value runs from 0 to
 * minus the content height: the content slides up from below the bottom edge while the mask
 * fades in.
 */
public final class PanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    public PanelAnimationListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        switch (type) {
            case 8: {
                LCNameLNView nameLNView = (LCNameLNView) view;
                int height = nameLNView.contentView.getHeight();
                nameLNView.contentView.setTranslationY(height + value);
                // Before the first layout the height is 0 and the range is empty: the mask shows
                // at once.
                nameLNView.mMaskView.setAlpha(height == 0 ? 1f : -value / height);
                return;
            }
            default:
                view.setAlpha(value);
        }
    }
}
