package app.items;

import android.view.View;


import java.util.HashMap;

import app.util.ActionMaps;
import app.auth.ThrottledClickListener;
import app.base.BaseViewHolder;
import app.model.FormField;

/**
 * A tap on a whole FormFieldAdapter row. It hides the keyboard, then reports by row kind: the date
 * row (input mode 3) sends action "6", the style row (TitleHolder) "5" and the price row "4";
 * other rows send nothing.
 */
public final class FormRowClickListener extends ThrottledClickListener {

    public final FormFieldAdapter owner;
    public final BaseViewHolder holder;
    public final int position;
    public final FormField item;

    public FormRowClickListener(FormFieldAdapter owner, BaseViewHolder holder, int position, FormField item) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onThrottledClick(View view) {
        owner.hideKeyboard();
        if (owner.listener == null) {
            return;
        }
        String action;
        if (holder instanceof FormFieldAdapter.MultiOptionHolder && item.inputMode == 3) {
            action = "6";
        } else if (holder instanceof FormFieldAdapter.TitleHolder) {
            action = "5";
        } else if (holder instanceof FormFieldAdapter.PriceHolder) {
            action = "4";
        } else {
            return;
        }
        HashMap map = ActionMaps.of("action", action);
        map.put("position", "" + position);
        owner.listener.onAction(map);
    }
}
