/*
 * Delivers a request outcome to a RequestCallback and is posted to the UI thread. Mode 3 is the
 * only success and passes the stored message to onSuccess; UploadCallback uses it for the uploaded
 * path.
 */
package app.auth;

import app.callback.RequestCallback;

public final class MessageRunnable implements Runnable {
    public final RequestCallback callback;
    public final String message;
    public final int mode;

    public MessageRunnable(RequestCallback callback, String message, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        RequestCallback callback = this.callback;
        // Mode 0 and any unnamed mode also dismiss the LoadingDialog before onFailure, while 1, 2
        // and 4 only call onFailure and ignore the message. The callback must be non-null.
        switch (mode) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                callback.onFailure();
                return;
            case 1:
                callback.onFailure();
                return;
            case 2:
                callback.onFailure();
                return;
            case 3:
                callback.onSuccess(this.message);
                return;
            case 4:
                callback.onFailure();
                return;
            default:
                LoadingDialog.getInstance().dismiss();
                callback.onFailure();
                return;
        }
    }
}
