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
	/**
	 * 1 selects fixed theme colours; any other value uses each item's own colours and backgrounds.
	 */
	public final int style;

	public TagStyleAdapter(Context context, int i) {
		super(context);
		this.style = i;
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_lc_mn_style, recyclerView, false);
		return new TagStyleHolder(itemView);
	}

	@Override
	public final void bindViewHolder(BaseViewHolder itemViewHolder, CategoryItem obj, int i) {
		CategoryItem categoryItem = (CategoryItem) obj;
		((TagStyleHolder) itemViewHolder).title.setText(categoryItem.title);
		// Style 1 sets the selected state and one of two colours, then returns so item colours and
		// backgrounds are not applied. Other styles leave the selected state alone and take both
		// states from the item.
		if (this.style == 1) {
			((TagStyleHolder) itemViewHolder).title.setSelected(categoryItem.selected);
			((TagStyleHolder) itemViewHolder).title.setTextColor(this.context.getColor(categoryItem.selected ? R.color.c_DB4D34 : R.color.c_343434));
			return;
		}
		((TagStyleHolder) itemViewHolder).title.setTextColor(categoryItem.selected ? categoryItem.accentColor : categoryItem.textColor);
		((TagStyleHolder) itemViewHolder).title.setBackground(categoryItem.selected ? categoryItem.selectedBackground : categoryItem.background);
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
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
