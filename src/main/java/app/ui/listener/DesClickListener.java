/*
 * Click handler for the detail screen: mode 0 closes it, and any other mode highlights a tab and
 * scrolls to that tab.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCDesActivity;

public final class DesClickListener implements View.OnClickListener {

    public final int mode;
    public final LCDesActivity activity;

    public DesClickListener(LCDesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The view's Integer tag minus tabTagBase gives the tab index for both the
                // highlight and the tabLines entry whose bottom scrollView2 scrolls to. A null tag
                // throws on unboxing.
                activity.highlightTab((int) v.getTag() - activity.tabTagBase);
                activity.scrollView2.scrollTo(0, activity.tabLines[(int) v.getTag() - activity.tabTagBase].getBottom());
                break;
        }
    }

}
