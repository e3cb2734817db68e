package app.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers the screens share: toasts, sizes, the soft keyboard, dates and picture files.
 * Dates are shown as "yyyy-MM-dd HH:mm"; the server keeps them as seconds since 1970.
 */
public final class AppUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Callable from any thread: off the main thread (a network reply), the toast is posted to it.
     */
    public static void showToast(Context context, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message));
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard of the focused view when context is an activity.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Called before a panel shows or hides: the keyboard goes away first.
     */
    public static void prepareToggle(Context context) {
        hideKeyboard(context);
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A picked time in milliseconds as shown text.
     */
    public static String formatDate(Long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A server time in seconds as shown text.
     */
    public static String formatDate(int seconds) {
        return formatDate(seconds * 1000L);
    }

    /**
     * Shown text back to the server's seconds, as text; "0" when it does not parse.
     */
    public static String formatDate(String text) {
        return "" + parseDate(text) / 1000;
    }

    public static String formatTime(int seconds) {
        return formatDate(seconds);
    }

    /**
     * A server time in seconds as a Chinese date, such as 2020年1月2日 3时.
     */
    public static String formatTimeText(Context context, int seconds) {
        return new SimpleDateFormat("yyyy年M月d日 H时", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String formatOrderTime(int seconds) {
        return formatDate(seconds);
    }

    /**
     * Shown text to milliseconds; 0 for null or text that does not parse.
     */
    public static long parseDate(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The MD5 of text as lower-case hex, as the server's allowed entries carry the user id.
     */
    public static String encode(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
    }

    /**
     * A server picture path as an address: relative paths are read from the server.
     */
    public static String getImageUrl(Context context, String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return ApiClient.getBaseUrl() + path;
    }

    /**
     * The app's own picture folder, with a trailing "/".
     */
    public static String getStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Scales the picture down so its longer side is at most 1080 pixels.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= 1080) {
            return bitmap;
        }
        float scale = 1080f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Writes the picture as JPEG; false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }
}
