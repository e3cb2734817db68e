package app.ui.listener;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

import java.util.ArrayList;

import app.auth.AppUtils;
import app.model.FormField;

public final class MWriteUpdateTask implements Runnable {
    public final LCMWriteActivity activity;
    public final Long time;
    public final int position;

    public MWriteUpdateTask(int position, LCMWriteActivity activity, Long time) {
        this.activity = activity;
        this.time = time;
        this.position = position;
    }

    /**
     * Runs on the UI thread; position must index an existing field. The empty flag is cleared,
     * and only that row is redrawn.
     */
    @Override
    public final void run() {
        activity.birthTime = time;
        ArrayList<FormField> fields = activity.items;
        fields.get(position).value = AppUtils.formatDate(time);
        fields.get(position).empty = false;
        activity.adapter.refreshItem(position);
    }
}
