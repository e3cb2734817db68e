package app.auth;

/**
 * height is the stored height in KeyboardLayoutListener.
 */
public class IdProvider {
    public int height;

    public IdProvider() {
    }

}
