package app.callback;

/**
 * Result of a request as the screens see it: the parsed data, or a failure that was already shown.
 */
public interface RequestCallback {
    void onSuccess(Object data);

    void onFailure();
}
