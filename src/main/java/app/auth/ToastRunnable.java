/*
 * Shows a server message as a toast on the given activity and then calls the RequestCallback's
 * onFailure; callers post it to the UI thread so the toast can be shown.
 */
package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final RequestCallback callback;
    public final String message;
    public final int mode;

    public ToastRunnable(Activity activity, String message, RequestCallback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RequestCallback callback = this.callback;
        String message = this.message;
        Activity activity = this.activity;
        // Only mode 1 also dismisses the LoadingDialog; 0 and every unnamed mode, such as 2, 3 or
        // 4, just toast and fail. The callback must be non-null.
        switch (mode) {
            case 0:
                AppUtils.showToast(activity, message);
                callback.onFailure();
                return;
            case 1:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, message);
                callback.onFailure();
                return;
            default:
                AppUtils.showToast(activity, message);
                callback.onFailure();
                return;
        }
    }
}
