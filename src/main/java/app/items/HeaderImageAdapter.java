/*
 * Adapter for a detail header. Position 0 shows a title and price taken from the info field, and
 * every later position shows an image that Glide loads from the item's detail path. Before
 * loading, a density folder chosen from the screen density is written into that path. info must be
 * set before row 0 binds, because that row does not read its own item.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;

import app.model.MasterInfo;
import app.model.CategoryItem;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import java.util.List;

public final class HeaderImageAdapter extends BaseListAdapter {
	public MasterInfo info;

	public HeaderImageAdapter(Context context) {
		super(context);
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		View itemView = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == 0) {
			itemView = inflater.inflate(R.layout.item_lc_mn_1, parent, false);
			return new TitlePriceHolder(itemView);
		}
		itemView = inflater.inflate(R.layout.item_lc_mn_2, parent, false);
		return new ImageHolder(itemView);
	}

	@Override
	public final int getItemViewType(int position) {
		return position;
	}

	@Override
	public final void bindViewHolder(BaseViewHolder holder, Object data, int position) {
		CategoryItem categoryItem = (CategoryItem) data;
		if (holder instanceof TitlePriceHolder) {
			TitlePriceHolder vh = (TitlePriceHolder) holder;

			vh.title.setText(info.title);
			vh.price.setText(String.format("\u00a5%.2f", (info.price / 100.0d)));


		} else {
			Context context = this.context;
			com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
			String imagePath = categoryItem.detail;
			// Backslashes become slashes, so a path with a separator of either kind splits into
			// several parts. A path with no separator yields one part and an empty file name,
			// which skips the density change.
			String[] parts = imagePath.replaceAll("\\\\", "/").split("/");
			String fileName;
			if (parts.length > 1) {
				fileName = parts[parts.length - 1];
			} else {
				fileName = "";
			}
			// pick the density folder of the image path from the screen density
			if (fileName != null && fileName.length() != 0) {
				int densityDpi = AppUtils.getDensityDpi(context);
				if (densityDpi > 480) {
					imagePath = imagePath.replace("xhdpi", "xhdpi");
				} else {
					// Example: 400 dpi gives hdpi, 200 gives mdpi and 120 gives ldpi; above 480
					// the xhdpi segment stays as it is.
					imagePath = imagePath.replace("xhdpi", densityDpi > 320 ? "hdpi" : densityDpi > 240 || densityDpi > 160 || densityDpi > 120 ? "mdpi" : "ldpi");
				}
			}
			requestManager.load(imagePath).fitCenter().into(((ImageHolder) holder).image);
		}
	}

	@Override
	public final int getItemCount() {
		List list = this.items;
		return list == null ? 0 : list.size();
	}

	public static final class ImageHolder extends BaseViewHolder {
		public final ImageView image;

		public ImageHolder(View view) {
			super(view);
			this.image = view.findViewById(R.id.lc_iv);
		}
	}

	public static final class TitlePriceHolder extends BaseViewHolder {
		public final TextView price;
		public final TextView title;

		public TitlePriceHolder(View view) {
			super(view);
			this.title = view.findViewById(R.id.lc_title_tv);
			this.price = view.findViewById(R.id.lc_price_tv);
		}
	}
}
