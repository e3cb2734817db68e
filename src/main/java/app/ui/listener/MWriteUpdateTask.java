package app.ui.listener;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

import java.util.ArrayList;

import app.auth.AppUtils;
import app.model.FormField;

public final class MWriteUpdateTask implements Runnable {
    public final LCMWriteActivity activity;
    public final Long value;
    public final int position;

    public MWriteUpdateTask(int position, LCMWriteActivity activity, Long value) {
        this.activity = activity;
        this.value = value;
        this.position = position;
    }

    /**
     * Runs on the UI thread; position must index an existing field. The empty flag is cleared,
     * and only that row is redrawn.
     */
    @Override
    public final void run() {
        activity.birthTime = value;
        ArrayList<FormField> fields = activity.items;
        fields.get(position).value = AppUtils.formatDate(value);
        fields.get(position).empty = false;
        activity.adapter.refreshItem(position);
    }
}
