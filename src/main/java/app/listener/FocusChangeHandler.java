/*
 * Moves the keyboard or the tracked input when a view gains focus, with type choosing the screen.
 * For type 1 focus is passed to the activity's inputEditText, not to the view that fired, and the
 * input method service is asked to show the soft keyboard for it. Any other type records
 * givenNameInput as the fragment's focusedInput. Losing focus does nothing in either branch.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;

import app.ui.handler.VerifyFragment;

/**
 * type picks the branch, and target must match that branch's cast. Types other than 1 expect a
 * VerifyFragment.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int type;
    public final Object target;

    public FocusChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 1:
                final LCExChangeActivity activity = (LCExChangeActivity)target;
                if (hasFocus) {
                    View editView = activity.inputEditText;
                    // Both flags are set before requestFocus because a view that cannot take
                    // focus, or cannot take it in touch mode, makes requestFocus fail.
                    editView.setFocusable(true);
                    editView.setFocusableInTouchMode(true);
                    editView.requestFocus();
                    ((InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(editView, 0);
                }
                break;
            default:
                final VerifyFragment fragment = (VerifyFragment)target;
                if (hasFocus) {
                    // Only focus gain changes focusedInput. Losing focus leaves it as it was.
                    fragment.focusedInput = fragment.givenNameInput;
                }
                break;
        }
    }
}
