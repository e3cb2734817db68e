package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import java.util.ArrayList;

import model.RecordItem;
import widget.FilterListAdapter;
import widget.LayoutRunnable;

/**
 * Mode 0 re-lays out the filter list when records exist; any other mode toggles the empty
 * placeholder instead.
 */
public final class RecordRefreshTask implements Runnable {
    public final int mode;
    public final LCRecordActivity.RecordsCallback owner;

    public RecordRefreshTask(LCRecordActivity.RecordsCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LCRecordActivity recordActivity = owner.this$0;
                if (recordActivity.records.size() > 0) {
                    FilterListAdapter adapter = recordActivity.filterAdapter;
                    if (adapter.contentView != null) {
                        // Posted to the main looper so the layout runs after current work, and
                        // only once the adapter has a content view.
                        new Handler(Looper.getMainLooper()).post(new LayoutRunnable(adapter, 1));
                    }
                }
                break;
            }
            default: {
                LCRecordActivity recordActivity = owner.this$0;
                ArrayList<RecordItem> records = recordActivity.records;
                ImageView emptyView = recordActivity.emptyView;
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
