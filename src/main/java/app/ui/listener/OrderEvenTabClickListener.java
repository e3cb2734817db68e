/*
 * Switches the tab on LCOrderActivity when a view is clicked, with the target tab fixed by the
 * action given at construction.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCOrderActivity;

public final class OrderEvenTabClickListener implements View.OnClickListener {
    public final int action;
    public final LCOrderActivity activity;

    public OrderEvenTabClickListener(LCOrderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 selects tab 0 and any other value selects tab 2; OrderOddTabClickListener handles
        // tabs 1 and 3.
        int action = this.action;
        LCOrderActivity activity = this.activity;
        // The return in case 0 stops control from reaching the default branch, so each click makes
        // exactly one selectTab call.
        switch (action) {
            case 0:
                activity.selectTab(0);
                return;
            default:
                activity.selectTab(2);
        }
    }
}
