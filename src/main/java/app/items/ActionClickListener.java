package app.items;

import android.view.View;


import app.task.ActionRunnable2;
import app.auth.ThrottledClickListener;

import app.base.BaseViewHolder;

/**
 * Throttled click on a VIP row. The holder must be a MultiTypeAdapter.VipHolder, or the cast
 * throws.
 */
public final class ActionClickListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;
    public final BaseViewHolder holder;


    public ActionClickListener(MultiTypeAdapter multiTypeAdapter, BaseViewHolder holder) {
        this.adapter = multiTypeAdapter;
        this.holder = holder;
    }


    @Override
    public final void onThrottledClick(View view) {
        ((MultiTypeAdapter.VipHolder) holder).moreButton.post(new ActionRunnable2(19, this));
    }
}
