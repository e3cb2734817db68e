package app.listener;

import android.view.View;
import android.widget.EditText;

import app.click.LCClickHandler;

/**
 * A text field with a clear button: the button (LCClickHandler 1) empties the field, and
 * notifyChanged shows the button only while the field holds text.
 */
public final class ClearableField {
    public final EditText inputField;
    public final View clearButton;

    public ClearableField(EditText inputField, View clearButton) {
        this.inputField = inputField;
        this.clearButton = clearButton;
        clearButton.setOnClickListener(new LCClickHandler(1, this));
        notifyChanged();
    }

    public final void notifyChanged() {
        clearButton.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
