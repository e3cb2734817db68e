/*
 * Adapter that shows each CategoryItem's title in a single tag layout; every view type inflates
 * the same item_lc_mn_tag row.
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

public final class TagAdapter extends BaseListAdapter {

	public TagAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_mn_tag, parent, false);
		return new TagHolder(itemView);
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, int position) {
		((TagHolder) holder).title.setText(((CategoryItem) data).title);
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		// A null items list means no rows.
		return list == null ? 0 : list.size();
	}

	public static final class TagHolder extends BaseViewHolder {
		public final TextView title;

		public TagHolder(View view) {
			super(view);
			this.title = view.findViewById(R.id.lc_title_tv);
		}
	}
}
