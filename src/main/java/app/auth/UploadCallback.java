/*
 * OkHttp callback for an upload. A 200 reply whose JSON has statusCode 0 delivers data.path to the
 * RequestCallback's onSuccess through MessageRunnable mode 3. Network failures, unparsable bodies
 * and missing bodies hide the loading dialog and show the text_298 string without calling the
 * callback, while server error codes and non-200 replies also call onFailure. OkHttp runs these
 * methods off the UI thread, so callback work is posted with runOnUiThread.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.ActionRunnable;
import app.callback.RequestCallback;

public final class UploadCallback implements Callback {
    public final Activity activity;
    public final RequestCallback callback;

    public UploadCallback(LCBaseActivity baseActivity, RequestCallback callback) {
        this.activity = baseActivity;
        this.callback = callback;
    }

    @Override // okhttp3.Callback
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A network failure never reaches the callback; only the dialog and the toast report it.
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new DismissLoadingRunnable(0));
            AppUtils.showToast(this.activity, activity.getString(R.string.text_298));
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        Activity activity = this.activity;
        // Only HTTP 200 is read. Any other code is closed unread, hides the dialog and reaches
        // onFailure.
        if (response.code() == 200) {
            try {
                if (response.body() != null) {
                    // string() reads the whole body and closes it, so this path needs no further
                    // close.
                    JSONObject result = new JSONObject(response.body().string());
                    // getInt throws if statusCode is missing, which lands in the JSONException
                    // branch below.
                    if (result.getInt("statusCode") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        // A data object without path also counts as a parse failure.
                        String path = data.getString("path");
                        if (activity != null) {
                            RequestCallback callback = this.callback;
                            if (callback != null) {
                                activity.runOnUiThread(new MessageRunnable(callback, path, 3));
                            }
                        }
                    } else if (activity != null) {
                        // Any other statusCode shows the server's statusDesc, hides the dialog and
                        // reaches onFailure. A 401 also posts a further step on the UI thread.
                        AppUtils.showToast(activity, result.getString("statusDesc"));
                        activity.runOnUiThread(new MessageRunnable(callback, null, 0));
                        if (result.getInt("statusCode") == 401 && activity != null) {
                            activity.runOnUiThread(new ActionRunnable(5, activity));
                        }
                    }
                } else if (activity != null) {
                    // A missing body hides the dialog and shows a toast, but leaves the callback
                    // uncalled.
                    activity.runOnUiThread(new LoadingHideRunnable());
                    AppUtils.showToast(activity, activity.getString(R.string.text_298));
                }
            } catch (JSONException e) {
                if (activity != null) {
                    activity.runOnUiThread(new DismissLoadingRunnable(1));
                    AppUtils.showToast(activity, activity.getString(R.string.text_298));
                }
            }
        } else {
            // Closing releases the unread response so its connection can be reused.
            response.close();
            if (activity != null) {
                activity.runOnUiThread(new MessageRunnable(callback, null, 0));
                AppUtils.showToast(activity, activity.getString(R.string.text_298));
            }
        }
    }
}
