package app.items;

import android.view.View;


import java.util.HashMap;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;

/**
 * The select button of a PriceHolder row: sends action "7" with the bound position, and the
 * listener flips the row's selection and reprices.
 */
public final class PriceClickListener extends ThrottledClickListener {

    public final FormFieldAdapter owner;
    public final int position;

    public PriceClickListener(FormFieldAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onThrottledClick(View view) {
        owner.hideKeyboard();
        if (owner.listener != null) {
            HashMap map = ActionMaps.of("action", "7");
            map.put("position", "" + position);
            owner.listener.onAction(map);
        }
    }
}
