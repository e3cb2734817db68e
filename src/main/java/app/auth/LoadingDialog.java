/*
 * Keeps one spinning progress Dialog for the whole process, reached through getInstance. show
 * builds the Dialog on first use or after dismiss cleared it, posts a LoadingAnimationRunner to
 * the icon view and opens the Dialog through runOnUiThread. dismiss stops the spin, closes the
 * Dialog and drops it, so the next show builds a new one for whatever Activity it is given.
 */
package app.auth;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.veldara.laibuyi.R;

public final class LoadingDialog {
    public static LoadingDialog INSTANCE;
    /**
     * Turns 0 to 360 degrees about the icon's own centre (0.5 of its width and height). The
     * constructor sets one turn per 2000 ms at constant speed, repeated Integer.MAX_VALUE times,
     * so in practice it runs until cleared.
     */
    public final RotateAnimation spinAnimation = new RotateAnimation(
            0.0f,
            360.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);
    public Dialog dialog;
    public ImageView progressIcon;

    public LoadingDialog() {
        spinAnimation.setFillAfter(true);
        spinAnimation.setDuration(2000);
        spinAnimation.setRepeatCount(Integer.MAX_VALUE);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDetachWallpaper(true);
    }

    /**
     * Both the synchronized modifier and the inner block lock LoadingDialog.class, so concurrent
     * first calls still create only one instance.
     */
    public static synchronized LoadingDialog getInstance() {
        synchronized (LoadingDialog.class) {
            if (INSTANCE == null) {
                INSTANCE = new LoadingDialog();
            }
        }
        return INSTANCE;
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void show(Activity activity) {
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(activity);
                dialog.setContentView(R.layout.view_lc_loading);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(false);
                // Overrides the setCancelable(true) above; with outside touches also off, only
                // dismiss() closes the dialog.
                dialog.setCancelable(false);
                progressIcon = dialog.findViewById(R.id.lc_loading_iv);
                progressIcon.post(new LoadingAnimationRunner(this, 0));
                activity.runOnUiThread(new DialogShowRunner(this, 0));
                return;
            }
            try {
                progressIcon.post(new LoadingAnimationRunner(this, 1));
                activity.runOnUiThread(new DialogShowRunner(this, 1));
            } catch (WindowManager.BadTokenException e) {
                // The window behind the old dialog is gone; build a new one
                dialog = null;
                // The recursive call finds dialog null, builds a new Dialog and returns from that
                // branch, so it recurses at most once.
                show(activity);
            }
        }
    }

    /**
     * A built but hidden Dialog is left in place, so a later show reuses it.
     */
    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            progressIcon.clearAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }

}
