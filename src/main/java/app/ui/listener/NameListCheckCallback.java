package app.ui.listener;

import app.callback.RequestCallback;

import app.model.NameInfo;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

/**
 * Settles a pending collect for the item that was at position when it was sent; the collected list
 * may have taken that row out before the reply arrives.
 */
public final class NameListCheckCallback implements RequestCallback {
    public final LCNameListActivity activity;
    public final int position;

    public final NameInfo item;

    public NameListCheckCallback(LCNameListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.item = activity.items.get(position);
    }

    @Override
    public final void onSuccess(Object data) {
        LCNameListActivity activity = this.activity;
        NameInfo item = this.item;
        item.collectSent = false;
        // On success collected matches whether collectType is 1.
        item.collected = item.collectType == 1;
        activity.adapter.refreshItem(this.position);
    }

    @Override
    public final void onFailure() {
        LCNameListActivity activity = this.activity;
        NameInfo item = this.item;
        item.collectSent = false;
        // On error collected is the opposite of the success result.
        item.collected = item.collectType != 1;
        activity.adapter.refreshItem(this.position);
    }
}
