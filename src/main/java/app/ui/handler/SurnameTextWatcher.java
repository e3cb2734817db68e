package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import app.auth.AppConfig;

public final class SurnameTextWatcher implements TextWatcher {
    public final VerifyFragment host;

    /**
     * Reads the trimmed surnameInput text rather than s. Mode 1 stores it as the naming surname. Mode 2
     * calls refreshStartState before storing the analysis surname. Other modes store nothing.
     */
    @Override
    public final void afterTextChanged(final Editable s) {
        final VerifyFragment host = this.host;
        String name = host.surnameInput.getText().toString().trim();
        if (host.mode == 1) {
            AppConfig.getInstance().namingSurname = name;
        } else if (host.mode == 2) {
            host.refreshStartState();
            AppConfig.getInstance().analysisSurname = name;
        }
    }

    public SurnameTextWatcher(VerifyFragment verifyFragment) {
        this.host = verifyFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
