/*
 * Routes clicks on the exchange screen by the action fixed at construction: action 0 closes the
 * screen and any other value dismisses the soft keyboard from the input field.
 */
package app.ui.listener;

import android.view.View;

import app.auth.AppUtils;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;

public final class ExchangeClickListener implements View.OnClickListener {
    public final int action;
    public final LCExChangeActivity activity;

    public ExchangeClickListener(LCExChangeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCExChangeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // The input field supplies both the context and the view whose keyboard is hidden.
                AppUtils.hideKeyboard(activity.inputEditText.getContext(), activity.inputEditText);
        }
    }
}
