package task;

import app.base.BaseListAdapter;

/**
 * Takes the row at position out of the adapter's items and animates its removal; the collected
 * list posts it when a name is uncollected. Every mode does the same; the caller passes 2.
 */
public final class RemoveItemRunnable implements Runnable {
    public final int position;
    public final int mode;
    public final BaseListAdapter adapter;

    public RemoveItemRunnable(int position, int mode, BaseListAdapter adapter) {
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows below are bound again, so their click listeners carry their new positions.
        adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
    }
}
