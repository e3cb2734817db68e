/*
 * Handles clicks for an LCFilterPop2View by type: 0 opens the keyboard on inputEt, 1 switches to
 * the second tab, and any other type resets the view.
 */
package app.ui.listeners;

import android.view.View;

import app.auth.AppState;
import app.auth.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;

public final class FilterPop2ToggleListener
        implements View.OnClickListener {
    public final int type;
    public final LCFilterPop2View filterView;

    public FilterPop2ToggleListener(LCFilterPop2View filterView, int type) {
        this.type = type;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCFilterPop2View filterView = this.filterView;
        switch (type) {
            case 0: {
                AppUtils.showKeyboard(filterView.getContext(), filterView.inputEt);
                break;
            }
            case 1:
                // Tab 2 marks tab2Tv selected with white text and takes its upper limit from
                // AppState's kangxiMaxStroke. The hint shows that range, e.g. (1-30) for a limit
                // of 30, and FilterPop2ClickListener checks input against this same maxCount.
                filterView.tabMode = 2;
                filterView.tab1Tv.setSelected(false);
                filterView.tab2Tv.setSelected(true);
                filterView.tab1Tv.setTextColor(filterView.getContext().getColor(R.color.c_171717));
                filterView.tab2Tv.setTextColor(filterView.getContext().getColor(R.color.white));
                filterView.maxCount = AppState.getInstance().kangxiMaxStroke;
                filterView.inputEt.setHint(filterView.getContext().getString(R.string.text_252) + "(1-" + filterView.maxCount + ")");
                break;
            default: {
                filterView.reset();
                break;
            }
        }
    }
}
