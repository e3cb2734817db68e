package compat;

import android.content.Context;

/**
 * Colour look-up by resource id for the agreement links.
 */
public final class ResColors {
    public static final Object lock = new Object();

    public static class ColorLoader {
        public static int getColor(Context context, int resId) {
            return context.getColor(resId);
        }
    }

    /** The name LCAgreeView's agreement spans use for ColorLoader. */
    public static final class Impl extends ColorLoader {
    }
}
