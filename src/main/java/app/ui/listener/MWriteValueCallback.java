/*
 * Turns a picked value into a UI update by casting it to Long and posting an MWriteUpdateTask for
 * the stored field index on the activity's UI thread.
 */
package app.ui.listener;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

import functions.ValueCallback;

public final class MWriteValueCallback implements ValueCallback {
    public final LCMWriteActivity activity;
    public final int index;

    public MWriteValueCallback(LCMWriteActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object picked) {
        // A non-Long value throws ClassCastException here. Null passes the cast and is handed on
        // as it is.
        Long time = (Long) picked;
        activity.runOnUiThread(new MWriteUpdateTask(index, activity, time));
        return null;
    }
}
