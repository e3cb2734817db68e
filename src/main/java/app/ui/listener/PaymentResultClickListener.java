/*
 * Handles clicks on the payment result screen. Both the mode 0 branch and the default branch call
 * closeResult, so every mode value ends in the same action.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;

public final class PaymentResultClickListener implements View.OnClickListener {
    public final int mode;
    public final LCPaymentResultActivity activity;

    public PaymentResultClickListener(LCPaymentResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.closeResult();
                break;
            default:
                activity.closeResult();
                break;
        }
    }
}
