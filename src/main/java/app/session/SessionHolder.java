package app.session;

/**
 * Process-wide static state. The fields are read and written without synchronization.
 */
public final class SessionHolder {

    public static OpenIdProvider handler;
    public static boolean ready;
}
