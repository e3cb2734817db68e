/*
 * Client calls to the app's backend: feedback, picture upload, base config, login and order check.
 * Each call shows the shared LoadingDialog unless it is already up, then sends the request through
 * ApiClient, or directly through OkHttp for the upload. fetchBaseConfig copies the reply into
 * AppState, where LoginManager reads the privacy URLs and InitStatusListener and
 * OneKeyLoginCallback read fastLoginEnabled. Its failure paths schedule a ReplyRunnable one second
 * later. login and verifyOrder pass their replies to UserInfoCallback and PaymentResponseHandler.
 */
package app.auth;

import android.app.Activity;
import android.os.Handler;

import com.veldara.laibuyi.ui.base.LCBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.ActionMaps;
import app.task.ReplyRunnable;

public final class RemoteApi {

    /**
     * Eager singleton for the instance methods; submitFeedback and uploadPic are static and are
     * called without it.
     */
    public static final RemoteApi INSTANCE = new RemoteApi();
    /**
     * Starts at 1 and goes up by one on each verifyOrder call with a non-null activity, before the
     * request is sent.
     */
    public int orderCounter = 1;

    /**
     * Posts a form to feedback and reports on the UI thread: SuccessRunner on success, and
     * ErrorMessageRunner with the server text on error.
     */
    public static void submitFeedback(final Activity activity, int type, String desc,
                                      String picPath, String contact, final app.callback.RequestCallback callback) {
        // With no activity nothing is shown or sent, and the callback is never called.
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        // type is sent as its decimal text, so 3 becomes "3"; the other three fields are sent as
        // given.
        FormBody body = new FormBody.Builder()
                .add("type", "" + type)
                .add("desc", desc)
                .add("pic_path", picPath)
                .add("contact", contact)
                .build();
        ApiClient.post(activity, ApiClient.getBaseUrl() + "feedback", body,
                new app.callback.JsonCallback() {
                    @Override
                    public final void onSuccess(JSONObject data) {
                        // A null callback drops the reply with no UI update, so the loading dialog
                        // also stays open.
                        if (activity == null || callback == null) {
                            return;
                        }
                        // SuccessRunner in mode 0 closes the loading dialog and then calls
                        // onSuccess(null), so the reply body is not passed on.
                        activity.runOnUiThread(new SuccessRunner(callback, 0));
                    }

                    @Override
                    public final void onError(String message) {
                        if (activity == null || callback == null) {
                            return;
                        }
                        // runOnUiThread runs the runnable at once when already on the UI thread
                        // and queues it otherwise.
                        activity.runOnUiThread(
                                new ErrorMessageRunner(activity, callback, message));
                    }
                });
    }

    /**
     * Uploads one file as the multipart form part "file" under the given filename, bypassing
     * ApiClient.
     */
    public static void uploadPic(final LCBaseActivity activity, String filename, File file,
                                 final app.callback.RequestCallback callback) {
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        RequestBody param = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, param)
                .build();
        // The headers are built here rather than by ApiClient. The bearer token and TUID come from
        // LoginManager's current userInfo, so a user loaded or saved later is picked up only by
        // later uploads.
        final Request request = new Request.Builder()
                .url(ApiClient.getBaseUrl() + "upload/pic")
                .post(body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + LoginManager.getInstance().userInfo.token)
                .header("TUID", LoginManager.getInstance().userInfo.tuid)
                .header("lang", "")
                .header("apiv", "1")
                .header("app_version", AppState.getInstance().appVersion)
                .header("android_id", "")
                .build();
        // enqueue runs the call on OkHttp's own threads, so UploadCallback is called off the UI
        // thread; each upload creates a new OkHttpClient.
        new OkHttpClient().newCall(request).enqueue(new UploadCallback(activity, callback));
    }

    /**
     * Loads the base config into AppState and, on success, passes the callback to SuccessRunnable
     * on the UI thread.
     */
    public final void fetchBaseConfig(Activity activity, final app.callback.RequestCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        final Activity currentActivity = activity;
        ApiClient.get(currentActivity, ApiClient.getBaseUrl() + "base",
                new app.callback.JsonCallback() {
                    @Override
                    public final void onSuccess(JSONObject response) {
                        if (currentActivity == null) {
                            return;
                        }
                        String[] classifyList;
                        String[] authorList;
                        String[] tagList;
                        String[] vipList;
                        ArrayList<app.model.CategoryItem> structureList;
                        ArrayList<app.model.CategoryItem> paragonList;
                        // Every array and nested object is read into locals before AppState
                        // changes. After that, fields are set in order, so a JSONException at a
                        // later key such as max_score leaves the earlier AppState fields already
                        // replaced.
                        try {
                            JSONObject data = response
                                    .getJSONObject("data");
                            JSONObject nameFilterPost = data
                                    .getJSONObject("name_filter_post");
                            JSONArray classifyArray = nameFilterPost
                                    .getJSONArray("classify");
                            JSONArray authorArray = nameFilterPost
                                    .getJSONArray("author");
                            JSONArray tagArray = data.getJSONArray("name_level");
                            JSONArray vipArray = data.getJSONArray("vips");
                            JSONObject vipPrice = data.getJSONObject("vip_price");
                            JSONObject nameFilterOption = data
                                    .getJSONObject("name_filter_option");
                            JSONObject strokeConfig = nameFilterOption
                                    .getJSONObject("support_max_stroke");
                            JSONArray structureArray = nameFilterOption.getJSONArray("support_structures");
                            JSONArray paragonArray = nameFilterOption.getJSONArray("support_paragons");
                            // Arrays are sized from the JSON lengths, so an empty JSON array gives
                            // an empty array in AppState rather than null.
                            classifyList = new String[classifyArray.length()];
                            authorList = new String[authorArray.length()];
                            tagList = new String[tagArray.length()];
                            vipList = new String[vipArray.length()];
                            structureList = new ArrayList<>();
                            paragonList = new ArrayList<>();
                            // getString turns a non-string element into text, so the number 5
                            // becomes "5".
                            for (int i = 0; i < classifyList.length; i++) {
                                classifyList[i] = classifyArray.getString(i);
                            }
                            for (int i = 0; i < authorList.length; i++) {
                                authorList[i] = authorArray.getString(i);
                            }
                            for (int i = 0; i < tagList.length; i++) {
                                tagList[i] = tagArray.getString(i);
                            }
                            for (int i = 0; i < vipList.length; i++) {
                                vipList[i] = vipArray.getString(i);
                            }
                            // Each structure and paragon string becomes a CategoryItem with only
                            // its title set.
                            for (int i = 0; i < structureArray.length(); i++) {
                                app.model.CategoryItem item = new app.model.CategoryItem();
                                item.title = structureArray.getString(i);
                                structureList.add(item);
                            }
                            for (int i = 0; i < paragonArray.length(); i++) {
                                app.model.CategoryItem item = new app.model.CategoryItem();
                                item.title = paragonArray.getString(i);
                                paragonList.add(item);
                            }
                            AppState.getInstance().classifies = classifyList;
                            AppState.getInstance().authors = authorList;
                            AppState.getInstance().nameLevels = tagList;
                            AppState.getInstance().allowedEntries = vipList;
                            AppState.getInstance().structures = structureList;
                            AppState.getInstance().paragons = paragonList;
                            // getDouble also accepts a numeric string such as "9.9"; any other
                            // value throws and ends the parse here.
                            AppState.getInstance().originalPrice = vipPrice.getDouble("original_price");
                            AppState.getInstance().price = vipPrice.getDouble("price");
                            AppState.getInstance().userTermsUrl = data.getString("user_terms");
                            AppState.getInstance().privacyPolicyUrl = data.getString("privacy_policy");
                            AppState.getInstance().maxScore = data.getString("max_score");
                            // Values are not kept, but a missing key still fails the whole parse
                            data.getInt("version");
                            data.getInt("updated_version");
                            data.getString("version_desc");
                            // times is stored as position and used as index.
                            AppState.getInstance().position = data.getInt("times");
                            AppState.getInstance().index = data.getInt("used");
                            // Stroke limits for simplified and kangxi come from
                            // name_filter_option.support_max_stroke.
                            AppState.getInstance().simplifiedMaxStroke = strokeConfig.getInt("simplified");
                            AppState.getInstance().kangxiMaxStroke = strokeConfig.getInt("kangxi");
                            // "yk" is optional. If it is absent or not a boolean, fastLoginEnabled keeps its
                            // previous value.
                            try {
                                AppState.getInstance().fastLoginEnabled = data.getBoolean("yk");
                            } catch (JSONException e) {
                            }
                            // Reached only when every required key parsed; SuccessRunnable gets
                            // the callback with mode 0.
                            currentActivity.runOnUiThread(new SuccessRunnable(callback, 0));
                        } catch (JSONException e) {
                            // A parse failure and a request error both schedule the same
                            // ReplyRunnable, built with this RemoteApi, the activity, the callback
                            // and mode 2, to run 1000 ms later. new Handler() binds to the Looper
                            // of the thread that runs this callback.
                            if (currentActivity != null && callback != null) {
                                new Handler().postDelayed(new ReplyRunnable(RemoteApi.this, currentActivity,
                                        callback, 2), 1000);
                            }
                        }
                    }

                    @Override
                    public final void onError(String message) {
                        if (currentActivity == null || callback == null) {
                            return;
                        }
                        new Handler().postDelayed(new ReplyRunnable(RemoteApi.this, currentActivity,
                                callback, 2), 1000);
                    }
                });
    }

    /**
     * Posts the credentials to login. OneKeyLoginCallback calls this with type 512, the SDK token,
     * and an empty account and password.
     */
    public final void login(Activity activity, int loginType, String deviceToken, String username,
                            String password, app.callback.RequestCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        // code, equipment and mobile are always sent empty; loginType is also passed to
        // UserInfoCallback, which handles the reply.
        FormBody body = new FormBody.Builder()
                .add("account_type", "" + loginType)
                .add("token", deviceToken)
                .add("code", "")
                .add("equipment", "")
                .add("mobile", "")
                .add("account", username)
                .add("password", password)
                .build();
        ApiClient.post(activity, ApiClient.getBaseUrl() + "login", body,
                new UserInfoCallback(this, activity, callback, loginType));
    }

    /**
     * Checks an order with the server; the order id is sent under order_no and is also given to
     * PaymentResponseHandler.
     */
    public final void verifyOrder(final Activity activity, final app.callback.RequestCallback callback,
                                  String orderId) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        HashMap params = ActionMaps.of("order_no", orderId);
        orderCounter++;
        ApiClient.getWithParams(activity, ApiClient.getBaseUrl() + "order/verify",
                params, new PaymentResponseHandler(this, activity, callback, orderId));
    }
}
