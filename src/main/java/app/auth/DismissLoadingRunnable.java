/*
 * Hides the LoadingDialog instance when run, and UploadCallback posts it to the UI thread after
 * failures. The isShowing check makes a run after the dialog has closed do nothing.
 */
package app.auth;

public final class DismissLoadingRunnable implements Runnable {
    public final int mode;

    public DismissLoadingRunnable(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every mode, including the 0 and 1 that UploadCallback passes, runs the same
        // dismiss-if-showing step.
        switch (this.mode) {
            case 0:
                if (LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                    break;
                }
                break;
            default:
                if (LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                    break;
                }
                break;
        }
    }
}
