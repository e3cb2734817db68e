package widget;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * Posted after a first page loads: brings the adapter's list back to its top row. Every mode does
 * the same; the callers pass 1.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final BaseListAdapter adapter;
    public final int mode;

    public ScrollToTopRunnable(BaseListAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RecyclerView view = adapter.attachedView;
        if (view != null) {
            view.scrollToPosition(0);
        }
    }
}
