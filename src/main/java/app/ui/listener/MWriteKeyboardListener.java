/*
 * Sizes the form screen for a soft keyboard by handling show and hide events. When the keyboard
 * appears, it measures how much of the window the visible display frame leaves uncovered at the
 * bottom, ignoring a gap no larger than the navigation bar. It then subtracts a screen-height
 * difference and stores the result in the activity's keyboardHeight. Hiding the keyboard resets
 * that field to 0. Both handlers pass the stored value on to adjustForKeyboard.
 */
package app.ui.listener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

import app.auth.AppUtils;
import app.auth.KeyboardListener;

public final class MWriteKeyboardListener implements KeyboardListener {

    public MWriteKeyboardListener(LCMWriteActivity activity) {
        this.activity = activity;
    }

    public final LCMWriteActivity activity;

    @Override
    public final void onKeyboardShown() {
        LCMWriteActivity activity = this.activity;
        // The value from AppUtils.getScreenHeight is later compared with the display metrics'
        // heightPixels, and only their difference is used.
        int screenHeight = AppUtils.getScreenHeight(activity);
        int heightPixels;
        if (activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            heightPixels = metrics.heightPixels;
        } else {
            heightPixels = 0;
        }
        // Height hidden below the visible frame, ignored when it is only the navigation bar
        int hiddenHeight;
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The distance between the decor view's bottom and the visible frame's bottom;
                // Math.abs keeps it non-negative.
                int gap = Math.abs(decorView.getBottom() - rect.bottom);
                Resources systemResources = Resources.getSystem();
                int navBarHeightId = systemResources.getIdentifier("navigation_bar_height", "dimen", "android");
                // If the system exposes no navigation_bar_height resource, the threshold is 0, so
                // any positive gap counts. A gap equal to the bar height, for example 126 against
                // 126, is treated as no keyboard.
                if (gap > (navBarHeightId != 0 ? systemResources.getDimensionPixelSize(navBarHeightId) : 0)) {
                    hiddenHeight = gap;
                } else {
                    hiddenHeight = 0;
                }
            } else {
                hiddenHeight = 0;
            }
        } else {
            hiddenHeight = 0;
        }
        // The pixel difference is divided by density and rounded by adding 0.5 before the int
        // cast. Example: gap 900, screen 2400, heightPixels 2274, density 3 gives 900 - (int)(42 +
        // 0.5) = 858.
        activity.keyboardHeight = hiddenHeight - (activity != null
                ? (int) ((screenHeight - heightPixels) / activity.getResources().getDisplayMetrics().density + 0.5F)
                : 0);
        activity.adjustForKeyboard(activity.keyboardHeight);
    }

    @Override
    public final void onKeyboardHidden() {
        // Resetting the field first means later reads of keyboardHeight agree with the 0 passed to
        // adjustForKeyboard.
        activity.keyboardHeight = 0;
        activity.adjustForKeyboard(0);
    }
}
