/*
 * Forwards a throttled tap on a payment choice row to the adapter's listener with the row
 * position. Taps on the order summary row, or taps made while no listener is set, are ignored.
 */
package app.items;

import android.view.View;

import app.auth.ThrottledClickListener;
import app.base.BaseViewHolder;

public final class PaymentItemClickListener extends ThrottledClickListener {

    public final PaymentAdapter adapter;
    public final BaseViewHolder holder;
    public final int position;

    public PaymentItemClickListener(PaymentAdapter adapter, BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onThrottledClick(View view) {
        if (holder instanceof PaymentAdapter.PaymentIconHolder) {
            if (adapter.listener != null) {
                adapter.listener.onAction(position);
            }
        }
    }
}
