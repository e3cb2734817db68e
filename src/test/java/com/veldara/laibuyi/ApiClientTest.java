package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.auth.ApiClient;
import app.auth.LoginManager;
import app.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ApiClient against the server stand-in: statusCode 0 to onSuccess, any other to onError. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final List<Object> replies = new ArrayList<>();
    private final JsonCallback callback = new JsonCallback() {
        @Override
        public void onSuccess(JSONObject response) {
            replies.add(response);
        }

        @Override
        public void onError(String message) {
            replies.add(message);
        }
    };

    private Object reply() throws InterruptedException {
        int count = replies.size();
        Host.waitFor(() -> replies.size() > count);
        return replies.get(count);
    }

    @Test
    public void repliesReachJsonCallback() throws Exception {
        LCMainActivity main = Host.startApp();
        ApiClient.get2(main, ApiClient.getDeviceId() + "account/generate", callback);
        JSONObject generated = (JSONObject) reply();
        assertEquals(0, generated.getInt("statusCode"));
        String account = generated.getJSONObject("data").getString("account");

        // a refused request: its statusDesc is shown and handed to onError
        FormBody wrong = new FormBody.Builder().add("account_type", "1").add("account", account)
                .add("password", "wrong").build();
        ApiClient.post2(main, ApiClient.getDeviceId() + "login", wrong, callback);
        assertEquals("账号或密码错误", reply());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // 401 for a token the server doesn't know: the stored sign-in is dropped
        LoginManager.getInstance().userInfo.loggedIn = true;
        LoginManager.getInstance().userInfo.token = "unknown";
        ApiClient.get2(main, ApiClient.getDeviceId() + "collects", callback);
        assertEquals("登录已失效，请重新登录", reply());
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);
    }
}
