package app.actions;

import android.text.TextUtils;

import androidx.fragment.app.r0_2;

import env.AppEnv;

import java.util.ArrayList;

import m.g_2;

import org.json.JSONObject;

import tracker.TrackerConfig;

public final class ActionItem {
    public final int type;
    public String[] args;

    public ActionItem(int type) {
        this.type = type;
    }

    /**
     * Splits the "name" field on ';' into entries. A null json, or a missing or empty name, yields
     * an empty list.
     */
    public static ArrayList parse(JSONObject json) {
        String[] names;
        ArrayList arrayList = new ArrayList();
        if (json == null) {
            return arrayList;
        }
        String nameValue = json.optString("name", "");
        if (!TextUtils.isEmpty(nameValue)) {
            names = nameValue.split(";");
        } else {
            names = null;
        }
        if (names == null) {
            return arrayList;
        }
        for (int i = 0; i < names.length; i++) {
            String entry = names[i];
            // the entry's prefix decides its type; 1 means no known prefix matched
            int actionType = 1;
            if (!TextUtils.isEmpty(entry)) {
                for (int candidate : g_2.e(6)) {
                    if (entry.startsWith(r0_2.f(candidate))) {
                        actionType = candidate;
                        break;
                    }
                }
            }
            // Entries with no matching prefix are dropped. Args stay null unless the entry has a
            // '(' before a later ')'.
            if (actionType != 1) {
                ActionItem actionItem = new ActionItem(actionType);
                ArrayList values = new ArrayList();
                String[] parsedArgs = null;
                int start = entry.indexOf(40);
                int end = entry.lastIndexOf(41);
                if (start != -1 && end != -1 && end > start) {
                    // Example: "x('a', 'b')" splits into a and b. The -1 limit keeps trailing
                    // empty parts, and any quotes left over are stripped.
                    for (String part : entry.substring(start + 1, end).split("' *, *'", -1)) {
                        values.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
                    }
                    parsedArgs = (String[]) values.toArray(new String[0]);
                }
                actionItem.args = parsedArgs;
                arrayList.add(actionItem);
            }
        }
        return arrayList;
    }

    /**
     * Expects non-null args. Acts only on exactly three args whose first is "tid", and saves only
     * when the other two are both non-empty.
     */
    public static void apply(ActionItem actionItem) {
        String[] args = actionItem.args;
        if (args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TrackerConfig trackerConfig = TrackerConfig.getInstance(AppEnv.getInstance().context);
            if (!TextUtils.isEmpty(actionItem.args[1]) && !TextUtils.isEmpty(actionItem.args[2])) {
                trackerConfig.save(actionItem.args[1], actionItem.args[2]);
            }
        }
    }
}
