/*
 * Keeps AppConfig's filter in step with the search box: after each edit, the trimmed text of
 * searchEdit is stored as eliminate inside the normal object of AppConfig.filter.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.auth.AppConfig;

import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import org.json.JSONException;

public final class NLFilter1TextWatcher
        implements TextWatcher {
    public final LCNLFilter1View filterView;

    public NLFilter1TextWatcher(LCNLFilter1View filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads searchEdit instead of the Editable passed in; the two match only when this watcher
        // is attached to searchEdit.
        String text = this.filterView.searchEdit.getText().toString().trim();
        try {
            // If filter has no normal object, getJSONObject throws JSONException; it is ignored,
            // so the text is simply not stored.
            AppConfig.getInstance().filter.getJSONObject("normal").put("eliminate", text);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
