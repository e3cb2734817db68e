package app.auth;

import android.app.Activity;

import app.callback.Callback2;
import app.callback.JsonCallback;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import app.ui.listener.PaymentPrepayCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the buy/naming reply the same way PaymentCallback handles buy/vip: data.data.prepay_id and
 * data.order_no go to the callback on the UI thread, and only when activity and callback are
 * non-null.
 */
public final class NamingCallback implements JsonCallback {

    public final Activity activity;

    public final Callback2 callback;

    public NamingCallback(LCPaymentActivity activity, PaymentPrepayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onError(String message) {
        final Activity act = activity;
        if (act != null && callback != null) {
            // Mode 1 hides the loading dialog, shows the server message and calls onFailure.
            act.runOnUiThread(new ToastRunnable(act, message, callback, 1));
        }
    }

    @Override
    public final void onSuccess(JSONObject object) {
        final Callback2 callback = this.callback;
        final Activity activity = this.activity;
        if (activity != null && callback != null) {
            try {
                JSONObject data = object.getJSONObject("data");
                String prepayId = data.getJSONObject("data").getString("prepay_id");
                activity.runOnUiThread(new androidx.emoji2.text.g_2(prepayId, data.getString("order_no"), callback, 3));
            } catch (JSONException e) {
                e.getMessage();
                activity.runOnUiThread(new ErrorToastTask(activity, callback, e, 0));
            }
        }
    }
}
