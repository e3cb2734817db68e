package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

import com.veldara.laibuyi.R;

import org.json.JSONException;

/**
 * Must run on the UI thread because it shows a toast, and activity, callback and error must all be
 * non-null. Type 0 also dismisses the shared loading indicator first. Every type ends with
 * callback.onFailure.
 */
public final class ErrorToastTask implements Runnable {

    public final int type;

    public final Activity activity;

    public final RequestCallback callback;

    public final JSONException error;

    public ErrorToastTask(Activity activity, RequestCallback callback, JSONException error, int type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Activity act = activity;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act, act.getString(R.string.text_444));
                callback.onFailure();
                break;

            default:
                AppUtils.showToast(activity, activity.getString(R.string.text_415));
                callback.onFailure();
                break;
        }
    }
}
