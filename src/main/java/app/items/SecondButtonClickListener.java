package app.items;

import android.view.View;


import java.util.HashMap;

import app.util.ActionMaps;
import app.model.FormField;

/**
 * Marks a form field as state 2 and redraws it. The constructor takes position before rowKind.
 */
public final class SecondButtonClickListener implements View.OnClickListener {

    public final FormFieldAdapter owner;
    public final FormField item;
    public final int rowKind;
    public final int position;

    public SecondButtonClickListener(FormFieldAdapter owner, FormField item, int position, int rowKind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.rowKind = rowKind;
    }

    @Override
    public final void onClick(View view) {
        // Only rowKind 0 clears the empty flag and notifies the listener; any other rowKind just
        // sets the state and hides the keyboard.
        switch (rowKind) {
            case 0:
                item.selectedIndex = 2;
                item.empty = false;
                owner.refreshItem(position);
                owner.hideKeyboard();
                if (owner.listener != null) {
                    HashMap map = ActionMaps.of("action", "3");
                    // The position goes into the map as a decimal string, for example "4".
                    map.put("position", position + "");
                    owner.listener.onAction(map);
                }
                break;
            default:
                item.selectedIndex = 2;
                owner.refreshItem(position);
                owner.hideKeyboard();
                break;
        }
    }
}
