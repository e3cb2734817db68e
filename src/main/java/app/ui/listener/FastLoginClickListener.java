/*
 * Handles the fast-login screen's buttons: action 0 closes the screen, and any other action first
 * requires the agreement button to be selected. It then logs in with the account saved in shared
 * preferences, or, when none is saved, shows the loading dialog and asks the server for a new
 * account. That reply passes through AccountGenerateCallback to FastLoginNewAccountCallback.
 */
package app.ui.listener;

import android.view.View;

import app.auth.ApiClient;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.AccountGenerateCallback;
import app.auth.RemoteApi;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

public final class FastLoginClickListener implements View.OnClickListener {
    public final int action;
    public final LCFastLoginActivity activity;

    public FastLoginClickListener(LCFastLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCFastLoginActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // The agreement button's selected state is the consent flag; when it is off, only
                // the toast is shown and no request is sent.
                boolean isServiceChecked = activity.agreeButton.isSelected();
                if (!isServiceChecked) {
                    AppUtils.showToast(activity, activity.getString(R.string.text_487));
                }
                if (isServiceChecked) {
                    // Name and password both come from the lc_name_data preferences file, opened
                    // in private mode 0, and default to an empty string; a saved name with an
                    // empty password still takes the account-generation branch.
                    String username = activity.getSharedPreferences("lc_name_data", 0).getString("lc_account", "");
                    String password = activity.getSharedPreferences("lc_name_data", 0).getString("lc_password", "");
                    RemoteApi remoteApi = RemoteApi.INSTANCE;
                    // Log in with the stored account, or generate a new one first.
                    if (username != null && username.length() > 0 && password != null && password.length() > 0) {
                        remoteApi.login(activity, 1, "", username, password, new FastLoginStoredAccountCallback(activity));
                    } else {
                        FastLoginNewAccountCallback newAccountCallback = new FastLoginNewAccountCallback(activity);
                        // Checking isShowing first avoids calling show again on a dialog that is
                        // already visible from an earlier tap.
                        if (!LoadingDialog.getInstance().isShowing()) {
                            LoadingDialog.getInstance().show(activity);
                        }
                        ApiClient.get(activity, ApiClient.getBaseUrl() + "account/generate", new AccountGenerateCallback(activity, newAccountCallback));
                    }
                }
        }
    }
}
