/*
 * Detects the soft keyboard opening and closing from changes in the window's visible height on
 * each global layout. It reports them to an optional KeyboardListener and keeps the reference
 * height in a shared IdProvider.
 */
package app.auth;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * lastHeight.height holds the last recorded visible-frame height, where 0 means none yet, so the first
 * layout only records it.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final KeyboardListener listener;
    public final IdProvider lastHeight;

    public KeyboardLayoutListener(View rootView, IdProvider lastHeight, KeyboardListener listener) {
        this.rootView = rootView;
        this.lastHeight = lastHeight;
        this.listener = listener;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        IdProvider lastHeight = this.lastHeight;
        int previousHeight = lastHeight.height;
        if (previousHeight != 0) {
            // For example, a previous height of 1800 and a current one of 1000 give diff 800,
            // above 200, so onKeyboardShown fires; going back to 1800 gives -800 and
            // onKeyboardHidden. A diff of exactly 200 or -200 counts as small.
            int diff = previousHeight - height;
            KeyboardListener listener = this.listener;
            if (diff > 200) {
                // 键盘显示了
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else if (diff < -200) {
                // 键盘隐藏了
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            } else {
                // small changes keep the previous height as reference
                return;
            }
        }
        // Reached on the first layout and after each reported change, so the new height becomes
        // the reference for the next comparison.
        lastHeight.height = height;
    }
}
