/*
 * Parses a signed-in user's profile from the reply into a UserInfo, stores it with LoginManager,
 * and then starts the base-config request through RemoteApi with the same callback. The callback
 * therefore hears about the sign-in only after that next step. Parsing failures go to
 * ReplyRunnable and server errors to a toast, both on the UI thread.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;


import org.json.JSONException;
import org.json.JSONObject;

import app.task.ReplyRunnable;
import app.callback.RequestCallback;
import app.callback.JsonCallback;

public final class UserInfoCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback callback;
    public final RemoteApi remoteApi;
    public final int loginType;

    public UserInfoCallback(RemoteApi remoteApi, Activity activity, RequestCallback callback, int loginType) {
        this.remoteApi = remoteApi;
        this.activity = activity;
        this.callback = callback;
        this.loginType = loginType;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        // Replies that arrive when the activity or callback is null are ignored without saving
        // anything.
        if (activity == null || this.callback == null) {
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            app.model.UserInfo userInfo = new app.model.UserInfo();
            userInfo.loggedIn = true;
            // The numeric id is stored as text, so 42 becomes "42".
            userInfo.tuid = "" + data.getInt("id");
            // Values that are read and discarded must still be present with the right type, or the
            // whole reply fails.
            data.getString("uuid");
            data.getString("icon");
            userInfo.nickname = data.getString("nickname");
            data.getString("share_code");
            data.getInt("created_at");
            data.getInt("created_at");
            userInfo.token = data.getString("api_token");
            data.getInt("auth_type");
            data.getBoolean("password_status");
            data.getBoolean("first");
            userInfo.mobile = data.getString("mobile");
            // loginType comes from the constructor, not from the reply.
            userInfo.loginType = this.loginType;
            // Saving comes after every read, so a parse failure leaves the stored user untouched.
            LoginManager.getInstance().saveUserInfo(userInfo);
            this.remoteApi.fetchBaseConfig(this.activity, this.callback);
        } catch (JSONException e) {
            Activity currentActivity = this.activity;
            RequestCallback currentCallback = this.callback;
            if (currentActivity == null || currentCallback == null) {
                return;
            }
            currentActivity.runOnUiThread(new ReplyRunnable(currentActivity, currentCallback, e, 4));
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                // Server errors show the message through ToastRunnable mode 3 on the UI thread.
                activity.runOnUiThread(new ToastRunnable(activity, message, callback, 3));
            }
        }
    }
}
