package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import java.util.ArrayList;

import app.model.RecordItem;
import app.base.BaseListAdapter;
import widget.ScrollToTopRunnable;

/**
 * Runs one of two follow-up steps on the record screen after a load, chosen by mode. Mode 0
 * scrolls the list back to the top when there are records and the adapter has a view attached. Any
 * other mode shows or hides the empty placeholder image from the current record count. It reaches
 * the activity through the RecordLoadCallback it was built with.
 */
public final class RecordRefreshTask implements Runnable {
    public final int mode;
    public final LCRecordActivity.RecordLoadCallback owner;

    public RecordRefreshTask(LCRecordActivity.RecordLoadCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LCRecordActivity recordActivity = owner.recordActivity;
                if (recordActivity.records.size() > 0) {
                    BaseListAdapter adapter = recordActivity.adapter;
                    if (adapter.attachedView != null) {
                        // The scroll is posted to the main looper rather than run inline. With an
                        // empty list or no attached view, nothing is scrolled.
                        new Handler(Looper.getMainLooper()).post(new ScrollToTopRunnable(adapter, 1));
                    }
                }
                break;
            }
            default: {
                LCRecordActivity recordActivity = owner.recordActivity;
                ArrayList<RecordItem> records = recordActivity.records;
                ImageView emptyView = recordActivity.noDataImage;
                // Show the empty placeholder only when there are no records
                if (records != null && records.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
