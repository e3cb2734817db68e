/*
 * Runnable that reports a failed request by calling the callback's onFailure;
 * RecordListCallback.onError hands it to runOnUiThread so the failure reaches the callback on the
 * UI thread.
 */
package app.auth;

public final class ErrorCallbackRunner implements Runnable {
    public final app.callback.RequestCallback callback;
    public final int mode;

    public ErrorCallbackRunner(app.callback.RequestCallback callback, String message, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onFailure();
                return;
            default:
                callback.onFailure();
                return;
        }
    }
}
