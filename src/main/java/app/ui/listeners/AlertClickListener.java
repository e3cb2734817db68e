/*
 * Handles clicks for an LCAlertView, with type choosing the action: type 0 toggles the view, and
 * any other type calls the view's lcClickCallBack with a null argument.
 */
package app.ui.listeners;

import android.view.View;

import app.callback.ActionCallback;

import com.veldara.laibuyi.ui.view.LCAlertView;

public final class AlertClickListener
        implements View.OnClickListener {
    public final int type;
    public final LCAlertView alertView;

    public AlertClickListener(LCAlertView alertView, int type) {
        this.type = type;
        this.alertView = alertView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCAlertView alertView = this.alertView;
        switch (type) {
            case 0:
                alertView.toggle();
                break;
            default:
                // Read at click time, so a callback set after this listener was made is still
                // used; with none set, the click does nothing.
                ActionCallback actionCallback = alertView.lcClickCallBack;
                if (actionCallback != null) {
                    actionCallback.onAction(null);
                    break;
                }
                break;
        }
    }
}
