/*
 * Copies the given-name field's trimmed text into AppConfig after every edit, choosing the entry
 * by the host VerifyFragment's mode; only afterTextChanged does any work.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import app.auth.AppConfig;

public final class GivenNameTextWatcher implements TextWatcher {
    public final VerifyFragment host;

    /**
     * Stores the trimmed name text. Mode 1 writes namingZi, and every other mode, not only
     * mode 2, writes analysisName.
     */
    @Override
    public final void afterTextChanged(final Editable s) {
        // Reads the host's givenNameInput rather than s, so typing "  Li " stores "Li".
        final VerifyFragment host = this.host;
        if (host.mode == 1) {
            AppConfig.getInstance().namingZi = host.givenNameInput.getText().toString().trim();
        } else {
            // Unlike SurnameTextWatcher, mode 2 here stores the name without calling
            // refreshStartState.
            AppConfig.getInstance().analysisName = host.givenNameInput.getText().toString().trim();
        }
    }

    public GivenNameTextWatcher(VerifyFragment verifyFragment) {
        this.host = verifyFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
