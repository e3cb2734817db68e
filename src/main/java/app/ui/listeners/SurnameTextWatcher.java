package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.ui.view.LCVIPInfoView;

/**
 * Watches the form's surname field. The form reads the field itself when it is confirmed, so
 * nothing is copied on each edit.
 */
public final class SurnameTextWatcher implements TextWatcher {
    public final LCVIPInfoView infoView;

    public SurnameTextWatcher(LCVIPInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
