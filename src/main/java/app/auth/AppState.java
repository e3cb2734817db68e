package app.auth;

import android.annotation.SuppressLint;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.model.CategoryItem;

import java.util.ArrayList;

/**
 * Process-wide singleton of mutable fields. It holds a reference to the main activity, hence the
 * static-field lint suppression.
 */
public final class AppState {
    @SuppressLint("StaticFieldLeak")
    public static AppState instance;
    public String deviceId = "";
    public int pageSize = 12;
    public LCMainActivity mainActivity;
    public String appVersion = "";
    public int status = 0;
    public int count = 0;
    public double latitude;
    public double longitude;
    public String[] names = null;
    public String[] titles = null;
    public String[] tags = null;
    public ArrayList<CategoryItem> items;
    public ArrayList<CategoryItem> pendingItems;
    public String[] allowedEntries;
    public String pendingUrl;
    public String pendingTitle;
    public String pendingContent;
    public int position;
    public int index;
    public boolean loaded;
    public int retryCount;

    public AppState() {
        new ArrayList<>();
        items = new ArrayList<>();
        pendingItems = new ArrayList<>();
        pendingUrl = null;
        pendingTitle = null;
        pendingContent = null;
        position = 0;
        index = 0;
        loaded = false;
        retryCount = 0;
    }

    /**
     * The method is already synchronized, so the inner block adds no further exclusion. At most
     * one instance is created.
     */
    public static synchronized AppState getInstance() {
        synchronized (AppState.class) {
            if (instance == null) {
                instance = new AppState();
            }
        }
        return instance;
    }

    /**
     * True only when allowedEntries contains exactly "status,encodedTuid,type". For status "A",
     * type 2 and a tuid encoding to "x", the entry is "A,x,2". Null or empty inputs, or a type
     * other than 1 or 2, give false.
     */
    public final boolean hasEntry(int type, String status, String tuid) {
        String[] allowedEntries2 = this.allowedEntries;
        if (allowedEntries2 != null && allowedEntries2.length != 0 && (type == 1 || type == 2) && status != null && status.length() != 0 && tuid != null && tuid.length() != 0) {
            for (int i = 0; i < this.allowedEntries.length; i++) {
                if (this.allowedEntries[i].equals(status + "," + AppUtils.encode(tuid) + "," + type)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
