/*
 * Handles clicks for an LCFilterPop2View, with type choosing one of four actions: 0 toggles the
 * view, 1 rebuilds its tabs, 2 opens the inner pop1View just below the tapped view, and any other
 * type submits the number typed into inputEt. Submitting only happens while lcClickCallBack is
 * set. It shows a toast and stops on non-digit text or a value outside 1 to maxCount. Otherwise it
 * sends the callback a map of position, tab mode, chosen option and value.
 */
package app.ui.listeners;

import android.view.View;

import app.auth.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;

import java.util.HashMap;
import java.util.regex.Pattern;

import app.util.DrawableUtils;

public final class FilterPop2ClickListener
        implements View.OnClickListener {
    public final int type;
    public final LCFilterPop2View filterView;

    public FilterPop2ClickListener(LCFilterPop2View filterView, int type) {
        this.type = type;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 when the input is blank, so blank input fails the range check below and gets the
        // range toast.
        int value = 0;
        int type = this.type;
        LCFilterPop2View filterView = this.filterView;
        switch (type) {
            case 0: {
                filterView.toggle(0);
                break;
            }
            case 1: {
                filterView.initTabs();
                break;
            }
            case 2:
                filterView.pop1View.setLcBg(DrawableUtils.getDrawable(filterView.getContext(), R.drawable.lc_view_filter_pop_bg));
                int[] viewLocation = new int[2];
                int[] parentLocation = new int[2];
                view.getLocationOnScreen(viewLocation);
                filterView.getLocationOnScreen(parentLocation);
                // x is the tapped view's screen left; y is its bottom edge relative to
                // filterView's top plus 10 dp. For example, a view at screen y 300, 40 tall,
                // inside a parent at y 100 gives 240 plus 10 dp.
                filterView.pop1View.toggle(viewLocation[0], (viewLocation[1] + view.getHeight()) - parentLocation[1] + AppUtils.dpToPx(filterView.getContext(), 10), 0, 0);
                break;
            default:
                if (filterView.lcClickCallBack != null) {
                    if (filterView.inputEt.getText().toString().trim().length() > 0) {
                        // Signs, letters and inner spaces fail here; the empty match of [0-9]*
                        // cannot occur because the length check above excludes it.
                        if (!Pattern.compile("[0-9]*").matcher(filterView.inputEt.getText().toString().trim()).matches()) {
                            AppUtils.showToast(filterView.activity, filterView.getContext().getString(R.string.text_303));
                            break;
                        }
                        try {
                            value = Integer.valueOf(filterView.inputEt.getText().toString().trim()).intValue();
                        } catch (NumberFormatException e) {
                            // Too many digits for an int: as out of range as any other large value.
                            value = Integer.MAX_VALUE;
                        }
                        // With no option chosen yet, the first option is taken, pairing
                        // selectedIndex 1 with options.get(0).
                        if (filterView.selectedTitle == null || filterView.selectedTitle.length() == 0) {
                            if (filterView.titleModel.options != null && filterView.titleModel.options.size() > 0) {
                                filterView.selectedIndex = 1;
                                filterView.selectedTitle = filterView.titleModel.options.get(0).title;
                            }
                        }
                    }
                    // For example, with maxCount 30, an input of 31 shows text_252 followed by
                    // (1-30).
                    if (value < 1 || value > filterView.maxCount) {
                        AppUtils.showToast(filterView.activity, filterView.getContext().getString(R.string.text_252) + "(1-" + filterView.maxCount + ")");
                        break;
                    } else {
                        HashMap map = new HashMap();
                        map.put("action", "" + filterView.position);
                        map.put("sx_type", "" + filterView.tabMode);
                        map.put("bh_rule", "" + filterView.selectedIndex);
                        map.put("bh_value", filterView.selectedTitle);
                        map.put("value", "" + value);
                        filterView.lcClickCallBack.onAction(map);
                    }
                }
                break;
        }
    }
}
