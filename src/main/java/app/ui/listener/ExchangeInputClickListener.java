/*
 * Handles clicks on the exchange screen by a fixed action code: action 0 checks the input field
 * and any other value hides the keyboard from it.
 */
package app.ui.listener;

import android.view.View;

import app.auth.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCExChangeActivity;

public final class ExchangeInputClickListener implements View.OnClickListener {
    public final int action;
    public final LCExChangeActivity activity;

    public ExchangeInputClickListener(LCExChangeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCExChangeActivity activity = this.activity;
        switch (action) {
            case 0:
                // Input is trimmed first, so an entry of only spaces, such as "   ", counts as
                // empty and brings up the toast.
                if (activity.inputEditText.getText().toString().trim().length() == 0) {
                    AppUtils.showToast(activity, activity.getString(R.string.text_132));
                    return;
                }
                return;
            default:
                AppUtils.hideKeyboard(activity.inputEditText.getContext(), activity.inputEditText);
        }
    }
}
