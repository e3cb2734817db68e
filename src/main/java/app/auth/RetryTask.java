/*
 * Runs a scheduled re-check of an order by calling verifyOrder on the handler's RemoteApi with the
 * stored activity, callback and order number. The action value records why the retry was
 * scheduled: 0 for an unpaid reply, 1 for an unparsable one and 2 for a request error. Every
 * branch makes the same call.
 */
package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

public final class RetryTask implements Runnable {

    public final int action;

    public final PaymentResponseHandler handler;

    public final Activity activity;

    public final String orderNo;

    public final RequestCallback callback;

    public RetryTask(PaymentResponseHandler handler, Activity activity, String orderNo, RequestCallback callback, int action) {
        this.action = action;
        this.handler = handler;
        this.activity = activity;
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                handler.remoteApi.verifyOrder(activity, callback, orderNo);
                break;

            case 1:
                handler.remoteApi.verifyOrder(activity, callback, orderNo);
                break;

            default:
                handler.remoteApi.verifyOrder(activity, callback, orderNo);
                break;
        }
    }
}
