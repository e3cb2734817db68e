package app.callback;

import org.json.JSONObject;

/**
 * Receives ApiClient's outcome on the UI thread: the whole response JSON when statusCode is 0, or
 * the message to show otherwise.
 */
public interface JsonCallback {
    void onSuccess(JSONObject response);

    void onError(String message);
}
