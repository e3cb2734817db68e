/*
 * When a plain input row gains focus, records its EditText in FormFieldAdapter.focusedInput and
 * caps input at 1000 characters; losing focus does nothing. The holder must be a
 * FormFieldAdapter.InputHolder or the cast throws.
 */
package app.items;

import android.text.InputFilter;
import android.view.View;

import app.base.BaseViewHolder;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final FormFieldAdapter owner;
    public final BaseViewHolder holder;

    public InputFocusListener(FormFieldAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FormFieldAdapter.InputHolder viewHolder = (FormFieldAdapter.InputHolder) holder;
            owner.focusedInput = viewHolder.inputText;
            viewHolder.inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        }
    }
}
