/*
 * Syncs the tab highlight with scrolling. It walks tabLines from index tabViews.length - 1 down to
 * 0 and highlights the first line whose top is at or above scrollY. Above every line, nothing
 * changes.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCDesActivity;

public final class DesScrollListener implements View.OnScrollChangeListener {

    public final LCDesActivity activity;

    public DesScrollListener(LCDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int index = activity.tabViews.length;
        while (--index >= 0) {
            if (scrollY >= activity.tabLines[index].getTop()) {
                activity.highlightTab(index);
                return;
            }
        }
    }

}
