/*
 * Reports a request's success to a RequestCallback with a null result when run. Mode 0 first
 * dismisses the LoadingDialog and tolerates a null callback, while every other mode calls
 * onSuccess directly and needs a non-null callback.
 */
package app.auth;

import app.callback.RequestCallback;

public final class SuccessRunnable implements Runnable {
    public final RequestCallback callback;
    public final int mode;

    public SuccessRunnable(RequestCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        RequestCallback callback = this.callback;
        switch (mode) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
            default:
                callback.onSuccess(null);
                return;
        }
    }
}
