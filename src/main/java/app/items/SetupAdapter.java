/*
 * Lists settings entries from CategoryItem objects, each with an icon and a title. getItemViewType
 * returns the position, and onCreateViewHolder picks item_lc_setup_2 only when that position
 * equals the item count. bindViewHolder fills the icon and title for every other position. Both
 * layouts are wrapped in SetupHolder, so both must provide the lc_iv and lc_title_tv ids.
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
import app.model.CategoryItem;

public final class SetupAdapter extends BaseListAdapter {

    public SetupAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemViewType(int position) {
        // A distinct view type for each position means a row view is recycled only into the same
        // position.
        return position;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout choice compares against items.size(), so items must be non-null whenever rows
        // are created, although getItemCount accepts null.
        BaseViewHolder holder;
        // The view type is the position; one past the last item gets item_lc_setup_2
        if (viewType == items.size()) {
            view = inflater.inflate(R.layout.item_lc_setup_2, parent, false);
            holder = new SetupHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_lc_setup, parent, false);
            holder = new SetupHolder(view);
        }
        return holder;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        CategoryItem data = (CategoryItem) item;
        // The same size check as in onCreateViewHolder keeps the setup_2 row out of icon and title
        // binding.
        if (position != items.size()) {
            ((SetupHolder) holder).icon.setImageDrawable(data.icon);
            ((SetupHolder) holder).title.setText(data.title);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class SetupHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView title;

        public SetupHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
