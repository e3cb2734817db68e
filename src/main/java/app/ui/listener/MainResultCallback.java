package app.ui.listener;

import app.auth.LoginManager;
import app.callback.Callback2;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainResultCallback implements Callback2 {

    public final LCMainActivity activity;

    public MainResultCallback(LCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // On success, re-initialise one-key login with false, then reload the category list.
        // Errors change nothing on screen.
        LoginManager.getInstance().initOneKeySdk(activity, false);
        activity.nameTestFragment.refresh();
    }

    @Override
    public void onFailure() {
        // Ignore
    }

}
