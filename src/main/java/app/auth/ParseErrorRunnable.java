/*
 * Reports a JSON parsing failure to a RequestCallback when run on the UI thread. Mode 0 first
 * dismisses the LoadingDialog, and every other mode only calls onFailure. The callback must be
 * non-null.
 */
package app.auth;

import org.json.JSONException;

import app.callback.RequestCallback;

public final class ParseErrorRunnable implements Runnable {
    public final RequestCallback callback;
    public final JSONException error;
    public final int mode;

    public ParseErrorRunnable(RequestCallback callback, JSONException error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RequestCallback callback = this.callback;
        JSONException error = this.error;
        switch (mode) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                callback.onFailure();
                return;
            default:
                callback.onFailure();
                return;
        }
    }
}
