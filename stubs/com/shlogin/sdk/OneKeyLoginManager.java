// Stand-in for com.shlogin.sdk.OneKeyLoginManager, the one-key sign-in SDK (sign-in with the
// number of the phone's carrier SIM). It answers as a phone that has no carrier SIM: init reports
// 1023, so the app's own fallback runs. Only a test's own call setCarrierAvailable(true) makes it
// answer as a phone that has one: init reports 1022, and openLoginAuth reports 1000 to the page
// listener and 1000 with {"token": "<new UUID>"} to the sign-in listener. As the SDK does, it calls
// the listeners later on the main thread.
package com.shlogin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

import java.util.UUID;

public class OneKeyLoginManager {
    private static final String NO_SIM = "{\"message\": \"未检测到运营商SIM卡\"}";
    private static OneKeyLoginManager instance;
    private static boolean carrierAvailable;

    public boolean authActivityOpen;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /** For tests only: answer as a phone that has (true) or has no (false) carrier SIM. */
    public static void setCarrierAvailable(boolean available) {
        carrierAvailable = available;
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeOutForPreLogin(int seconds) {
    }

    public void init(Context context, String appId, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (carrierAvailable) {
                listener.getInitStatus(1022, "{\"message\": \"初始化成功\"}");
            } else {
                listener.getInitStatus(1023, NO_SIM);
            }
        });
    }

    public void setAuthThemeConfig(LoginUIConfig uiConfig, LoginUIConfig landscapeUiConfig) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!carrierAvailable) {
                openListener.getOpenLoginAuthStatus(1023, NO_SIM);
                return;
            }
            authActivityOpen = true;
            openListener.getOpenLoginAuthStatus(1000, "{\"message\": \"拉起授权页成功\"}");
            loginListener.getOneKeyLoginStatus(1000, "{\"token\": \"" + UUID.randomUUID() + "\"}");
        });
    }

    public void setCheckBoxValue(boolean checked) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
        authActivityOpen = false;
    }
}
