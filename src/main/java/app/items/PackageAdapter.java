/*
 * Shows MasterInfo.PackageItem entries as option rows with a title, a price and a frame image. An
 * item's selected flag picks both the text colour and the image, so a row changes its look only
 * when it is bound again after that flag changes. A tap on a row creates a PackageClickListener
 * with the row position, which reports it through listener.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.callback.ActionCallback;
import app.model.MasterInfo;
import com.veldara.laibuyi.R;
import app.util.DrawableUtils;

public final class PackageAdapter extends BaseListAdapter {

    /**
     * Left null until set from outside; PackageClickListener sends nothing while it is null.
     */
    public ActionCallback listener;

    public static final class PackageHolder extends BaseViewHolder {

        public final ImageView image;
        public final TextView titleText;
        public final TextView priceText;

        public PackageHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.lc_iv);

            titleText = itemView.findViewById(R.id.lc_title_tv);

            priceText = itemView.findViewById(R.id.lc_price_tv);
        }
    }

    public PackageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses item_lc_wr_naming_sub_1, whatever viewType is.
        View itemView = inflater.inflate(R.layout.item_lc_wr_naming_sub_1, parent, false);

        return new PackageHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, Object data, int position) {

        // data must be a non-null MasterInfo.PackageItem, or the cast or the title read throws.
        MasterInfo.PackageItem item = (MasterInfo.PackageItem) data;

        ((PackageHolder) holder).titleText.setText(item.title);

        // price is in hundredths with a ¥ sign in front: 2900 becomes "¥29.00", with the decimal
        // separator set by the default locale.
        String priceString = String.format("¥%.2f", item.price / 100.0);

        ((PackageHolder) holder).priceText.setText(priceString);

        Drawable drawble = null;

        // Both branches set the title colour, the price colour and the image, so a recycled row
        // never keeps the other state's look.
        if (item.selected) {

            ((PackageHolder) holder).titleText.setTextColor(context.getColor(R.color.c_DB4D34));

            ((PackageHolder) holder).priceText.setTextColor(context.getColor(R.color.c_DB4D34));

            drawble = DrawableUtils.getDrawable(context, R.drawable.kuang);

            ((PackageHolder) holder).image.setImageDrawable(drawble);
        } else {

            ((PackageHolder) holder).titleText.setTextColor(context.getColor(R.color.c_343434));

            ((PackageHolder) holder).priceText.setTextColor(context.getColor(R.color.c_343434));

            drawble = DrawableUtils.getDrawable(context, R.drawable.kuang2);

            ((PackageHolder) holder).image.setImageDrawable(drawble);
        }

        ((PackageHolder) holder).itemView.setOnClickListener(new PackageClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }
}
