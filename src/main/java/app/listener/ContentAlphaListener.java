package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update step of a dialog's fade: the animated value (0 to 1 when opening, 1 to 0 when closing)
 * becomes the view's alpha. type names the view: 1 LCAlertView, 2 LCFilterPop2View,
 * 3 LCFilterPop3View, 4 LCMWAlert1View, 5 LCNLBuy1View, 6 LCNLBuy2View, 7 LCNLBuy3View,
 * 8 LCVIPInfoView, 9 LCVIPSuccessView, 10 LCVIPView; all of them fade the same way.
 */
public final class ContentAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    public ContentAlphaListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.setAlpha((Float) animator.getAnimatedValue());
    }
}
