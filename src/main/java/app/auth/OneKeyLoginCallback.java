/*
 * Receives the outcome of the auth page opened by LoginManager.startOneKeyLogin. For code 1000,
 * msg is parsed as JSON and its token is sent to RemoteApi.login, with LoginResultCallback
 * handling the reply. Code 1011 only closes the loading dialog. Other codes close the dialog, show
 * the reply's message or text_414, and hide the SDK's loading indicator.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.OneKeyLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneKeyLoginCallback implements OneKeyLoginListener {
    public final Activity activity;
    public final LoginManager loginManager;

    public OneKeyLoginCallback(LoginManager loginManager, Activity activity) {
        this.loginManager = loginManager;
        this.activity = activity;
    }

    @Override
    public final void getOneKeyLoginStatus(int code, String msg) {
        String message;
        Activity activity = this.activity;
        if (code == 1000) {
            try {
                JSONObject json = new JSONObject(msg);
                // getString throws when "token" is missing or null, which sends control to the
                // catch below; a malformed msg does the same through the JSONObject constructor.
                String token = json.getString("token");
                RemoteApi.INSTANCE.login(activity, 512, token, "", "",
                        new LoginResultCallback(activity));
                return;
            } catch (JSONException e) {
                // If the token cannot be read, fastLoginEnabled picks the fallback: open
                // LCFastLoginActivity, or else show the generic error text.
                LoadingDialog.getInstance().dismiss();
                if (AppState.getInstance().fastLoginEnabled) {
                    try {
                        // A failure while closing the auth page is ignored, so the fallback
                        // activity still opens.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    } catch (Exception ex) {
                    }
                    Intent intent = new Intent(activity,
                            LCFastLoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                message = activity.getString(R.string.text_414);
            }
        } else {
            if (code == 1011) {
                LoadingDialog.getInstance().dismiss();
                return;
            }
            LoadingDialog.getInstance().dismiss();
            if (activity == null) {
                return;
            }
            // Default text, replaced by the "message" field when msg is JSON that has one;
            // otherwise the default stays.
            message = activity.getString(R.string.text_414);
            try {
                JSONObject json = new JSONObject(msg);
                message = json.getString("message");
            } catch (JSONException e) {
            }
        }
        // Reached from the other-code path and from a 1000 whose token could not be read while
        // fastLoginEnabled is off.
        AppUtils.showToast(activity, message);
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }
}
