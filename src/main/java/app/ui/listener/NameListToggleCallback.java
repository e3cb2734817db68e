/*
 * Settles a like request for one row of LCNameListActivity: it clears the row's pending flag, sets
 * liked from likeType and redraws that row.
 */
package app.ui.listener;

import app.callback.RequestCallback;

import app.model.NameInfo;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

public final class NameListToggleCallback implements RequestCallback {
    public final LCNameListActivity activity;
    public final int position;

    /**
     * Only the index is kept; the row is looked up again when the reply arrives, so the list must
     * still have an entry at position by then.
     */
    public NameListToggleCallback(LCNameListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        LCNameListActivity activity = this.activity;
        NameInfo item = activity.items.get(this.position);
        item.likeSent = false;
        NameInfo item2 = activity.items.get(this.position);
        // On success liked matches whether likeType is 1.
        item2.liked = activity.items.get(this.position).likeType == 1;
        activity.adapter.refreshItem(this.position);
    }

    @Override
    public final void onFailure() {
        LCNameListActivity activity = this.activity;
        NameInfo item = activity.items.get(this.position);
        item.likeSent = false;
        // Example: likeType 1 gives liked false here and true on success; likeType 0 gives true
        // here and false on success.
        NameInfo item2 = activity.items.get(this.position);
        // On error liked is the opposite of the success result.
        item2.liked = activity.items.get(this.position).likeType != 1;
        activity.adapter.refreshItem(this.position);
    }
}
