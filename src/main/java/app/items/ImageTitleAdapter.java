/*
 * Shows a list of CategoryItem entries, each row inflated from item_lc_wr_naming_sub_2 with an
 * image and a title. onCreateViewHolder builds an ImageTitleHolder that looks up its two views
 * once per inflated view. bindViewHolder then loads data.detail into the image with Glide and sets
 * data.title as the text.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.laibuyi.R;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.model.CategoryItem;

public final class ImageTitleAdapter extends BaseListAdapter {

    public ImageTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_wr_naming_sub_2, parent, false);
        return new ImageTitleHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        // The cast requires every list entry to be a CategoryItem; any other type throws
        // ClassCastException.
        CategoryItem data = (CategoryItem) item;
        Glide.with(context)
                .load(data.detail)
                .into(((ImageTitleHolder) holder).icon);
        ((ImageTitleHolder) holder).title.setText(data.title);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return items == null ? 0 : items.size();
    }

    public static final class ImageTitleHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView title;

        /**
         * The view lookups run once here rather than on every bind, so recycled rows reuse the
         * found views.
         */
        public ImageTitleHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
