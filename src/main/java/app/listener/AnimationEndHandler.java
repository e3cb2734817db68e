package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndHandler extends AnimatorListenerAdapter {

    public final DropdownController dropdown;

    public AnimationEndHandler(DropdownController dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final DropdownController controller = dropdown;
        // Update state first, then start showAnimator, so each animation end starts the next one.
        controller.updateState();
        controller.showAnimator.start();
    }
}
