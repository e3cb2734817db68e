package androidx.appcompat.app;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;

import androidx.fragment.app.r0_2;

import app.auth.LoadingDialog;
import app.callback.Callback2;
import app.callback.JsonCallback;
import app.ui.listener.NameListLoadCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same dispatch as androidx.activity.b_2, for actions that carry a value: a picks the case, b is
 * the target and c the value, both cast to a fixed type per case.
 */
public final class s_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public @Override final void run() {
        switch (this.a) {
            case 1: {
                // ApiClient: statusCode 0, the whole reply goes to the callback.
                ((JsonCallback) this.b).onSuccess((JSONObject) this.c);
                return;
            }
            case 2: {
                // ApiClient: a 200 reply that is not the expected JSON (c is the JSONException).
                ((JsonCallback) this.b).onError("数据解析失败，请稍后重试");
                return;
            }
            case 3: {
                // ApiClient: the request failed in transport (c is the IOException).
                ((JsonCallback) this.b).onError("网络连接失败，请检查网络后重试");
                return;
            }
            case 4: {
                // NameDetailParser: the parsed list of ActivityState ends the loading.
                LoadingDialog.getInstance().dismiss();
                ((Callback2) this.b).onSuccess(this.c);
                return;
            }
            case 5: {
                // PaymentResponseHandler: the order is paid; c is the status map.
                LoadingDialog.getInstance().dismiss();
                ((Callback2) this.b).onSuccess(this.c);
                return;
            }
            case 6: {
                // NameListLoadCallback: c is the page map (lastPage, currentPage, data). The first
                // page replaces the list, later pages are added after it.
                LCNameListActivity activity = ((NameListLoadCallback) this.b).activity;
                Map response = (Map) this.c;
                if (r0_2.l(response, "currentPage") == 1) {
                    activity.items.clear();
                }
                activity.items.addAll((ArrayList) response.get("data"));
                activity.adapter.setItems(activity.items);
                return;
            }
            default: {
                // LCFilterPop1View (8): new titles are shown from the first one.
                ((LCFilterPop1View) this.b).listView.scrollToPosition(0);
            }
        }
    }

    public s_2(Object object, int n, Object object2) {
        this.a = n;
        this.b = object;
        this.c = object2;
    }
}
