/*
 * Shows VIP benefit tiles built from CategoryItem objects, each with a background, an icon, a
 * title and a subtitle. bindViewHolder sizes the icon and the title text by data.type before
 * setting the content. This lets the same item_lc_vip layout serve two tile sizes.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.model.CategoryItem;

public final class VipAdapter extends BaseListAdapter {

    public VipAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_vip, parent, false);
        return new VipHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        CategoryItem data = (CategoryItem) item;
        // The cast requires the icon's layout params to be ConstraintLayout params; any other
        // params type throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((VipHolder) holder).icon.getLayoutParams();
        // Type 1 gives a 44dp icon with 12sp title text, and type 2 gives a 30dp icon with 10sp
        // text, since single-argument setTextSize takes sp. Any other type keeps the sizes from
        // the recycled view's last binding.
        if (data.type == 1) {
            params.width = AppUtils.dpToPx(context, 44);
            params.height = AppUtils.dpToPx(context, 44);
            ((VipHolder) holder).titleText.setTextSize(12);
        } else if (data.type == 2) {
            params.width = AppUtils.dpToPx(context, 30);
            params.height = AppUtils.dpToPx(context, 30);
            ((VipHolder) holder).titleText.setTextSize(10);
        }
        ((VipHolder) holder).icon.setLayoutParams(params);
        ((VipHolder) holder).container.setBackground(data.background);
        ((VipHolder) holder).icon.setImageDrawable(data.icon);
        ((VipHolder) holder).titleText.setText(data.title);
        ((VipHolder) holder).subtitleText.setText(data.subtitle);
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class VipHolder extends BaseViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public final TextView titleText;
        public final TextView subtitleText;

        /**
         * All four views are looked up once per inflated view and reused by every later bind of
         * that view.
         */
        public VipHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lc_s_view);
            icon = itemView.findViewById(R.id.lc_iv);
            titleText = itemView.findViewById(R.id.lc_title1_tv);
            subtitleText = itemView.findViewById(R.id.lc_title2_tv);
        }
    }
}
