package app.ui.handler;

import app.auth.AppUtils;
import app.auth.KeyboardListener;

public final class FormKeyboardListener implements KeyboardListener {
    public final VerifyFragment host;

    /**
     * Hides the keyboard for focusedInput only when that field is non-null; the shown event is
     * ignored.
     */
    @Override
    public final void onKeyboardHidden() {
        final VerifyFragment host = this.host;
        if (host.focusedInput != null) {
            AppUtils.hideKeyboard(host.getActivityContext(), host.focusedInput);
        }
    }

    @Override
    public final void onKeyboardShown() {
    }

    public FormKeyboardListener(VerifyFragment verifyFragment) {
        this.host = verifyFragment;
    }
}
