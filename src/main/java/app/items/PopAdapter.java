/*
 * Lists CategoryItem titles, each row inflated from item_lc_pop and holding one TextView. The
 * holder finds the title view once, and each bind sets data.title on it.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.model.CategoryItem;

public final class PopAdapter extends BaseListAdapter {

    public PopAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_pop, parent, false);
        return new PopHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        // Every list entry must be a CategoryItem; any other type throws ClassCastException.
        CategoryItem data = (CategoryItem) item;
        ((PopHolder) holder).title.setText(data.title);
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class PopHolder extends BaseViewHolder {
        public final TextView title;

        public PopHolder(View itemView) {
            super(itemView);
            // The lookup happens once per inflated view, and recycled rows keep the found
            // TextView.
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
