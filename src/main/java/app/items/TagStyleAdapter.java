/*
 * Adapter for selectable tags with two looks, set by the style passed at construction. Style 1
 * takes its colours from fixed resources and marks the view as selected. Any other style takes the
 * text colour and the background drawable from each CategoryItem, switching on its selected flag.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.model.CategoryItem;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import java.util.List;

public final class TagStyleAdapter extends BaseListAdapter<CategoryItem, BaseViewHolder> {
	public final int style;

	public TagStyleAdapter(Context context, int style) {
		super(context);
		this.style = style;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_mn_style, parent, false);
		return new TagStyleHolder(itemView);
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, CategoryItem data, int position) {
		CategoryItem categoryItem = (CategoryItem) data;
		((TagStyleHolder) holder).title.setText(categoryItem.title);
		// Example: with style 1, a selected item gets c_DB4D34 text and setSelected(true), while
		// an unselected one gets c_343434. The early return keeps the item's own colours and
		// background from being applied.
		if (this.style == 1) {
			((TagStyleHolder) holder).title.setSelected(categoryItem.selected);
			((TagStyleHolder) holder).title.setTextColor(this.context.getColor(categoryItem.selected ? R.color.c_DB4D34 : R.color.c_343434));
			return;
		}
		((TagStyleHolder) holder).title.setTextColor(categoryItem.selected ? categoryItem.accentColor : categoryItem.textColor);
		((TagStyleHolder) holder).title.setBackground(categoryItem.selected ? categoryItem.selectedBackground : categoryItem.background);
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	public static final class TagStyleHolder extends BaseViewHolder {
		public final TextView title;

		public TagStyleHolder(View view) {
			super(view);
			this.title = view.findViewById(R.id.lc_title_tv);
		}
	}
}
