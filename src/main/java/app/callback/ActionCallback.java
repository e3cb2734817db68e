package app.callback;

import java.io.Serializable;

/**
 * A view or adapter reports a user action; the value is usually a map of "action", "position", ...
 */
public interface ActionCallback {
    void onAction(Serializable value);
}
