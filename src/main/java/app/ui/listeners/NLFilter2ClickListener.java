package app.ui.listeners;

import android.view.View;


import com.veldara.laibuyi.ui.view.LCNLFilter2View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ActionMaps;
import app.auth.AppConfig;
import app.model.CategoryItem;

/**
 * Type 0 (the mask) sends action "1". Any other type (the confirm button) first writes the chosen
 * tags into the "shici" filter, as "classify" and "author" arrays like the lists of the server's
 * name_filter_post, then sends action "2". Each only when a click callback is set.
 */
public final class NLFilter2ClickListener implements View.OnClickListener {
    public final LCNLFilter2View filterView;
    public final int type;

    public NLFilter2ClickListener(LCNLFilter2View filterView, int type) {
        this.filterView = filterView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        LCNLFilter2View filterView = this.filterView;
        switch (type) {
            case 0:
                if (filterView.clickCallback != null) {
                    filterView.clickCallback.onAction(ActionMaps.of("action", "1"));
                }
                break;
            default:
                JSONArray classify = new JSONArray();
                for (CategoryItem item : filterView.elementItems) {
                    if (item.selected) classify.put(item.title);
                }
                JSONArray author = new JSONArray();
                for (CategoryItem item : filterView.styleItems) {
                    if (item.selected) author.put(item.title);
                }
                try {
                    JSONObject shici = new JSONObject();
                    shici.put("classify", classify);
                    shici.put("author", author);
                    AppConfig.getInstance().filter.put("shici", shici);
                } catch (JSONException ignored) {
                }
                if (filterView.clickCallback != null) {
                    filterView.clickCallback.onAction(ActionMaps.of("action", "2"));
                }
                break;
        }
    }
}
