/*
 * Completes the stored-account login path started by FastLoginClickListener: a successful reply
 * calls finishLogin on the activity, while a failure does nothing here.
 */
package app.ui.listener;

import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

public final class FastLoginStoredAccountCallback implements RequestCallback {
    public final LCFastLoginActivity activity;

    public FastLoginStoredAccountCallback(LCFastLoginActivity activity) {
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
