/*
 * Adapter for a three-column table whose first row is a header. Because getItemViewType returns
 * the position itself, position 0 gets the header layout filled with fixed resource strings. Every
 * other position gets its own view type, bound to the row layout and the item's three columns.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.model.CategoryItem;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import java.util.List;

public final class FlowingYearAdapter extends BaseListAdapter {

	public FlowingYearAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View itemView = null;
		LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
		if (i == 0) {
			itemView = from.inflate(R.layout.item_lc_name_des_5_1, recyclerView, false);
			return new FlowingYearHolder(itemView);
		}
		itemView = from.inflate(R.layout.item_lc_name_des_5_2, recyclerView, false);
		return new FlowingYearHolder(itemView);
	}

	@Override
	public final int getItemViewType(int i) {
		// Each position is its own type, so a holder is only reused at the same position; for
		// example, position 3 is type 3 and inflates the item_lc_name_des_5_2 layout.
		return i;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, int position) {
		// The null check comes first, so a null item leaves the recycled views unchanged, even on
		// the header row.
		CategoryItem categoryItem = (CategoryItem) data;
		if (categoryItem != null) {
			FlowingYearHolder vh = (FlowingYearHolder) holder;
			TextView textView = vh.titleFirst;
			TextView textView2 = vh.titleSecond;
			TextView textView3 = vh.titleThird;
			if (position == 0) {
				textView.setText(context.getString(R.string.text_352));
				textView2.setText(context.getString(R.string.text_357));
				textView3.setText(context.getString(R.string.text_356));
			} else {
				textView.setText(categoryItem.column1);
				textView2.setText(categoryItem.column2);
				textView3.setText(categoryItem.column3);
				String column3 = categoryItem.column3;
				// The image shows only when column3 is non-empty, so "" or null hides it.
				vh.image.setVisibility((column3 == null || column3.length() == 0) ? View.GONE : View.VISIBLE);
			}
		}
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		// A null list means zero rows rather than an exception.
		return list == null ? 0 : list.size();
	}

	public static final class FlowingYearHolder extends BaseViewHolder {
		public final ImageView image;
		public final TextView titleFirst;
		public final TextView titleSecond;
		public final TextView titleThird;

		public FlowingYearHolder(View view) {
			super(view);
			this.titleFirst = view.findViewById(R.id.lc_title1_tv);
			this.titleSecond = view.findViewById(R.id.lc_title2_tv);
			this.titleThird = view.findViewById(R.id.lc_title3_tv);
			this.image = view.findViewById(R.id.lc_iv);
		}
	}
}
