package app.codec;

import android.util.Base64;

/**
 * Turns Base64 text into the bytes it encodes, for DrawableLoader.
 */
public final class DataDecoder {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
