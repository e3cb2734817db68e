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
    public int analysisGender;

    public int namingGender;
    public int namingLength;
    public int namingZiPosition;
    public String namingSurname;
    public String namingZi;
    public String namingBirthday;
    public String namingBirthdayInfo;
    public String analysisSurname;
    public String analysisName;
    public String analysisBirthday;
    public String analysisBirthdayInfo;

    public String namingRecordSurname;
    public int namingRecordGender;
    public int namingRecordLength;
    public String namingRecordZi;
    public int namingRecordZiPosition;
    public String namingRecordBirthday;
    public String namingRecordBirthdayInfo;
    public String analysisRecordSurname;
    public int analysisRecordGender;
    public String analysisRecordName;
    public String analysisRecordBirthday;
    public String analysisRecordBirthdayInfo;

    /**
     * The name-list filter sent as "filter": {"normal": {"one": {...}, "two": {...},
     * "eliminate": ...}, "shici": {...}}.
     */
    public JSONObject filter;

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
            filter = new JSONObject().put("normal", normal).put("shici", new JSONObject());
        } catch (JSONException e) {
        }
    }
}
