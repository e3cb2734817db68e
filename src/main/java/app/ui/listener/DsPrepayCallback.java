/*
 * Receives the prepay reply for LCPaymentActivity and hands control on to its payment step; a
 * failure defers its handling to a task posted on the pay button's UI queue.
 */
package app.ui.listener;

import app.task.ActionRunnable2;
import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.Map;

public final class DsPrepayCallback implements RequestCallback {
    public final LCPaymentActivity activity;

    public DsPrepayCallback(LCPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        Map response = (Map) data;
        String prepayId = (String) response.get("prepay_id");
        LCPaymentActivity activity = this.activity;
        // Both ids are stored on the activity before startPayment is called, so that step can read
        // them there.
        activity.prepayId = prepayId;
        activity.orderNo = (String) response.get("order_no");
        activity.startPayment();
    }

    @Override
    public final void onFailure() {
        this.activity.payButton.post(new ActionRunnable2(16, this));
    }
}
