package app.task;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.RemoteApi;
import app.callback.RequestCallback;
import app.callback.JsonCallback;

import java.util.HashMap;

/**
 * Same dispatch as ActionRunnable, for actions that carry three values first, second and third.
 * action picks the case, and each case casts the values to its own fixed types.
 */
public final class ReplyRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int action;

    public @Override final void run() {
        switch (this.action) {
            case 1: {
                // ApiClient: a reply whose statusCode is neither 0 nor 401. first is the activity,
                // second the server's statusDesc, third the callback.
                String statusDesc = (String) this.second;
                AppUtils.showToast((Activity) this.first, statusDesc);
                ((JsonCallback) this.third).onError(statusDesc);
                return;
            }
            case 2: {
                // RemoteApi: the base config could not be fetched or parsed, so it is requested again.
                ((RemoteApi) this.first).fetchBaseConfig((Activity) this.second, (RequestCallback) this.third);
                return;
            }
            case 3: {
                // PaymentCallback: first is prepay_id and second order_no, handed on as a map.
                HashMap map = new HashMap();
                map.put("prepay_id", this.first);
                map.put("order_no", this.second);
                LoadingDialog.getInstance().dismiss();
                ((RequestCallback) this.third).onSuccess(map);
                return;
            }
            default: {
                // UserInfoCallback (4): the login reply could not be parsed; nothing was saved.
                Activity activity = (Activity) this.first;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_414));
                ((RequestCallback) this.second).onFailure();
            }
        }
    }

    public ReplyRunnable(Object first, Object second, Object third, int action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
    }
}
