/*
 * Holds process-wide settings and session data in one shared instance: server base URL, page size,
 * app version, prices, category lists, and the allowed entries that hasEntry searches. Fields are
 * public and mutable with no locking, and ApiClient reads baseUrl and appVersion from here.
 */
package app.auth;

import android.annotation.SuppressLint;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.model.CategoryItem;

import java.util.ArrayList;

public final class AppState {
    @SuppressLint("StaticFieldLeak")
    public static AppState instance;
    public String baseUrl = "";
    public int pageSize = 12;
    public LCMainActivity mainActivity;
    public String appVersion = "";
    public int simplifiedMaxStroke = 0;
    public int kangxiMaxStroke = 0;
    public double originalPrice;
    public double price;
    public String[] classifies = null;
    public String[] authors = null;
    public String[] nameLevels = null;
    public ArrayList<CategoryItem> structures;
    public ArrayList<CategoryItem> paragons;
    public String[] allowedEntries;
    public String userTermsUrl;
    public String privacyPolicyUrl;
    public String maxScore;
    public int position;
    public int index;
    public boolean fastLoginEnabled;
    public int pendingMineTab;

    public AppState() {
        structures = new ArrayList<>();
        paragons = new ArrayList<>();
        userTermsUrl = null;
        privacyPolicyUrl = null;
        maxScore = null;
        position = 0;
        index = 0;
        fastLoginEnabled = false;
        pendingMineTab = 0;
    }

    /**
     * Creates the instance on first use under the class lock, so concurrent first calls still
     * share one object.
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
     * Returns true only when allowedEntries holds the exact string status + "," +
     * AppUtils.encode(tuid) + "," + type. For status "1" and type 2 it looks for "1,<encoded
     * tuid>,2". A null or empty array, a type other than 1 or 2, or a null or empty status or tuid
     * returns false without searching.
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
