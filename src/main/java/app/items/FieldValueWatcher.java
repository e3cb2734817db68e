package app.items;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.FormField;

/**
 * Copies the field's full text into item.value after each edit, so item.value follows the input as
 * the user types.
 */
public final class FieldValueWatcher implements TextWatcher {

    public final FormField item;

    public FieldValueWatcher(FormField item) {
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String input = editable.toString();
        item.value = input;
    }
}
