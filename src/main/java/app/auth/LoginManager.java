/*
 * Singleton that holds the signed-in user's info and drives one-key login through the shlogin SDK.
 * getInstance creates the manager and loads UserInfo from the lc_name_data preferences;
 * saveUserInfo writes it back as JSON. startOneKeyLogin needs the SDK initialized first. If it is
 * not, the method calls initOneKeySdk with launchLogin true, and InitStatusListener calls
 * startOneKeyLogin again once init reports 1022. The auth page then reports to
 * OneKeyLoginCallback, which sends the token to RemoteApi.login.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldara.laibuyi.R;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.tool.LoginUIConfig;

import app.listener.MultiCallbackHandler;
import app.util.DrawableUtils;

public final class LoginManager {

    public static LoginManager INSTANCE;
    /**
     * Set only by InitStatusListener; startOneKeyLogin checks it before opening the auth page.
     */
    public boolean initialized = false;
    public app.model.UserInfo userInfo = new app.model.UserInfo();

    /**
     * With no main activity the method returns and userInfo keeps its current value. An empty
     * stored string yields a fresh UserInfo.
     */
    public final void loadUserInfo() {
        Context context = AppState.getInstance().mainActivity;
        if (context == null) {
            return;
        }
        String userDataJson = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE)
                .getString("lc_user", "");
        app.model.UserInfo info = new app.model.UserInfo();
        if (userDataJson.length() > 0) {
            // Only fields marked @Expose are read back, subject to version 1.0 filtering; pretty
            // printing affects output only, not parsing.
            info = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    .setPrettyPrinting()
                    .setVersion(1.0)
                    .create().fromJson(userDataJson, app.model.UserInfo.class);
        }
        userInfo = info;
    }

    public final void startOneKeyLogin(Activity activity) {
        if (!initialized) {
            if (activity != null) {
                // The dialog is closed first. initOneKeySdk with launchLogin true then finds it
                // not showing and opens it again while the SDK initializes.
                LoadingDialog.getInstance().dismiss();
                initOneKeySdk(activity, true);
            }
            return;
        }
        // On the second call from InitStatusListener, the dialog opened by initOneKeySdk is still
        // up unless something dismissed it, and this check avoids showing it twice.
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        LoginUIConfig.Builder config = new LoginUIConfig.Builder()
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoImgPath(DrawableUtils.getDrawable(activity, R.drawable.dlu))
                .setNumFieldOffsetY(190)
                .setSloganOffsetY(240)
                .setSloganTextSize(13)
                .setLogBtnOffsetY(280)
                .setPrivacyTextSize(13)
                .setAppPrivacyOne("用户协议", AppState.getInstance().userTermsUrl)
                .setAppPrivacyTwo("隐私政策", AppState.getInstance().privacyPolicyUrl)
                .setPrivacyText("我已阅读并同意", "和", "", "",
                        "并授权赖布衣取名获得本机号码");
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config.build(),
                null);
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                new MultiCallbackHandler(2, activity),
                new OneKeyLoginCallback(this, activity));
    }

    /**
     * With no main activity nothing is stored and userInfo is not updated either. commit writes
     * synchronously, and loadUserInfo reads this JSON back the next time a manager is created.
     */
    public final void saveUserInfo(app.model.UserInfo info) {
        if (AppState.getInstance().mainActivity == null) {
            return;
        }
        userInfo = info;
        Context context = AppState.getInstance().mainActivity;
        String json = new Gson().toJson(info);
        SharedPreferences pref = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lc_user", json);
        editor.commit();
    }

    public static synchronized LoginManager getInstance() {
        synchronized (LoginManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new LoginManager();
                // Loading happens inside the lock, so the first caller gets a manager already
                // filled from preferences.
                INSTANCE.loadUserInfo();
            }
        }
        return INSTANCE;
    }

    /**
     * With launchLogin false it only initializes the SDK; InitStatusListener then records a 1022
     * result and does nothing on other codes.
     */
    public final void initOneKeySdk(Activity activity, boolean launchLogin) {
        if (activity == null) {
            return;
        }
        if (launchLogin && !LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        OneKeyLoginManager.getInstance().setDebug(false);
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6);
        OneKeyLoginManager.getInstance().init(
                activity.getApplicationContext(),
                activity.getString(R.string.tencent_login_appid),
                new InitStatusListener(this, launchLogin, activity));
    }
}
