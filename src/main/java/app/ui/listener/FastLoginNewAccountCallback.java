package app.ui.listener;

import app.callback.Callback2;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

/**
 * Passed to LoginCallback on the account-generation path; success finishes login and errors do
 * nothing here.
 */
public final class FastLoginNewAccountCallback implements Callback2 {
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
