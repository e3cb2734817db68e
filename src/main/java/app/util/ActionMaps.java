package app.util;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Small helpers for the action maps the views pass around, and, as an instance, the date dialog's
 * cancel handler, which does nothing more than the dialog's own closing.
 */
public final class ActionMaps implements Function0 {

    /**
     * A new map holding the one pair key = value.
     */
    public static HashMap of(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * The value under key as an int. Values are the decimal text the senders put in (an Integer
     * works too); a missing key throws NumberFormatException.
     */
    public static int getInt(Map map, String key) {
        return Integer.parseInt(String.valueOf(map.get(key)));
    }

    public @Override Object invoke() {
        return null;
    }
}
