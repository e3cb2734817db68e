package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCOrderActivity;

public final class OrderOddTabClickListener implements View.OnClickListener {
    public final int action;
    public final LCOrderActivity activity;

    public OrderOddTabClickListener(LCOrderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 closes the order screen, 1 selects tab 1, and any other value selects tab 3;
        // tabs 0 and 2 belong to OrderEvenTabClickListener.
        int action = this.action;
        LCOrderActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.selectTab(1);
                return;
            default:
                activity.selectTab(3);
        }
    }
}
