/*
 * Drives ApiClient against the local server and collects what reaches one JsonCallback. The cases
 * covered are a statusCode 0 reply, a refused login, a 401 for an unknown token, a call with no
 * activity, and a 200 whose body is cut short. Success objects and error strings go into one list,
 * and reply() waits for the next entry, so each step reads the reply to its own request.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.auth.ApiClient;
import app.auth.LoginManager;
import app.callback.JsonCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
    /**
     * Holds JSONObjects from onSuccess and Strings from onError, in arrival order.
     */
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
        // The size is read before waiting, so the entry returned is the first one added after this
        // point.
        int count = replies.size();
        Host.waitFor(() -> replies.size() > count);
        return replies.get(count);
    }

    @Test
    public void repliesReachJsonCallback() throws Exception {
        LCMainActivity main = Host.startApp();
        ApiClient.get(main, ApiClient.getBaseUrl() + "account/generate", callback);
        JSONObject generated = (JSONObject) reply();
        assertEquals(0, generated.getInt("statusCode"));
        // The generated account is reused below to build the refused login.
        String account = generated.getJSONObject("data").getString("account");

        // a refused request: its statusDesc is shown and handed to onError
        FormBody wrong = new FormBody.Builder().add("account_type", "1").add("account", account)
                .add("password", "wrong").build();
        // account_type 1 with a wrong password: the server answers with a non-zero statusCode.
        ApiClient.post(main, ApiClient.getBaseUrl() + "login", wrong, callback);
        // The statusDesc is both passed to onError and shown as a toast.
        assertEquals("账号或密码错误", reply());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // 401 for a token the server doesn't know: the stored sign-in is dropped
        LoginManager.getInstance().userInfo.loggedIn = true;
        LoginManager.getInstance().userInfo.token = "unknown";
        ApiClient.get(main, ApiClient.getBaseUrl() + "collects", callback);
        assertEquals("登录已失效，请重新登录", reply());
        // The 401 cleared the stored sign-in as well as reaching onError.
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);

        // no activity: nothing is delivered, and the worker thread goes on
        List<Throwable> crashes = new ArrayList<>();
        // Collects uncaught exceptions from any thread that lacks its own handler, including the
        // request's worker.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ApiClient.get(null, ApiClient.getBaseUrl() + "account/generate", callback);
        // Real time passes so the worker can finish; the empty list afterwards shows nothing was
        // thrown there.
        Thread.sleep(500);
        assertEquals(new ArrayList<>(), crashes);

        // a 200 whose body breaks off reaches onError as a failed connection
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request headers up to the blank line that ends them.
                    while (!request.readLine().isEmpty()) { }
                    // The header promises 99 bytes, but only one is sent before try-with-resources
                    // closes the socket, so reading the body fails.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 99\r\n\r\n{".getBytes());
                } catch (IOException ignored) { }
            }).start();
            ApiClient.get(main, "http://127.0.0.1:" + cut.getLocalPort() + "/", callback);
            assertEquals("网络连接失败，请检查网络后重试", reply());
        }
    }
}
