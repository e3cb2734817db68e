package app.auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The naming form's shared state: the query of the name list, the two form modes, the entries a
 * history record fills in, and the name-list filter.
 */
public final class AppConfig {
    public static AppConfig instance;

    public int gender;
    public String surname;
    public int len;
    public String zi;
    public int ziPosition;
    public String birthday;

    /**
     * The gender of the analysis form (mode 2), which the analysis and VIP screens get.
     */
    public int extra;

    public int avatarType;
    public int primaryTab;
    public int secondaryTab;
    public String phoneModeInput;
    public String phoneModeCode;
    public String phoneModeAction;
    public String phoneModeInfo;
    public String smsModeInput;
    public String smsModeCode;
    public String smsModeAction;
    public String smsModeInfo;

    public String name1;
    public int type1;
    public int option1;
    public String option2;
    public int option3;
    public String time1;
    public String timeText1;
    public String name2;
    public int type2;
    public String extra2;
    public String time2;
    public String timeText2;

    /**
     * The name-list filter sent as "filter": {"normal": {"one": {...}, "two": {...},
     * "eliminate": ...}, "shici": {...}}.
     */
    public JSONObject config;

    public AppConfig() {
        resetFilters();
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Forgets the query of the name list and its filter.
     */
    public final void clear() {
        gender = 0;
        surname = null;
        len = 0;
        zi = null;
        ziPosition = 0;
        birthday = null;
        resetFilters();
    }

    /**
     * Puts the filter back to no choices: each of the two characters keeps an empty "stroke".
     */
    public final void resetFilters() {
        try {
            JSONObject normal = new JSONObject()
                    .put("one", new JSONObject().put("stroke", new JSONObject()))
                    .put("two", new JSONObject().put("stroke", new JSONObject()))
                    .put("eliminate", "");
            config = new JSONObject().put("normal", normal).put("shici", new JSONObject());
        } catch (JSONException e) {
            e.getMessage();
        }
    }
}
