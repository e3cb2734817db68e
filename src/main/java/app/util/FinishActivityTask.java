/*
 * Wraps Activity.finish in a Runnable, so closing the held activity can be posted or scheduled
 * rather than called directly.
 */
package app.util;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
