/*
 * Drops clicks that come within 900 ms of the last accepted one, and passes the rest to the
 * subclass's onThrottledClick.
 */
package app.auth;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    public abstract void onThrottledClick(View view);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks do not move lastClickTime: clicks at 0, 500 and 950 ms run the action at
        // 0 and 950.
        if (timeInMillis - this.lastClickTime > 900) {
            this.lastClickTime = timeInMillis;
            onThrottledClick(view);
        }
    }
}
