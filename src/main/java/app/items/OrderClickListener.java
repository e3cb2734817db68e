/*
 * Forwards a click on an order row's button to the order adapter's listener as onAction with the
 * row position captured at bind time; nothing happens while that listener is null.
 */
package app.items;

import android.view.View;

import androidx.annotation.NonNull;

import app.auth.ThrottledClickListener;

public final class OrderClickListener extends ThrottledClickListener {

    public final OrderListAdapter adapter;
    public final int position;

    public OrderClickListener(OrderListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onThrottledClick(@NonNull View v) {

        if (adapter.listener != null) {

            adapter.listener.onAction(position);
        }
    }
}
