/*
 * Packs one page of order records and its two page markers into a new map, then calls the
 * callback's onSuccess with it on the calling thread.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the same map shape as PageResultTask and passes it to onSuccess on whichever thread
 * runs this.
 */
public final class OrderPageTask implements Runnable {
    public final app.callback.RequestCallback callback;
    public final ArrayList data;
    public final String currentPage;
    public final String lastPage;

    public OrderPageTask(String lastPage, String currentPage, ArrayList data, app.callback.RequestCallback callback) {
        this.lastPage = lastPage;
        this.currentPage = currentPage;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("lastPage", lastPage);
        resultMap.put("currentPage", currentPage);
        resultMap.put("data", data);
        // The callback must be non-null; a null data list is stored as a null value, which HashMap
        // accepts.
        callback.onSuccess(resultMap);
    }
}
