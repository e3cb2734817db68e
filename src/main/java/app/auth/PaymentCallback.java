package app.auth;

import android.app.Activity;

import app.task.ReplyRunnable;
import app.callback.Callback2;
import app.callback.JsonCallback;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import app.ui.listener.VipPrepayCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the prepay reply. Results are delivered on the UI thread, and only when activity and
 * callback are non-null.
 */
public final class PaymentCallback implements JsonCallback {

    public final Activity activity;

    public final Callback2 callback;

    public PaymentCallback(LCPaymentActivity activity, Callback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        final Activity act = activity;
        if (act != null) {
            final Callback2 callback = this.callback;
            if (callback != null) {
                // The server message goes to ToastRunnable with tag 1.
                act.runOnUiThread(new ToastRunnable(act, message, callback, 1));
            }
        }
    }

    @Override
    public final void onSuccess(org.json.JSONObject object) {
        final Callback2 callback = this.callback;
        final Activity activity = this.activity;
        if (activity != null && callback != null) {
            try {
                // Expects data.data.prepay_id and data.order_no. A missing key falls to
                // ErrorToastTask type 0, which dismisses the loader, shows a toast and calls
                // onFinish.
                JSONObject data = object.getJSONObject("data");
                String prepayId = data.getJSONObject("data").getString("prepay_id");
                activity.runOnUiThread(new ReplyRunnable(prepayId, data.getString("order_no"), callback, 3));
            } catch (JSONException e) {
                e.getMessage();
                final Activity activity2 = activity;
                if (activity2 != null && callback != null) {
                    activity2.runOnUiThread(new ErrorToastTask(activity2, callback, e, 0));
                }
            }
        }
    }
}
