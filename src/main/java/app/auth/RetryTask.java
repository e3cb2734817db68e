package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

/**
 * PaymentResponseHandler posts this with a delay. Every action re-runs verifyOrder with the same
 * arguments. action only records which path scheduled the retry: 0 unpaid, 1 unparsable reply, 2
 * request error.
 */
public final class RetryTask implements Runnable {

    public final int action;

    public final PaymentResponseHandler owner;

    public final Activity activity;

    public final String message;

    public final RequestCallback callback;

    public RetryTask(PaymentResponseHandler owner, Activity activity, String message, RequestCallback callback, int action) {
        this.action = action;
        this.owner = owner;
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.parent.verifyOrder(activity, callback, message);
                break;

            case 1:
                owner.parent.verifyOrder(activity, callback, message);
                break;

            default:
                owner.parent.verifyOrder(activity, callback, message);
                break;
        }
    }
}
