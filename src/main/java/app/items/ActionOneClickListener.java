package app.items;

import android.view.View;


import app.util.ActionMaps;
import app.auth.ThrottledClickListener;

import java.util.HashMap;

public final class ActionOneClickListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;


    public ActionOneClickListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * This does nothing without an adapter listener. Otherwise the listener receives the map built
     * from "action" and "1".
     */
    @Override
    public final void onThrottledClick(View view) {
        if(adapter.listener != null) {
            HashMap list = ActionMaps.of("action", "1");
            adapter.listener.onAction(list);
        }
    }
}
