/*
 * Dispatches clicks on LCFeeBackActivity by a fixed action code: 0 closes the screen, 1 dismisses
 * the keyboard, and any other code opens the image picker through pickImage.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.auth.AppUtils;

import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;

public final class FeeBackClickListener implements View.OnClickListener {
    public final int action;
    public final LCFeeBackActivity activity;

    public FeeBackClickListener(LCFeeBackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCFeeBackActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                EditText editText = activity.contentEdit;
                // The keyboard is hidden from both fields only when both exist; if either field is
                // null, the click does nothing.
                if (editText != null && activity.contactEdit != null) {
                    AppUtils.hideKeyboard(activity, editText);
                    AppUtils.hideKeyboard(activity, activity.contactEdit);
                    return;
                }
                return;
            default:
                activity.pickImage();
        }
    }
}
