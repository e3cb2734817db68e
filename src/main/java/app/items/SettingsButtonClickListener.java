/*
 * Handles a throttled click by posting an ActionRunnable2, built with code 19 and this listener,
 * to the row's settings button. The work then runs later from that view's message queue, not
 * inside the click call.
 */
package app.items;

import android.view.View;


import app.task.ActionRunnable2;
import app.auth.ThrottledClickListener;

import app.base.BaseViewHolder;

public final class SettingsButtonClickListener extends ThrottledClickListener {

    public final MultiTypeAdapter adapter;
    /**
     * Must be a MultiTypeAdapter.VipHolder, because onThrottledClick casts it.
     */
    public final BaseViewHolder holder;


    public SettingsButtonClickListener(MultiTypeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onThrottledClick(View view) {
        ((MultiTypeAdapter.VipHolder) holder).settingsButton.post(new ActionRunnable2(19, this));
    }
}
