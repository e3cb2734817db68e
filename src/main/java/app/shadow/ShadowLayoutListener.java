/*
 * Keeps only the first child of an LCShadowImageView after each layout pass, hands that child the
 * view's cornerRadius and then sets view.ready. Child 0 must be a ShadowRoundImageView; with no
 * children, getChildAt(0) returns null and setRound throws.
 */
package app.shadow;

import android.view.View;
import android.view.ViewTreeObserver;

import com.veldara.laibuyi.custom.shadow.LCShadowImageView;

public final class ShadowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LCShadowImageView view;

    public ShadowLayoutListener(LCShadowImageView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // drop every child but the first, which is the rounded image
        int childCount = view.getChildCount();
        // Walking from the last index down keeps removals from shifting the indices still to be
        // visited.
        for (int i = childCount - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            if (i != 0) {
                view.removeView(child);
                view.getChildCount();
            } else {
                childCount = view.getChildCount();
            }
        }
        ((ShadowRoundImageView) view.getChildAt(0)).setRound(view.cornerRadius);
        view.ready = true;
    }
}
