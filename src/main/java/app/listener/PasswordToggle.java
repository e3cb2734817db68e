package app.listener;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.click.LCClickHandler;

/**
 * A password field with a show/hide button: the button (LCClickHandler 2) switches the masking,
 * and notifyChanged marks the button selected while the text is shown.
 */
public final class PasswordToggle {
    public final EditText passwordView;
    public final View toggleButton;

    public PasswordToggle(EditText passwordView, View toggleButton) {
        this.passwordView = passwordView;
        this.toggleButton = toggleButton;
        toggleButton.setOnClickListener(new LCClickHandler(2, this));
        notifyChanged();
    }

    public final void notifyChanged() {
        toggleButton.setSelected(!(passwordView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
