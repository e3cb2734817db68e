/*
 * After a successful config request, calls LoginManager.initOneKeySdk with the main activity and
 * false, then refreshes nameTestFragment. A failure does nothing.
 */
package app.ui.listener;

import app.auth.LoginManager;
import app.callback.RequestCallback;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainConfigCallback implements RequestCallback {

    public final LCMainActivity activity;

    public MainConfigCallback(LCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoginManager.getInstance().initOneKeySdk(activity, false);
        activity.nameTestFragment.refresh();
    }

    @Override
    public void onFailure() {
        // Ignore
    }

}
