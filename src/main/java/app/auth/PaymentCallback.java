/*
 * Handles the JSON reply to a payment request made from a payment activity. On success it takes
 * the prepay id and order number from the data object and posts ReplyRunnable tag 3 to the UI
 * thread. An error message is posted through ToastRunnable. Nothing is posted when activity or
 * callback is null.
 */
package app.auth;

import android.app.Activity;

import app.task.ReplyRunnable;
import app.callback.RequestCallback;
import app.callback.JsonCallback;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import app.ui.listener.VipPrepayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCallback implements JsonCallback {

    public final Activity activity;

    public final RequestCallback callback;

    public PaymentCallback(LCPaymentActivity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        final Activity act = activity;
        if (act != null) {
            final RequestCallback callback = this.callback;
            if (callback != null) {
                // The server message goes to ToastRunnable with tag 1.
                act.runOnUiThread(new ToastRunnable(act, message, callback, 1));
            }
        }
    }

    @Override
    public final void onSuccess(org.json.JSONObject response) {
        final RequestCallback callback = this.callback;
        final Activity activity = this.activity;
        if (activity != null && callback != null) {
            try {
                // Expects data.data.prepay_id and data.order_no. A missing key falls to
                // ErrorToastTask type 0, which dismisses the loader, shows a toast and calls
                // onFailure.
                JSONObject data = response.getJSONObject("data");
                // For a reply like {data: {order_no: N, data: {prepay_id: P}}}, P and N are passed
                // on, prepay id first.
                String prepayId = data.getJSONObject("data").getString("prepay_id");
                activity.runOnUiThread(new ReplyRunnable(prepayId, data.getString("order_no"), callback, 3));
            } catch (JSONException e) {
                final Activity currentActivity = activity;
                if (currentActivity != null && callback != null) {
                    // Posted with runOnUiThread because ErrorToastTask shows a toast and must run
                    // on the UI thread.
                    currentActivity.runOnUiThread(new ErrorToastTask(currentActivity, callback, e, 0));
                }
            }
        }
    }
}
