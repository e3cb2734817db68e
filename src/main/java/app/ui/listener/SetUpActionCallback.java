package app.ui.listener;

import android.content.pm.PackageManager;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;

import java.io.Serializable;

import app.auth.ApiClient;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.Navigator;
import app.auth.LogoutRequestCallback;
import app.callback.ActionCallback;
import okhttp3.FormBody;
import app.base.BaseListAdapter;

/**
 * Serves the settings screen as both its list item click handler and the action handler that
 * performs logout. Item clicks open web pages, show the version, or show one of two alert views
 * held by the activity. onAction shows the shared loading dialog and posts a logout request, with
 * a SetUpLogoutCallback passed inside a LogoutRequestCallback to handle the result.
 */
public final class SetUpActionCallback implements ActionCallback, BaseListAdapter.ItemClickCallback {

    public SetUpActionCallback(LCSetUpActivity activity) {
        this.activity = activity;
    }

    public final LCSetUpActivity activity;

    @Override
    public final void onAction(Serializable result) {
        SetUpLogoutCallback logoutCallback = new SetUpLogoutCallback(activity);
        // The singleton dialog is shown only when it is not already showing, so repeated actions
        // do not show it twice.
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        // The logout request sends an empty form body; LogoutRequestCallback receives the response
        // together with the logout callback.
        FormBody body = new FormBody.Builder().build();
        // The endpoint is the base URL from ApiClient with "logout" appended.
        ApiClient.post(activity, ApiClient.getBaseUrl() + "logout", body, new LogoutRequestCallback(activity, logoutCallback));
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Positions: 0 opens the policy page, 1 the agreement page, 2 toasts the version, 3 the
        // deletion alert, 4 the logout alert. Any other position does nothing.
        String title;
        String url;
        // Positions 0 and 1 only pick a title and URL, then fall through to the shared
        // Navigator.openWeb call after the branches. Every other branch returns before it.
        if (position == 0) {
            title = activity.getString(R.string.text_146);
            url = AppState.getInstance().privacyPolicyUrl;
        } else if (position == 1) {
            title = activity.getString(R.string.text_147);
            url = AppState.getInstance().userTermsUrl;
        } else if (position == 2) {
            String versionName;
            try {
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package cannot be found, the toast shows "--" instead of a version name.
                versionName = "--";
            }
            AppUtils.showToast(activity, versionName);
            return;
        } else {
            LCAlertView alertView;
            if (position == 3) {
                alertView = activity.deleteAccountAlert;
            } else if (position == 4) {
                alertView = activity.logoutAlert;
            } else {
                return;
            }
            alertView.show();
            return;
        }
        Navigator.openWeb(activity, title, url);
    }
}
