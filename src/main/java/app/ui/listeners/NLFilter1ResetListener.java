/*
 * Handles clicks for an LCNLFilter1View: type 0 clears the filter controls on screen and calls
 * AppConfig's resetFilters. Any other type sends action "3" to clickCallBack when one is set.
 */
package app.ui.listeners;

import android.view.View;


import app.util.ActionMaps;
import app.auth.AppConfig;

import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import java.util.HashMap;

public final class NLFilter1ResetListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLFilter1View filterView;

    public NLFilter1ResetListener(LCNLFilter1View filterView, int type) {
        this.type = type;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLFilter1View filterView = this.filterView;
        switch (type) {
            case 0:
                // Filters are reloaded only for wordsNumber 1 or 2: 1 calls loadFilters(1), 2
                // calls loadFilters(1) then loadFilters(2), and any other value reloads none while
                // the steps below still run.
                int wordsNumber = filterView.wordsNumber;
                if (wordsNumber == 1) {
                    filterView.loadFilters(1);
                } else if (wordsNumber == 2) {
                    filterView.loadFilters(1);
                    filterView.loadFilters(2);
                }
                filterView.pop2View1.reset();
                filterView.pop2View2.reset();
                filterView.pop3View1.clearSelection();
                filterView.pop3View2.clearSelection();
                filterView.searchEdit.setText("");
                AppConfig.getInstance().resetFilters();
                break;
            default:
                if (filterView.clickCallBack != null) {
                    HashMap map = ActionMaps.of("action", "3");
                    filterView.clickCallBack.onAction(map);
                }
                break;
        }
    }
}
