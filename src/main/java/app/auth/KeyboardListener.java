/*
 * Receives the keyboard shown and hidden events that KeyboardLayoutListener detects.
 */
package app.auth;

public interface KeyboardListener {
    void onKeyboardHidden();

    void onKeyboardShown();
}
