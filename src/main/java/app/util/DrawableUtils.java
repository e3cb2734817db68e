/*
 * Resolves a drawable from a resource id through ContextCompat, which picks the lookup suited to
 * the running platform.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable look-ups by resource id.
 */
public final class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
