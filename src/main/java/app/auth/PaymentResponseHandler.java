package app.auth;

import android.app.Activity;
import android.os.Handler;

import app.task.ValueActionRunnable;
import app.callback.RequestCallback;
import app.callback.JsonCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls order status. orderCounter is read here but not increased, and it is reset to 0 whenever
 * polling ends so the next order starts from zero.
 */
public final class PaymentResponseHandler implements JsonCallback {

    public final Activity activity;

    public final RemoteApi parent;

    public final RequestCallback callback;

    public final String tag;

    public PaymentResponseHandler(RemoteApi parent, Activity activity, RequestCallback callback, String tag) {
        this.parent = parent;
        this.activity = activity;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onError(String message) {
        // While orderCounter is at most 2, a failed request is retried after 3 s. Past that,
        // PayResultTask 2 ends the polling.
        int count = this.parent.orderCounter;
        RequestCallback callback = this.callback;
        Activity activity = this.activity;
        if (count <= 2) {
            if (activity != null && callback != null) {
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none.
                new Handler().postDelayed(new RetryTask(this, this.activity, tag, this.callback, 2), 3000);
            }
        } else {
            parent.orderCounter = 0;
            activity.runOnUiThread(new PayResultTask(activity, callback, 2));
        }
    }

    @Override
    public final void onSuccess(JSONObject object) {
        final Activity activity;
        RequestCallback callback;
        final RemoteApi parent = this.parent;
        final RequestCallback callback2 = this.callback;
        final Activity activity2 = this.activity;
        if (activity2 != null && callback2 != null) {
            try {
                JSONObject data = object.getJSONObject("data");
                Runnable dialogTask;
                Boolean status = data.getBoolean("status");
                int paymentType = data.getInt("type");
                HashMap map = new HashMap();
                // Map values are strings: status true and type 2 give {status="1", type="2"}.
                map.put("status", status.booleanValue() ? "1" : "0");
                map.put("type", paymentType + "");
                if (status.booleanValue()) {
                    parent.orderCounter = 0;
                    // Type 3 also needs extra.qr_url and extra.wx_account. A missing key throws
                    // and is handled like an unparsable reply below.
                    if (paymentType == 3) {
                        JSONObject wxData = data.getJSONObject("extra");
                        String qrUrl = wxData.getString("qr_url");
                        String wxAccount = wxData.getString("wx_account");
                        map.put("qr_url", qrUrl);
                        map.put("wx_account", wxAccount);
                    }
                    dialogTask = new ValueActionRunnable(callback2, 5, map);
                } else {
                    // 3次及以内，再次进行订单查询
                    if (parent.orderCounter <= 2) {
                        if (activity2 != null && callback2 != null) {
                            new Handler().postDelayed(new RetryTask(this, this.activity, tag, this.callback, 0), 3000);
                        }
                        return;
                    }
                    parent.orderCounter = 0;
                    dialogTask = new PayResultTask(activity2, callback2, 0);
                }
                activity2.runOnUiThread(dialogTask);
            } catch (JSONException e) {
                e.getMessage();
                if (parent.orderCounter <= 2) {
                    if (activity2 != null && callback2 != null) {
                        new Handler().postDelayed(new RetryTask(this, this.activity, tag, this.callback, 1), 3000);
                    }
                    return;
                }
                parent.orderCounter = 0;
                activity = activity2;
                callback = callback2;
                activity.runOnUiThread(new PayResultTask(activity, callback, 1));
            }
        }
    }
}
