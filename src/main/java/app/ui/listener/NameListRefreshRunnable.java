/*
 * Runs one of two updates on the name list screen, picked by the mode given at construction. Mode
 * 0 empties the list and hides its controls, and any other value just shows filterLayout.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;

public final class NameListRefreshRunnable implements Runnable {

    public final int mode;
    public final LCNameListActivity activity;

    public NameListRefreshRunnable(LCNameListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Both the item list and the adapter are emptied before recyclerView.refresh(), so
                // the refresh sees no entries.
                activity.items.clear();
                activity.adapter.clear();
                activity.recyclerView.refresh();
                activity.filterLayout.setVisibility(View.GONE);
                activity.buttonLayout.setVisibility(View.GONE);
                // Each toggle runs only when the view's shown flag is set, so views already not
                // shown are left alone.
                if (activity.buy1View.shown) activity.buy1View.toggleVisibility();
                if (activity.buy2View.shown) activity.buy2View.toggleVisibility();
                if (activity.buy3View.shown) activity.buy3View.toggleVisibility();
                if (activity.buyMore1View.shown) activity.buyMore1View.toggleVisibility();
                if (activity.buyMore2View.shown) activity.buyMore2View.toggleVisibility();
                break;
            default:
                activity.filterLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

}
