package app.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {

    public final DropdownController dropdown;

    public TouchHandler(DropdownController dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final DropdownController controller = dropdown;
        // Only ACTION_UP is handled. Returning false lets the view still process the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long elapsed = System.currentTimeMillis() - controller.dismissedAt;
            // Outside 0 to 300 ms since the last dismiss, including a clock set back, the flag is
            // cleared before toggling. A tap within 300 ms keeps it set.
            if ((elapsed < 0 || elapsed > 300)) {
                controller.recentlyDismissed = false;
            }
            controller.toggleDropdown();
            controller.recentlyDismissed = true;
            // Stamp the time after toggling, so the next tap is measured from this one.
            controller.dismissedAt = System.currentTimeMillis();
        }
        return false;
    }
}
