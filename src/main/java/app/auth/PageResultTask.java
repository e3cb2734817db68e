/*
 * Wraps a page of records and its lastPage and currentPage text into a new map for the callback's
 * onSuccess. The mode field only selects a switch branch, and the branches are identical. The task
 * runs on whichever thread executes it.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands a page of records to the callback as a map with the keys lastPage, currentPage and data.
 * Both modes build the same map.
 */
public final class PageResultTask implements Runnable {
    public final app.callback.RequestCallback callback;
    public final ArrayList data;
    public final String currentPage;
    public final String lastPage;
    /**
     * Any value, such as 0 or 7, produces the same map and the same single onSuccess call.
     */
    public final int mode;

    public PageResultTask(String lastPage, String currentPage, ArrayList data, app.callback.RequestCallback callback, int mode) {
        this.mode = mode;
        this.lastPage = lastPage;
        this.currentPage = currentPage;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Each run builds a new map, so running the task twice gives the callback two
                // separate maps that share one data list.
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("lastPage", lastPage);
                resultMap.put("currentPage", currentPage);
                resultMap.put("data", data);
                // The callback must be non-null, or run throws before any result is delivered.
                callback.onSuccess(resultMap);
                return;
            }
            default: {
                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("lastPage", lastPage);
                resultMap.put("currentPage", currentPage);
                resultMap.put("data", data);
                callback.onSuccess(resultMap);
                return;
            }
        }
    }
}
