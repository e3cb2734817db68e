/*
 * Adapter for a list of names with a distinct first row, where each row index has its own view
 * type because getItemViewType returns the position. Position 0 uses its own layout and shows the
 * title alone. Each later row shows the title followed by the subtitle, with the title part
 * coloured through SpanUtils.highlight.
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

import app.text.SpanUtils;

import java.util.List;

public final class HighlightTextAdapter extends BaseListAdapter {

	public HighlightTextAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View itemView = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == 0) {
			itemView = inflater.inflate(R.layout.item_lc_name_ln_1, parent, false);
			return new HighlightTextHolder(itemView);
		}
		itemView = inflater.inflate(R.layout.item_lc_name_ln_2, parent, false);
		return new HighlightTextHolder(itemView);
	}

	@Override
	public final int getItemViewType(int position) {
		return position;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, int position) {
		CategoryItem categoryItem = (CategoryItem) data;
		// A null item is skipped, and the row keeps whatever text it had.
		if (categoryItem != null) {
			HighlightTextHolder textHolder = (HighlightTextHolder) holder;
			CharSequence highlight = null;
			if (position == 0) {
				highlight = categoryItem.title;
			} else {
				// Example: title "A" and subtitle "bc" show as "Abc" with "A" in c_741010. The
				// term array and the colour array each carry one entry.
				highlight = SpanUtils.highlight(categoryItem.title + categoryItem.subtitle, new String[]{categoryItem.title}, new int[]{context.getColor(R.color.c_741010)});
			}
			textHolder.text.setText(highlight);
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
