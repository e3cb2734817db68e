/*
 * Shows CategoryItem rows as five text columns in one layout, with the first row styled apart from
 * the rest. bindViewHolder chooses a colour, background and text size from the position and
 * applies them to columns two to five. It then writes column1 to column5. Column one is only given
 * text, so it keeps the layout's own styling on every row.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.base.BaseListAdapter;

import com.veldara.laibuyi.R;

import app.model.CategoryItem;

import app.util.DrawableUtils;

public final class PaipanAdapter extends BaseListAdapter<CategoryItem, BaseViewHolder> {

    public PaipanAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_lc_name_des_3, parent, false);
        return new PaipanHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, CategoryItem item, int position) {
        // For example, position 0 yields c_741010, lc_view_null and size 12, while position 3
        // yields c_171717, lc_view_name_sz and size 14.
        int bgRes, colorRes;
        // The first row uses a smaller, highlighted style without a frame
        if (position == 0) {
            colorRes = R.color.c_741010;
            bgRes = R.drawable.lc_view_null;
        } else {
            colorRes = R.color.c_171717;
            bgRes = R.drawable.lc_view_name_sz;
        }

        int color = context.getColor(colorRes);
        TextView title2Text = ((PaipanHolder) holder).title2Text;
        title2Text.setTextColor(color);

        int color3 = context.getColor(colorRes);
        TextView title3Text = ((PaipanHolder) holder).title3Text;
        title3Text.setTextColor(color3);

        int color4 = context.getColor(colorRes);
        TextView title4Text = ((PaipanHolder) holder).title4Text;
        title4Text.setTextColor(color4);

        int color5 = context.getColor(colorRes);
        TextView title5Text = ((PaipanHolder) holder).title5Text;
        title5Text.setTextColor(color5);

        // setTextSize(float) reads the value in sp, so the header row is 12sp and the others 14sp.
        float fontSize = (position == 0) ? 12f : 14f;
        title2Text.setTextSize(fontSize);
        title3Text.setTextSize(fontSize);
        title4Text.setTextSize(fontSize);
        title5Text.setTextSize(fontSize);

        // Backgrounds, colours and sizes are reapplied on every bind. A recycled holder moved
        // between the first row and a later row therefore takes the new row's style instead of
        // keeping the old one.
        title2Text.setBackground(DrawableUtils.getDrawable(context, bgRes));
        title3Text.setBackground(DrawableUtils.getDrawable(context, bgRes));
        ((PaipanHolder) holder).title4Text.setBackground(DrawableUtils.getDrawable(context, bgRes));
        ((PaipanHolder) holder).title5Text.setBackground(DrawableUtils.getDrawable(context, bgRes));

        ((PaipanHolder) holder).title1Text.setText(item.column1);
        ((PaipanHolder) holder).title2Text.setText(item.column2);
        ((PaipanHolder) holder).title3Text.setText(item.column3);
        ((PaipanHolder) holder).title4Text.setText(item.column4);
        ((PaipanHolder) holder).title5Text.setText(item.column5);
    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    /**
     * title1Text receives only text, and the per-row colour, size and background go to title2Text
     * through title5Text.
     */
    public static final class PaipanHolder extends BaseViewHolder {
        public final TextView title1Text;
        public final TextView title2Text;
        public final TextView title3Text;
        public final TextView title4Text;
        public final TextView title5Text;

        public PaipanHolder(View view) {
            super(view);
            title1Text = view.findViewById(R.id.lc_title1_tv);
            title2Text = view.findViewById(R.id.lc_title2_tv);
            title3Text = view.findViewById(R.id.lc_title3_tv);
            title4Text = view.findViewById(R.id.lc_title4_tv);
            title5Text = view.findViewById(R.id.lc_title5_tv);
        }
    }
}
