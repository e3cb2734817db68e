package app.items;

import android.view.View;

import androidx.fragment.app.r0_2;

import app.auth.ThrottledClickListener;

import java.util.HashMap;

public final class ActionOneTapListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;


    public ActionOneTapListener(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * This does nothing without an adapter listener. Otherwise the listener receives the map built
     * from "action" and "1".
     */
    @Override
    public final void onThrottledClick(View view) {
        if(adapter.listener != null) {
            HashMap list = r0_2.q("action", "1");
            adapter.listener.onAction(list);
        }
    }
}
