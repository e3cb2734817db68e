/*
 * Resets the VIP screen's scroll view to the top-left once, on the first global layout after the
 * listener is registered.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;

import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipScrollResetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LCVIPActivity activity;

    public VipScrollResetListener(LCVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        LCVIPActivity activity = this.activity;
        activity.scrollView.scrollTo(0, 0);
        // Removing the listener stops later layout passes from pulling the view back to the top.
        activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
