/*
 * Dismisses the LoadingDialog instance if it is showing; UploadCallback posts it when a response
 * has no body.
 */
package app.auth;

public final class LoadingHideRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().dismiss();
        }
    }
}
