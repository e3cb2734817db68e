package app.ui.listener;

import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

/**
 * Passed to AccountGenerateCallback on the account-generation path; success finishes login and errors do
 * nothing here.
 */
public final class FastLoginNewAccountCallback implements RequestCallback {
    public final LCFastLoginActivity activity;

    public FastLoginNewAccountCallback(LCFastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        LCFastLoginActivity activity = this.activity;
        activity.finishLogin();
    }

    @Override
    public final void onFailure() {
    }
}
