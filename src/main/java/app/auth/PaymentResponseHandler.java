/*
 * Polls an order's payment state, since each reply to order verification comes here. While
 * remoteApi.orderCounter is 2 or less, an unpaid reply, an unparsable reply or a request error
 * schedules a RetryTask that calls remoteApi.verifyOrder again after 3 seconds. Past that limit,
 * the counter is reset to 0 and PayResultTask reports the failure. A paid reply also resets the
 * counter and passes a status map to the callback. This class only reads and resets orderCounter;
 * it never increments it.
 */
package app.auth;

import android.app.Activity;
import android.os.Handler;

import app.task.ValueActionRunnable;
import app.callback.RequestCallback;
import app.callback.JsonCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseHandler implements JsonCallback {

    public final Activity activity;

    public final RemoteApi remoteApi;

    public final RequestCallback callback;

    public final String orderNo;

    public PaymentResponseHandler(RemoteApi remoteApi, Activity activity, RequestCallback callback, String orderNo) {
        this.remoteApi = remoteApi;
        this.activity = activity;
        this.callback = callback;
        this.orderNo = orderNo;
    }

    @Override
    public final void onError(String message) {
        int count = this.remoteApi.orderCounter;
        RequestCallback callback = this.callback;
        Activity activity = this.activity;
        if (count <= 2) {
            if (activity != null && callback != null) {
                // new Handler() binds to the Looper of the thread calling onError, and RetryTask
                // runs there 3000 ms later; action 2 marks a request error.
                new Handler().postDelayed(new RetryTask(this, this.activity, orderNo, this.callback, 2), 3000);
            }
        } else {
            remoteApi.orderCounter = 0;
            activity.runOnUiThread(new PayResultTask(activity, callback, 2));
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        final Activity activity;
        RequestCallback callback;
        final RemoteApi remoteApi = this.remoteApi;
        final RequestCallback currentCallback = this.callback;
        final Activity currentActivity = this.activity;
        if (currentActivity != null && currentCallback != null) {
            try {
                JSONObject data = response.getJSONObject("data");
                Runnable resultTask;
                Boolean status = data.getBoolean("status");
                int paymentType = data.getInt("type");
                HashMap map = new HashMap();
                // The map holds strings: status "1" or "0" and type as text. For type 3 the extra
                // object's qr_url and wx_account are added, so a paid type 3 reply gives {status:
                // "1", type: "3", qr_url, wx_account}.
                map.put("status", status.booleanValue() ? "1" : "0");
                map.put("type", paymentType + "");
                if (status.booleanValue()) {
                    remoteApi.orderCounter = 0;
                    if (paymentType == 3) {
                        JSONObject wxData = data.getJSONObject("extra");
                        String qrUrl = wxData.getString("qr_url");
                        String wxAccount = wxData.getString("wx_account");
                        map.put("qr_url", qrUrl);
                        map.put("wx_account", wxAccount);
                    }
                    // Tag 5 delivers the map as the successful payment result.
                    resultTask = new ValueActionRunnable(currentCallback, 5, map);
                } else {
                    // 3次及以内，再次进行订单查询
                    if (remoteApi.orderCounter <= 2) {
                        if (currentActivity != null && currentCallback != null) {
                            new Handler().postDelayed(new RetryTask(this, this.activity, orderNo, this.callback, 0), 3000);
                        }
                        return;
                    }
                    remoteApi.orderCounter = 0;
                    resultTask = new PayResultTask(currentActivity, currentCallback, 0);
                }
                currentActivity.runOnUiThread(resultTask);
            } catch (JSONException e) {
                // Reached when data, status or type is missing, or, for type 3, extra, qr_url or
                // wx_account is missing. Retries here use action 1 under the same limit.
                if (remoteApi.orderCounter <= 2) {
                    if (currentActivity != null && currentCallback != null) {
                        new Handler().postDelayed(new RetryTask(this, this.activity, orderNo, this.callback, 1), 3000);
                    }
                    return;
                }
                remoteApi.orderCounter = 0;
                activity = currentActivity;
                callback = currentCallback;
                activity.runOnUiThread(new PayResultTask(activity, callback, 1));
            }
        }
    }
}
