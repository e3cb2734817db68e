package app.items;

import android.view.View;


import java.util.HashMap;

import app.util.ActionMaps;
import app.model.FormField;

/**
 * Marks a form field as state 2 and redraws it. The constructor takes position before action.
 */
public final class StatusClickListener implements View.OnClickListener {

    public final ContentAdapter owner;
    public final FormField item;
    public final int action;
    public final int position;

    public StatusClickListener(ContentAdapter owner, FormField item, int position, int action) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 clears the empty flag and notifies the listener; any other action just
        // sets the state and hides the keyboard.
        switch (action) {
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
