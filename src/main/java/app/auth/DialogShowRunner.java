package app.auth;

/**
 * Shows the holder's dialog. Both modes behave the same; LoadingDialog passes 0 for a new dialog
 * and 1 for a reused one.
 */
public final class DialogShowRunner implements Runnable {
    public final LoadingDialog loadingHolder;
    public final int mode;

    public DialogShowRunner(LoadingDialog loadingHolder, int mode) {
        this.mode = mode;
        this.loadingHolder = loadingHolder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                loadingHolder.dialog.show();
                return;
            default:
                loadingHolder.dialog.show();
                return;
        }
    }
}
