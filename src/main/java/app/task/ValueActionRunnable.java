package app.task;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;


import app.util.ActionMaps;
import app.auth.LoadingDialog;
import app.callback.RequestCallback;
import app.callback.JsonCallback;
import app.ui.listener.NameListCollectsPageCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same dispatch as ActionRunnable, for actions that carry a value: action picks the case,
 * and target and value are both cast to a fixed type per case.
 */
public final class ValueActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object value;

    public @Override final void run() {
        switch (this.action) {
            case 1: {
                // ApiClient: statusCode 0, the whole reply goes to the callback.
                ((JsonCallback) this.target).onSuccess((JSONObject) this.value);
                return;
            }
            case 2: {
                // ApiClient: a 200 reply that is not the expected JSON (value is the JSONException).
                ((JsonCallback) this.target).onError("数据解析失败，请稍后重试");
                return;
            }
            case 3: {
                // ApiClient: the request failed in transport (value is the IOException).
                ((JsonCallback) this.target).onError("网络连接失败，请检查网络后重试");
                return;
            }
            case 4: {
                // NameDetailParser: the parsed list of MasterInfo ends the loading.
                LoadingDialog.getInstance().dismiss();
                ((RequestCallback) this.target).onSuccess(this.value);
                return;
            }
            case 5: {
                // PaymentResponseHandler: the order is paid; value is the status map.
                LoadingDialog.getInstance().dismiss();
                ((RequestCallback) this.target).onSuccess(this.value);
                return;
            }
            case 6: {
                // NameListCollectsPageCallback: value is the page map (lastPage, currentPage, data). The first
                // page replaces the list, later pages are added after it.
                LCNameListActivity activity = ((NameListCollectsPageCallback) this.target).activity;
                Map response = (Map) this.value;
                if (ActionMaps.getInt(response, "currentPage") == 1) {
                    activity.items.clear();
                }
                activity.items.addAll((ArrayList) response.get("data"));
                activity.adapter.setItems(activity.items);
                return;
            }
            default: {
                // LCFilterPop1View (8): new titles are shown from the first one.
                ((LCFilterPop1View) this.target).listView.scrollToPosition(0);
            }
        }
    }

    public ValueActionRunnable(Object target, int action, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }
}
