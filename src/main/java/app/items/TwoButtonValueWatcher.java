package app.items;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.FormField;

/**
 * Copies the field's full text into item.value after each edit, so item.value follows the input as
 * the user types.
 */
public final class TwoButtonValueWatcher implements TextWatcher {

    public final FormField item;

    public TwoButtonValueWatcher(FormField item) {
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String input = editable.toString();
        item.value = input;
    }
}
