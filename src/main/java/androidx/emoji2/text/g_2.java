package androidx.emoji2.text;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.RemoteApi;
import app.callback.Callback2;
import app.callback.JsonCallback;

import java.util.HashMap;

/**
 * Same dispatch as androidx.activity.b_2, for actions that carry three values a, b and c. n picks
 * the case, and each case casts the values to its own fixed types.
 */
public final class g_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public @Override final void run() {
        switch (this.d) {
            case 1: {
                // ApiClient: a reply whose statusCode is neither 0 nor 401. a is the activity, b
                // the server's statusDesc, c the callback.
                String statusDesc = (String) this.b;
                AppUtils.showToast((Activity) this.a, statusDesc);
                ((JsonCallback) this.c).onError(statusDesc);
                return;
            }
            case 2: {
                // RemoteApi: the base config could not be fetched or parsed, so it is requested again.
                ((RemoteApi) this.a).fetchBaseConfig((Activity) this.b, (Callback2) this.c);
                return;
            }
            case 3: {
                // PaymentCallback: a is prepay_id and b order_no, handed on as a map.
                HashMap map = new HashMap();
                map.put("prepay_id", this.a);
                map.put("order_no", this.b);
                LoadingDialog.getInstance().dismiss();
                ((Callback2) this.c).onSuccess(map);
                return;
            }
            default: {
                // UserInfoCallback (4): the login reply could not be parsed; nothing was saved.
                Activity activity = (Activity) this.a;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_414));
                ((Callback2) this.b).onFailure();
            }
        }
    }

    public g_2(Object object, Object object2, Object object3, int n) {
        this.a = object;
        this.b = object2;
        this.c = object3;
        this.d = n;
    }
}
