/*
 * Handles clicks for an LCFilterPop3View: type 0 toggles the view, and any other type, when
 * lcClickCallBack is set, sends the callback the view's position and the titles of the selected
 * adapter items.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCFilterPop3View;

import java.util.HashMap;

public final class FilterPop3SubmitListener
        implements View.OnClickListener {
    public final int type;
    public final LCFilterPop3View filterView;

    public FilterPop3SubmitListener(LCFilterPop3View filterView, int type) {
        this.type = type;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCFilterPop3View filterView = this.filterView;
        switch (type) {
            case 0:
                filterView.toggle(0);
                break;
            default:
                if (filterView.lcClickCallBack != null) {
                    // Selected titles are joined in list order with "、", e.g. selecting A and C
                    // out of A, B, C gives "A、C". With nothing selected, the value sent is an
                    // empty string.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < filterView.adapter.items.size(); i++) {
                        if (filterView.adapter.items.get(i).selected) {
                            if (sb.length() != 0) {
                                sb.append("、");
                            }
                            sb.append(filterView.adapter.items.get(i).title);
                        }
                    }
                    HashMap map = new HashMap();
                    map.put("action", "" + filterView.position);
                    map.put("value", sb.toString());
                    filterView.lcClickCallBack.onAction(map);
                }
                break;
        }
    }
}
