/*
 * Forwards a throttled tap to the MultiTypeAdapter's listener as an action map. The listener is
 * read at click time, so one attached after this object is created still receives the tap.
 */
package app.items;

import android.view.View;

import app.auth.ThrottledClickListener;

import java.util.HashMap;

public final class OrdersClickListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;


    public OrdersClickListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * This does nothing without an adapter listener. Otherwise it sends action "2" with type "1".
     */
    @Override
    public final void onThrottledClick(View view) {
        if(adapter.listener != null) {
            // A fresh map is built for each click, so the listener may keep or change it without
            // affecting later taps.
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", "2");
            map.put("type", "1");
            adapter.listener.onAction(map);
        }
    }
}
