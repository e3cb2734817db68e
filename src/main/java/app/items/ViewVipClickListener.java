/*
 * On a throttled click, builds a map with "action" set to "1" and passes it to the
 * MultiTypeAdapter's listener. When that listener is null, nothing is sent.
 */
package app.items;

import android.view.View;


import app.util.ActionMaps;
import app.auth.ThrottledClickListener;

import java.util.HashMap;

public final class ViewVipClickListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;


    public ViewVipClickListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onThrottledClick(View view) {
        if(adapter.listener != null) {
            HashMap map = ActionMaps.of("action", "1");
            adapter.listener.onAction(map);
        }
    }
}
