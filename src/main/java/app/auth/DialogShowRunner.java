/*
 * Runnable that shows the Dialog held by a LoadingDialog; LoadingDialog.show passes it to
 * Activity.runOnUiThread so that the show call happens on the UI thread.
 */
package app.auth;

public final class DialogShowRunner implements Runnable {
    public final LoadingDialog loadingDialog;
    public final int mode;

    public DialogShowRunner(LoadingDialog loadingDialog, int mode) {
        this.mode = mode;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                loadingDialog.dialog.show();
                return;
            default:
                loadingDialog.dialog.show();
                return;
        }
    }
}
