/*
 * Each CategoryItem is bound to a row from one layout: onCreateViewHolder inflates the same layout
 * for every position, and bindViewHolder reads the background, value, colours and icon from the
 * item on each bind. To redraw a row, the caller changes that item's fields and then calls
 * updateItem with its position.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.model.CategoryItem;

/**
 * The filter parts of one row of LCNLFilter1View. A part with a chosen value shows that value in
 * its accent colour with its icon; an open part shows its title in its text colour.
 */
public final class FilterAdapter extends BaseListAdapter<CategoryItem, BaseViewHolder> {

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_nl_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, CategoryItem item, int position) {
        FilterHolder filterHolder = (FilterHolder) holder;
        // The background is set in both branches, so each bind replaces the one a recycled holder
        // showed before.
        filterHolder.itemView.setBackground(item.background);
        // A null or empty value counts as no choice, so a value of "" falls through to the title
        // branch.
        if (item.value != null && item.value.length() > 0) {
            filterHolder.title.setText(item.value);
            filterHolder.title.setTextColor(item.accentColor);
            filterHolder.icon.setImageDrawable(item.icon);
            filterHolder.icon.setVisibility(View.VISIBLE);
        } else {
            filterHolder.title.setText(item.title);
            filterHolder.title.setTextColor(item.textColor);
            // The icon's drawable is left as it was and only hidden; GONE also frees its space.
            filterHolder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }

    /**
     * Redraws one part after its value changed.
     */
    public final void updateItem(int position) {
        // Only this position is rebound through bindViewHolder, which reads the item's current
        // fields.
        notifyItemChanged(position);
    }

    public static final class FilterHolder extends BaseViewHolder {
        public final TextView title;
        public final ImageView icon;

        public FilterHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lc_title_tv);
            icon = itemView.findViewById(R.id.lc_iv);
        }
    }
}
