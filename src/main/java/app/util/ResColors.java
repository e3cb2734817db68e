package app.util;

import android.content.Context;

/**
 * Colour look-up by resource id for the agreement links.
 */
public final class ResColors {
    public static final Object lock = new Object();

    public static final class Impl {
        public static int getColor(Context context, int resId) {
            return context.getColor(resId);
        }
    }
}
