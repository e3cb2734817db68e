/*
 * Click handler that refreshes the VIP activity's infoView. The mode is stored, but every value, 0
 * included, takes this same path.
 */
package app.ui.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipShowInfoClickListener implements View.OnClickListener {

    public final int mode;
    public final LCVIPActivity activity;

    public VipShowInfoClickListener(LCVIPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            default:
                activity.infoView.refresh();
                break;
        }
    }

}
