package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

/**
 * A failed feedback post: hides the loading dialog, shows the server's message and calls
 * onFailure. Runs on the UI thread; activity and callback must be non-null.
 */
public final class ErrorMessageRunner implements Runnable {
    public final Activity activity;
    public final RequestCallback callback;
    public final String message;

    public ErrorMessageRunner(Activity activity, RequestCallback callback, String message) {
        this.activity = activity;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        LoadingDialog.getInstance().dismiss();
        AppUtils.showToast(activity, message);
        callback.onFailure();
    }
}
