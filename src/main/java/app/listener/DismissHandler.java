package app.listener;

import android.widget.AutoCompleteTextView;

public final class DismissHandler implements AutoCompleteTextView.OnDismissListener {

    public final DropdownController dropdown;

    public DismissHandler(DropdownController dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onDismiss() {
        final DropdownController controller = dropdown;
        // Record when the dropdown closed so TouchHandler can tell whether a tap within 300 ms
        // follows it.
        controller.recentlyDismissed = true;
        controller.dismissedAt = System.currentTimeMillis();
        controller.setChecked(false);
    }
}
