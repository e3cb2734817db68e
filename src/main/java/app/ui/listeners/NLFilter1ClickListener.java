/*
 * Handles clicks for an LCNLFilter1View by only reporting to clickCallBack: type 0 sends a map
 * with action "1", and any other type sends action "2". With no callback set, the click does
 * nothing.
 */
package app.ui.listeners;

import android.view.View;


import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import java.util.HashMap;
import app.util.ActionMaps;

public final class NLFilter1ClickListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLFilter1View filterView;

    public NLFilter1ClickListener(LCNLFilter1View filterView, int type) {
        this.type = type;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLFilter1View filterView = this.filterView;
        switch (type) {
            case 0:
                if (filterView.clickCallBack != null) {
                    // Each button sends its own action string; NLFilter1ResetListener's non-zero
                    // type sends "3" through the same callback.
                    HashMap map = ActionMaps.of("action", "1");
                    filterView.clickCallBack.onAction(map);
                }
                break;
            default:
                if (filterView.clickCallBack != null) {
                    HashMap map = ActionMaps.of("action", "2");
                    filterView.clickCallBack.onAction(map);
                }
                break;
        }
    }
}
