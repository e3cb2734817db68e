/*
 * Lists payment choices below an order summary row. getItemViewType returns the position, so
 * onCreateViewHolder builds a PaymentTextHolder for position 0 and a PaymentIconHolder for every
 * other position. bindViewHolder fills the first from the shared order info and the rest from each
 * PayInfo. It attaches a PaymentItemClickListener to every row, which forwards taps on choice rows
 * to the listener by position.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.callback.ActionCallback;
import app.listener.MultiCallbackHandler;
import app.model.PayInfo;

public final class PaymentAdapter extends BaseListAdapter {

    /**
     * Taps on choice rows reach this callback; the constructor receives a MultiCallbackHandler and
     * stores it under the ActionCallback type.
     */
    public final ActionCallback listener;
    /**
     * Order summary shown in row 0; while it is null, that row's views keep whatever text they
     * already had.
     */
    public PayInfo.OrderInfo info;

    public PaymentAdapter(Context context, MultiCallbackHandler listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view;
        BaseViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the position, so only the first row uses item_lc_payment_1
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_lc_payment_1, parent, false);
            holder = new PaymentTextHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_lc_payment_2, parent, false);
            holder = new PaymentIconHolder(view);
        }
        return holder;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        // The cast runs for every row, the summary row included, before the holder type is
        // checked.
        PayInfo data = (PayInfo) item;
        if (holder instanceof PaymentTextHolder) {
            if (info != null) {
                ((PaymentTextHolder) holder).name.setText(info.description);
                ((PaymentTextHolder) holder).price1.setText(info.getPrice());
                ((PaymentTextHolder) holder).price2.setText(info.getPrice());
            }
        } else {
            ((PaymentIconHolder) holder).icon.setImageDrawable(data.icon);
            ((PaymentIconHolder) holder).selectBox.setSelected(data.selected);
            ((PaymentIconHolder) holder).name.setText(data.name);
            // Type 2 shows the tag icon and type 1 hides it; any other type leaves the visibility
            // set by the recycled view's last binding.
            if (data.type == 2) {
                ((PaymentIconHolder) holder).tagIcon.setVisibility(View.VISIBLE);
            } else if (data.type == 1) {
                ((PaymentIconHolder) holder).tagIcon.setVisibility(View.GONE);
            }
        }
        // A new listener is attached on each bind so that its stored position matches the row now
        // shown.
        holder.itemView.setOnClickListener(new PaymentItemClickListener(this, holder, position));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position gets its own view type, so a view is reused only at the position it was
        // built for.
        return position;
    }

    public static final class PaymentTextHolder extends BaseViewHolder {
        public final TextView name;
        public final TextView price1;
        public final TextView price2;
        public PaymentTextHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.lc_name_tv);
            price1 = itemView.findViewById(R.id.lc_price1_tv);
            price2 = itemView.findViewById(R.id.lc_price2_tv);
        }
    }

    public static final class PaymentIconHolder extends BaseViewHolder {
        public final ImageView icon;
        public final ImageView selectBox;
        public final ImageView tagIcon;
        public final TextView name;
        public PaymentIconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            selectBox = itemView.findViewById(R.id.lc_select_iv);
            tagIcon = itemView.findViewById(R.id.lc_tj_iv);
            name = itemView.findViewById(R.id.lc_name2_tv);
        }
    }
}
