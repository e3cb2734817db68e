/*
 * Handles a tap on a form row's first choice button by setting the row's FormField.selectedIndex
 * to 1. It then redraws that row through the owning FormFieldAdapter and hides the keyboard. For
 * rowKind 0 it also reports the tap to the adapter's listener as a string map.
 */
package app.items;

import android.view.View;


import java.util.HashMap;

import app.util.ActionMaps;
import app.model.FormField;

public final class FirstButtonClickListener implements View.OnClickListener {

    public final FormFieldAdapter owner;
    public final FormField item;
    public final int position;
    public final int rowKind;

    public FirstButtonClickListener(FormFieldAdapter owner, FormField item, int position, int rowKind) {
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
                item.selectedIndex = 1;
                item.empty = false;
                owner.refreshItem(position);
                owner.hideKeyboard();
                if (owner.listener != null) {
                    // The map carries action "2" and the row position as a string, so position 4
                    // is sent as "4"; when the listener is null, no report is sent.
                    HashMap map = ActionMaps.of("action", "2");
                    map.put("position", position + "");
                    owner.listener.onAction(map);
                }
                break;
            default:
                item.selectedIndex = 1;
                owner.refreshItem(position);
                owner.hideKeyboard();
                break;
        }
    }
}
