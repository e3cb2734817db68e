/*
 * Turns a paged order-list reply into OrderItem objects and delivers them with the page markers to
 * the order page's listener through OrderPageTask on the UI thread. Parsing is all-or-nothing: any
 * missing or mistyped field aborts the page, and the listener gets only its failure path, as it
 * does for server errors.
 */
package app.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.RequestCallback;
import app.callback.JsonCallback;
import app.pages.OrderPageFragment;

public final class OrderListCallback implements JsonCallback {
    public final Activity activity;
    public final RequestCallback listener;

    public OrderListCallback(FragmentActivity fragmentActivity, OrderPageFragment.LoadCallback orderListListener) {
        this.activity = fragmentActivity;
        this.listener = orderListListener;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        Activity activity = this.activity;
        RequestCallback callback = this.listener;
        // Without an activity or listener there is nowhere to post results, so the reply is
        // ignored.
        if (activity == null || callback == null) {
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            // getString coerces numbers, so a page number sent as 3 arrives as the string "3".
            String lastPage = data.getString("lastPage");
            String currentPage = data.getString("currentPage");
            JSONArray items = data.getJSONArray("data");
            ArrayList orderList = new ArrayList();
            int i = 0;
            while (true) {
                int length = items.length();
                if (i < length) {
                    JSONObject item = items.getJSONObject(i);
                    // info is read for every item, even when its type uses none of its fields, so
                    // an item without it fails the whole page.
                    JSONObject info = item.getJSONObject("info");
                    app.model.OrderItem orderItem = new app.model.OrderItem();
                    // The order number is discarded, but the read still throws if the key is
                    // missing.
                    item.getString("order_no");
                    orderItem.createdAt = item.getInt("created_at");
                    orderItem.type = item.getInt("type");
                    orderItem.price = item.getDouble("actual_payment");
                    // type picks which info fields are copied: 1 fills the naming fields, 2 only
                    // the title, and 3 a subtitle and image from title and icon. Any other type
                    // keeps only date, type and price.
                    if (item.getInt("type") == 1) {
                        orderItem.title = info.getString("surname");
                        orderItem.gender = info.getInt("gender");
                        orderItem.len = info.getInt("len");
                        orderItem.zi = info.getString("zi");
                        orderItem.ziPosition = info.getInt("zi_position");
                        orderItem.birthday = info.getInt("birthday");
                    } else if (item.getInt("type") == 2) {
                        orderItem.title = info.getString("surname");
                    } else if (item.getInt("type") == 3) {
                        orderItem.subtitle = info.getString("title");
                        orderItem.imageUrl = info.getString("icon");
                    }
                    orderList.add(orderItem);
                    i++;
                } else {
                    // An empty data array also ends here and delivers an empty list.
                    activity.runOnUiThread(new OrderPageTask(lastPage, currentPage, orderList, callback));
                    return;
                }
            }
        } catch (JSONException e) {
            Activity currentActivity = this.activity;
            RequestCallback currentCallback = this.listener;
            if (currentActivity == null || currentCallback == null) {
                return;
            }
            // Mode 1 only calls onFailure and leaves the loading dialog as it is.
            currentActivity.runOnUiThread(new ParseErrorRunnable(currentCallback, e, 1));
        }
    }

    @Override
    public final void onError(@NonNull String message) {
        Activity activity = this.activity;
        if (activity != null) {
            RequestCallback callback = this.listener;
            if (callback != null) {
                activity.runOnUiThread(new MessageRunnable(callback, message, 1));
            }
        }
    }
}
