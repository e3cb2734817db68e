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

import app.text.CurrentAppCache;

import java.util.List;

/**
 * Position 0 shows the plain name. Later rows show name and subtitle joined, with the name passed
 * for highlighting.
 */
public final class HighlightTextAdapter extends BaseListAdapter {

	public HighlightTextAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View itemView = null;
		LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
		if (i == 0) {
			itemView = from.inflate(R.layout.item_lc_name_ln_1, recyclerView, false);
			return new HighlightTextHolder(itemView);
		}
		itemView = from.inflate(R.layout.item_lc_name_ln_2, recyclerView, false);
		return new HighlightTextHolder(itemView);
	}

	/**
	 * Type equals position, so only position 0 uses the _ln_1 layout.
	 */
	@Override
	public final int getItemViewType(int i) {
		return i;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder itemViewHolder, Object obj, int i) {
		CategoryItem categoryItem = (CategoryItem) obj;
		if (categoryItem != null) {
			HighlightTextHolder holder = (HighlightTextHolder) itemViewHolder;
			CharSequence highlight = null;
			if (i == 0) {
				highlight = categoryItem.title;
			} else {
				// Name is followed by subtitle with no separator, e.g. "Tea" + " 500g" → "Tea
				// 500g". The term and colour arrays are parallel, with one entry each.
				highlight = CurrentAppCache.highlight(categoryItem.title + categoryItem.subtitle, new String[]{categoryItem.title}, new int[]{context.getColor(R.color.c_741010)});
			}
			holder.text.setText(highlight);
		}
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		return list == null ? 0 : list.size();
	}

	public static final class HighlightTextHolder extends BaseViewHolder {
		public final TextView text;

		public HighlightTextHolder(View view) {
			super(view);
			this.text = view.findViewById(R.id.lc_title_tv);
		}
	}
}
