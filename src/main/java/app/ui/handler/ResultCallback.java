/*
 * Does nothing for any action code and returns null; code 0 serves as the date picker's cancel
 * handler.
 */
package app.ui.handler;

import functions.SimpleCallback;

public final class ResultCallback implements SimpleCallback {
    public final int action;

    public ResultCallback(final int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0 -> {
            }
            default -> {
            }
        }
        return null;
    }
}
