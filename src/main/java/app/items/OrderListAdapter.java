/*
 * Binds OrderItem entries to one row layout, where the item's type picks the kind label, the
 * description, the content view's bottom margin, and which of the two character views, the image
 * and the button area show. Type 1 shows the first two characters of the title and the button
 * area, type 2 a fixed VIP drawable, and type 3 an image loaded from imageUrl with Glide. Every
 * row then gets the formatted time, the price divided by 100 and a fixed quantity text. Its button
 * gets an OrderClickListener carrying the row position, which calls listener.onAction when
 * listener is set.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppUtils;
import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.callback.ActionCallback;
import app.model.OrderItem;
import com.veldara.laibuyi.R;
import app.util.DrawableUtils;

public final class OrderListAdapter extends BaseListAdapter {

    /**
     * Set from outside after construction; while it is null, OrderClickListener ignores button
     * clicks.
     */
    public ActionCallback listener;

    public static final class OrderViewHolder extends BaseViewHolder {

        /**
         * Its bottom margin is changed on each bind through a LinearLayout.LayoutParams cast, so
         * this view must sit inside a LinearLayout or binding throws.
         */
        public final LinearLayout contentView;

        public final TextView kindText;
        public final TextView char1Text;
        public final TextView char2Text;
        public final TextView descriptionText;
        public final TextView timeText;
        public final TextView priceText;
        public final TextView numberText;

        public final ImageView image;

        /**
         * Shown only for type 1 rows; types 2 and 3 hide it.
         */
        public final LinearLayout buttonView;

        public final LinearLayout button;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.lc_content_view);

            kindText = itemView.findViewById(R.id.lc_title1_tv);
            char1Text = itemView.findViewById(R.id.lc_title2_tv);
            char2Text = itemView.findViewById(R.id.lc_title3_tv);
            descriptionText = itemView.findViewById(R.id.lc_title4_tv);
            timeText = itemView.findViewById(R.id.lc_title5_tv);
            priceText = itemView.findViewById(R.id.lc_price_tv);
            numberText = itemView.findViewById(R.id.lc_number_tv);

            image = itemView.findViewById(R.id.lc_iv);

            buttonView = itemView.findViewById(R.id.lc_btn_view);

            button = itemView.findViewById(R.id.lc_btn);
        }
    }

    public OrderListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored; every row uses item_lc_order.
        View itemView = inflater.inflate(R.layout.item_lc_order, parent, false);

        return new OrderViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, Object data, int position) {

        // data must be a non-null OrderItem, or the cast or the first field read throws.
        OrderItem item = (OrderItem) data;

        // Fetched once, changed in the type branch and written back below with setLayoutParams so
        // the new margin takes effect. For a type other than 1, 2 or 3, the margin, visibilities,
        // kind text and description are left as this holder last had them.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) ((OrderViewHolder) holder).contentView.getLayoutParams();

        // Type 1 puts the title's first character in char1Text and its second in char2Text. char2Text is
        // hidden when the title has fewer than two characters.
        if (item.type == 1) {

            ((OrderViewHolder) holder).kindText.setText(context.getString(R.string.text_217));

            // With a null or empty title, this takes the title itself, so char1Text gets null or
            // an empty string.
            String firstChar = "";

            if (item.title != null && item.title.length() > 0) {
                firstChar = String.valueOf(item.title.charAt(0));
            } else {
                firstChar = item.title;
            }

            ((OrderViewHolder) holder).char1Text.setText(firstChar);

            // Title "AB" gives "A" and "B"; title "A" gives "A" and an empty second character.
            String secondChar = "";

            if (item.title != null && item.title.length() > 1) {
                secondChar = String.valueOf(item.title.charAt(1));
            } else {
                secondChar = "";
            }

            ((OrderViewHolder) holder).char2Text.setText(secondChar);

            ((OrderViewHolder) holder).descriptionText.setText("【" + (item.title == null ? "" : item.title) + "】" + context.getString(R.string.text_346));

            ((OrderViewHolder) holder).char1Text.setVisibility(View.VISIBLE);

            // Same test as secondChar; GONE, unlike INVISIBLE, lets the row close the gap.
            String secondCharAgain = "";

            if (item.title != null && item.title.length() > 1) {
                secondCharAgain = String.valueOf(item.title.charAt(1));
            } else {
                secondCharAgain = "";
            }

            if (secondCharAgain.length() > 0) {
                ((OrderViewHolder) holder).char2Text.setVisibility(View.VISIBLE);
            } else {
                ((OrderViewHolder) holder).char2Text.setVisibility(View.GONE);
            }

            ((OrderViewHolder) holder).image.setVisibility(View.GONE);

            ((OrderViewHolder) holder).buttonView.setVisibility(View.VISIBLE);

            // Type 1 rows have no bottom margin, while types 2 and 3 use 12 dp converted to pixels
            // by AppUtils.dpToPx.
            contentParams.bottomMargin = 0;
        } else if (item.type == 2) {

            ((OrderViewHolder) holder).kindText.setText(context.getString(R.string.text_218));

            ((OrderViewHolder) holder).descriptionText.setText(context.getString(R.string.text_347) + "【" + item.title + context.getString(R.string.text_348) + "】VIP");

            ((OrderViewHolder) holder).char1Text.setVisibility(View.GONE);
            ((OrderViewHolder) holder).char2Text.setVisibility(View.GONE);

            ((OrderViewHolder) holder).image.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.dd_vip));
            ((OrderViewHolder) holder).image.setVisibility(View.VISIBLE);

            ((OrderViewHolder) holder).buttonView.setVisibility(View.GONE);

            contentParams.bottomMargin = AppUtils.dpToPx(context, 12);
        } else if (item.type == 3) {

            ((OrderViewHolder) holder).kindText.setText(context.getString(R.string.text_219));

            ((OrderViewHolder) holder).descriptionText.setText(item.subtitle + context.getString(R.string.text_349));

            ((OrderViewHolder) holder).char1Text.setVisibility(View.GONE);
            ((OrderViewHolder) holder).char2Text.setVisibility(View.GONE);

            // Glide loads imageUrl asynchronously and crops it to fill the view; only type 3 goes
            // through Glide.
            com.bumptech.glide.Glide.with(context).load(item.imageUrl)
                    .centerCrop()
                    .into(((OrderViewHolder) holder).image);
            ((OrderViewHolder) holder).image.setVisibility(View.VISIBLE);

            ((OrderViewHolder) holder).buttonView.setVisibility(View.GONE);

            contentParams.bottomMargin = AppUtils.dpToPx(context, 12);
        }

        ((OrderViewHolder) holder).contentView.setLayoutParams(contentParams);

        // item.createdAt is shown here through formatOrderTime, not in the quantity text.
        String time = AppUtils.formatOrderTime(item.createdAt);

        ((OrderViewHolder) holder).timeText.setText(time);

        // price holds hundredths: 1999 becomes "19.99". String.format uses the default locale, so
        // the decimal separator follows it.
        String priceString = String.format("%.2f", item.price / 100.0);

        ((OrderViewHolder) holder).priceText.setText(priceString);

        // The quantity shown is always 1, placed between two string resources, whatever
        // item.createdAt holds.
        String quantity = context.getString(R.string.text_220) + "1" + context.getString(R.string.text_221);

        ((OrderViewHolder) holder).numberText.setText(quantity);

        ((OrderViewHolder) holder).button.setOnClickListener(new OrderClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // A null items list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
