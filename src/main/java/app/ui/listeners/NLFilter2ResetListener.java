/*
 * Two buttons of the LCNLFilter2View share this listener, told apart by type. Reset only touches
 * the view's item lists, its adapters and the shared AppConfig filter. It never calls back, so the
 * host hears nothing of a reset until a later confirm.
 */
package app.ui.listeners;

import android.view.View;


import com.veldara.laibuyi.ui.view.LCNLFilter2View;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActionMaps;
import app.auth.AppConfig;
import app.model.CategoryItem;

/**
 * Type 0 (reset) clears every chosen tag and empties the "shici" filter. Any other type (the VIP
 * button) sends action "3" when a click callback is set.
 */
public final class NLFilter2ResetListener implements View.OnClickListener {
    public final LCNLFilter2View filterView;
    public final int type;

    public NLFilter2ResetListener(LCNLFilter2View filterView, int type) {
        this.filterView = filterView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        LCNLFilter2View filterView = this.filterView;
        switch (type) {
            case 0:
                for (CategoryItem item : filterView.elementItems) {
                    item.selected = false;
                }
                for (CategoryItem item : filterView.styleItems) {
                    item.selected = false;
                }
                // Runs after both loops, so each adapter refreshes with every flag already
                // cleared.
                filterView.elementAdapter.refresh();
                filterView.styleAdapter.refresh();
                try {
                    // Replaces the object that NLFilter2ClickListener stores, so a later read
                    // finds no classify or author arrays rather than stale ones.
                    AppConfig.getInstance().filter.put("shici", new JSONObject());
                } catch (JSONException ignored) {
                }
                break;
            default:
                // With no callback set, the click does nothing.
                if (filterView.clickCallback != null) {
                    filterView.clickCallback.onAction(ActionMaps.of("action", "3"));
                }
                break;
        }
    }
}
