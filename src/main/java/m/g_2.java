package m;

/**
 * String joining helper.
 */
public final class g_2 {

    /**
     * The builder's text followed by first and second, e.g. ("a", "-", "b") gives "a-b".
     */
    public static String b(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
