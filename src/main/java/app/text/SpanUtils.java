package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.veldara.laibuyi.R;

/**
 * Text helpers that mark words inside a text. Word i gets entry i of each array; a word that is
 * not in the text is skipped, and only its first occurrence is marked.
 */
public final class SpanUtils {

    /**
     * Colours each word.
     */
    public static CharSequence highlight(String text, String[] words, int[] colors) {
        return colorize(text, words, colors, null);
    }

    /**
     * Colours each word and, when sizes is given, sets its size in dp.
     */
    public static CharSequence colorize(String text, String[] words, int[] colors, int[] sizes) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < words.length; i++) {
            int start = text.indexOf(words[i]);
            if (start < 0) {
                continue;
            }
            int end = start + words[i].length();
            span.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizes != null && i < sizes.length) {
                span.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Colours each word in c_DB4D34 and makes it bold where bold[i] is true.
     */
    public static CharSequence highlightBold(Context context, String text, String[] words, boolean[] bold) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < words.length; i++) {
            int start = text.indexOf(words[i]);
            if (start < 0) {
                continue;
            }
            int end = start + words[i].length();
            span.setSpan(new ForegroundColorSpan(context.getColor(R.color.c_DB4D34)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (i < bold.length && bold[i]) {
                span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
