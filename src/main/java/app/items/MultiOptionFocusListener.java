/*
 * On focus gain, registers the row's EditText as the adapter's focused input and sets its length
 * cap. On focus loss, sets FormField.empty from the trimmed text and redraws the row through
 * refreshItem.
 */
package app.items;

import android.text.InputFilter;
import android.view.View;

import app.base.BaseViewHolder;
import app.model.FormField;

public final class MultiOptionFocusListener implements View.OnFocusChangeListener {

    public final FormFieldAdapter owner;
    public final BaseViewHolder holder;
    public final int position;
    public final FormField item;

    public MultiOptionFocusListener(FormFieldAdapter owner, BaseViewHolder holder, int position, FormField item) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The cast runs on every focus change, gain or loss, so the holder must always be a
        // FormFieldAdapter.MultiOptionHolder.
        FormFieldAdapter.MultiOptionHolder viewHolder = (FormFieldAdapter.MultiOptionHolder) holder;
        if (hasFocus) {
            owner.focusedInput = viewHolder.inputText;
            // The field at position 1 takes at most two characters
            if (position == 1) {
                viewHolder.inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            } else {
                viewHolder.inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            }
        } else {
            // Trimming first means text of only spaces, such as "  ", has length 0 and marks the
            // field empty.
            String textStr = viewHolder.inputText.getText().toString().trim();
            int length = textStr.length();
            if (length > 0) {
                item.empty = false;
            } else {
                item.empty = true;
            }
            // The row is redrawn after the flag is set so its next binding sees the new empty
            // value.
            owner.refreshItem(position);
        }
    }
}
