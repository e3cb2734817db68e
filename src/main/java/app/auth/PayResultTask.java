package app.auth;

import android.app.Activity;

import app.callback.RequestCallback;

import com.veldara.laibuyi.R;

/**
 * Types 0 to 2 are the final outcomes of order polling (unpaid, unparsable, request error) and
 * behave the same: dismiss the loader, toast text_450, call onFailure. Any other type toasts
 * text_420 and passes null to onSuccess. Must run on the UI thread.
 */
public final class PayResultTask implements Runnable {

    public final int type;

    public final Activity activity;

    public final RequestCallback callback;

    public PayResultTask(Activity activity, RequestCallback callback, int type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Activity act = activity;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act, act.getString(R.string.text_450));
                act.getString(R.string.text_450);
                callback.onFailure();
                break;

            case 1:
                Activity act1 = activity;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act1, act1.getString(R.string.text_450));
                act1.getString(R.string.text_450);
                callback.onFailure();
                break;

            case 2:
                Activity act2 = activity;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act2, act2.getString(R.string.text_450));
                act2.getString(R.string.text_450);
                callback.onFailure();
                break;

            default:
                AppUtils.showToast(activity, activity.getString(R.string.text_420));
                LoadingDialog.getInstance().dismiss();
                callback.onSuccess(null);
                break;
        }
    }
}
