/*
 * Runnable that calls the callback's onSuccess with null. Mode 0, which submitFeedback uses, first
 * closes the shared LoadingDialog; any other mode leaves it open.
 */
package app.auth;

public final class SuccessRunner implements Runnable {
    public final app.callback.RequestCallback callback;
    public final int mode;

    public SuccessRunner(app.callback.RequestCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                callback.onSuccess(null);
                return;
            default:
                callback.onSuccess(null);
                return;
        }
    }
}
