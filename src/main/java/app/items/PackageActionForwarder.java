package app.items;

import java.io.Serializable;
import java.util.Map;

import app.callback.ActionCallback;

/**
 * The listener of a NestedListHolder's package list: a tap on a sub-item ("action" 1 with
 * "position_sub") is passed on to the FormFieldAdapter's listener with the row's position added.
 */
public final class PackageActionForwarder implements ActionCallback {

    public final FormFieldAdapter owner;
    public final int position;

    public PackageActionForwarder(FormFieldAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onAction(Serializable value) {
        if (owner.listener != null) {
            Map map = (Map) value;
            map.put("position", "" + position);
            owner.listener.onAction(value);
        }
    }
}
