/*
 * Turns an encoded image string into a BitmapDrawable bound to the given activity's resources: the
 * string is passed through DataDecoder.decode, the resulting bytes are decoded as a bitmap with
 * density scaling, and any failure along the way yields null instead of an exception.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

import app.codec.DataDecoder;

public final class DrawableLoader {

    /* Decodes image data drawn for 480 dpi and scales it to the screen density; null on failure. */
    public static BitmapDrawable decodeDrawable(Activity context, String base64Data) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream stream = null;
        try {
            try {
                stream = new ByteArrayInputStream(DataDecoder.decode(base64Data));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory scales by inTargetDensity / inDensity: on a 320 dpi screen a
                // 480-pixel-wide source decodes to 320 pixels wide.
                options.inDensity = 160 * 3;
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                drawable = new BitmapDrawable(context.getResources(), bitmap);

            } catch (Throwable e) {
                // decoding failed; the drawable stays null
            }

        } finally {
            // Closing has its own catch, so a close failure cannot replace or discard the drawable
            // already built.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return drawable;
    }
}
