package app.ui.listener;

import app.callback.Callback2;

import app.model.BaziChart;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

/**
 * Settles a pending check for the item at position; position must still be valid in items when the
 * reply arrives.
 */
public final class NameListCheckCallback implements Callback2 {
    public final LCNameListActivity activity;
    public final int position;

    public NameListCheckCallback(LCNameListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        LCNameListActivity activity = this.activity;
        BaziChart item = activity.items.get(this.position);
        item.collectSent = false;
        BaziChart item2 = activity.items.get(this.position);
        // On success collected matches whether collectType is 1.
        item2.collected = activity.items.get(this.position).collectType == 1;
        activity.adapter.refreshItem(this.position);
    }

    @Override
    public final void onFailure() {
        LCNameListActivity activity = this.activity;
        BaziChart item = activity.items.get(this.position);
        item.collectSent = false;
        BaziChart item2 = activity.items.get(this.position);
        // On error collected is the opposite of the success result.
        item2.collected = activity.items.get(this.position).collectType != 1;
        activity.adapter.refreshItem(this.position);
    }
}
