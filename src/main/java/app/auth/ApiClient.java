/*
 * Sends authenticated HTTP requests with OkHttp and turns each outcome into a tagged runnable
 * posted to the caller's activity UI thread. getWithParams, get and post each build a request with
 * the same headers: a bearer token and TUID from LoginManager's user info, and the app version
 * from AppState. Each then hands the request to execute. execute enqueues the call with 10 second
 * connect, write and read timeouts, and sorts the result first by HTTP code, then by the
 * statusCode field of the JSON body. Results are delivered only when both activity and callback
 * are non-null; otherwise they are dropped.
 */
package app.auth;

import android.app.Activity;
import android.net.Uri;

import app.task.ValueActionRunnable;
import app.task.ReplyRunnable;
import app.callback.JsonCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {

    public static void getWithParams(final Activity activity, String url, HashMap map, final JsonCallback callback) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : (Set<Map.Entry<String, String>>) map.entrySet()) {
            if (query.length() == 0) {
                query.append("?");
            } else {
                query.append("&");
            }
            query.append(param.getKey()).append("=").append(Uri.encode(param.getValue()));
        }
        // HttpUrl.parse returns null for a URL it cannot parse, so a malformed url throws
        // NullPointerException here before any request is sent.
        HttpUrl.Builder builder = HttpUrl.parse(url + query).newBuilder();
        Request request = new Request.Builder().url(builder.build()).get()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + LoginManager.getInstance().userInfo.token)
                .header("TUID", LoginManager.getInstance().userInfo.tuid)
                .header("lang", "")
                .header("apiv", "1")
                .header("app_version", AppState.getInstance().appVersion)
                .header("android_id", "")
                .build();
        execute(activity, callback, request);
    }

    /**
     * Sends the same headers as getWithParams but uses url unchanged, with no query appended.
     */
    public static void get(final Activity activity, String url, final JsonCallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        Request request = new Request.Builder().url(builder.build()).get()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + LoginManager.getInstance().userInfo.token)
                .header("TUID", LoginManager.getInstance().userInfo.tuid)
                .header("lang", "")
                .header("apiv", "1")
                .header("app_version", AppState.getInstance().appVersion)
                .header("android_id", "")
                .build();
        execute(activity, callback, request);
    }

    public static void post(final Activity activity, String url, FormBody body, final JsonCallback callback) {
        // A null url returns at once without calling the callback, so the caller receives no
        // result at all.
        if (url == null) {
            return;
        }
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        Request request = new Request.Builder().url(builder.build()).post(body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + LoginManager.getInstance().userInfo.token)
                .header("TUID", LoginManager.getInstance().userInfo.tuid)
                .header("lang", "")
                .header("apiv", "1")
                .header("app_version", AppState.getInstance().appVersion)
                .header("android_id", "")
                .build();
        execute(activity, callback, request);
    }

    public static void execute(final Activity activity, final JsonCallback callback, final Request request) {
        // Each call builds its own OkHttpClient. enqueue runs the request off the calling thread
        // and OkHttp invokes the Callback on a background thread, which is why every result is
        // posted through runOnUiThread.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        final Activity currentActivity = activity;
                        // A transport failure such as a timeout or refused connection reaches the
                        // callback as ValueActionRunnable tag 3, carrying the IOException.
                        if (currentActivity != null && callback != null) {
                            currentActivity.runOnUiThread(new ValueActionRunnable(callback, 3, e));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject json;
                        final Runnable replyTask;
                        int resultCode = response.code();
                        final Activity currentActivity = activity;
                        // Only HTTP 200 bodies are parsed. Any other code goes to ReplyErrorTask with
                        // 2, and the body is closed unread.
                        if (resultCode == 200) {
                            try {
                                if (response.body() != null) {
                                    // ResponseBody.string reads the whole body. A non-JSON body
                                    // throws JSONException and an interrupted read throws
                                    // IOException; both are caught below.
                                    json = new JSONObject(response.body().string());
                                    // getInt throws JSONException when statusCode is missing or
                                    // cannot be read as an int, so such a body is reported as tag
                                    // 2.
                                    int statusCode = json.getInt("statusCode");
                                    // statusCode 0 means success and passes the parsed JSON with
                                    // tag 1. 401 goes to ReplyErrorTask with 0, and any other code
                                    // shows statusDesc through ReplyRunnable.
                                    if (statusCode != 0) {
                                        if (statusCode != 401) {
                                            // A missing statusDesc throws here and turns the reply
                                            // into a tag 2 parse error.
                                            final String statusDesc = json.getString("statusDesc");
                                            if (currentActivity != null && callback != null) {
                                                currentActivity.runOnUiThread(new ReplyRunnable(currentActivity, statusDesc, callback, 1));
                                                return;
                                            }
                                        } else {
                                            // The value is discarded, but the call still throws
                                            // when statusDesc is absent, so a 401 without it is
                                            // reported as tag 2 rather than through
                                            // ReplyErrorTask.
                                            json.getString("statusDesc");
                                            if (currentActivity != null && callback != null) {
                                                replyTask = new ReplyErrorTask(callback, currentActivity, 0);
                                                currentActivity.runOnUiThread(replyTask);
                                                return;
                                            }
                                        }
                                    } else {
                                        if (currentActivity != null && callback != null) {
                                            replyTask = new ValueActionRunnable(callback, 1, json);
                                            currentActivity.runOnUiThread(replyTask);
                                            return;
                                        }
                                    }
                                } else {
                                    // A 200 response with no body goes to ReplyErrorTask with 1.
                                    if (currentActivity != null && callback != null) {
                                        replyTask = new ReplyErrorTask(callback, currentActivity, 1);
                                        currentActivity.runOnUiThread(replyTask);
                                        return;
                                    }
                                }
                                // Reached only when activity or callback is null; the parsed
                                // result is dropped.
                                return;
                            } catch (JSONException e) {
                                // Covers invalid JSON and a missing statusCode or statusDesc; the
                                // exception goes to ValueActionRunnable tag 2.
                                if (currentActivity != null && callback != null) {
                                    currentActivity.runOnUiThread(new ValueActionRunnable(callback, 2, e));
                                    return;
                                }
                            } catch (IOException e) {
                                // The body failed to arrive, as a transport failure does.
                                if (currentActivity != null && callback != null) {
                                    currentActivity.runOnUiThread(new ValueActionRunnable(callback, 3, e));
                                }
                            }
                        } else {
                            response.close();
                            if (currentActivity != null && callback != null) {
                                currentActivity.runOnUiThread(new ReplyErrorTask(callback, currentActivity, 2));
                                return;
                            }
                        }
                    }
                }
        );
    }

    public static String getBaseUrl() {
        // Returns an empty string until something assigns AppState's baseUrl.
        return AppState.getInstance().baseUrl;
    }
}
