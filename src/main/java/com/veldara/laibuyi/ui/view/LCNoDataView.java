package com.veldara.laibuyi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Empty-list holder inside LCBaseRecyclerView. The list inflates view_lc_no_data into it and keeps
 * that layout's reload button in button; rootView is the part that is shown or hidden.
 */
public class LCNoDataView extends LinearLayout {
    public View rootView;
    public Button button;

    public LCNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
    }
}
