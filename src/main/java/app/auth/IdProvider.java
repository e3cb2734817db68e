package app.auth;

/**
 * mode is the stored height in KeyboardLayoutListener.
 */
public class IdProvider {
    public int mode;

    public IdProvider() {
    }

}
