/*
 * Shows CategoryItem rows as five text columns. Position 0 is a header filled from five string
 * resources, and later positions show the item's column1 to column5. getItemViewType returns the
 * position itself, so onCreateViewHolder sees view type 0 only for the first row. It inflates the
 * header layout for that row and the other layout for every later row, and both layouts are read
 * through DayunHolder.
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

public final class DayunAdapter extends BaseListAdapter<CategoryItem, BaseViewHolder> {

    public DayunAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        BaseViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Row 0 is the header row with its own layout
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_lc_name_des_4_1, parent, false);
            holder = new DayunHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_lc_name_des_4_2, parent, false);
            holder = new DayunHolder(view);
        }
        return holder;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, CategoryItem item, int position) {
        // The cast relies on onCreateViewHolder, which builds only DayunHolder for either layout.
        TextView title1Text = ((DayunHolder) holder).title1Text;
        TextView title2Text = ((DayunHolder) holder).title2Text;
        TextView title3Text = ((DayunHolder) holder).title3Text;
        TextView title4Text = ((DayunHolder) holder).title4Text;
        TextView title5Text = ((DayunHolder) holder).title5Text;

        // The item at position 0 is never read, because the header row shows the string resources
        // whatever that element holds. Data rows therefore start at index 1 of items.
        if (position == 0) {
            title1Text.setText(context.getString(R.string.text_352));
            title2Text.setText(context.getString(R.string.text_353));
            title3Text.setText(context.getString(R.string.text_354));
            title4Text.setText(context.getString(R.string.text_355));
            title5Text.setText(context.getString(R.string.text_356));
        } else {
            title1Text.setText(item.column1);
            title2Text.setText(item.column2);
            title3Text.setText(item.column3);
            title4Text.setText(item.column4);
            title5Text.setText(item.column5);
        }
    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView's recycled pool hands a holder only
        // back to the same position. onCreateViewHolder relies on type 0 meaning the first row.
        return position;
    }


    /**
     * Both layouts must define all five lc_title ids. findViewById returns null for an absent id,
     * and bindViewHolder calls setText on every field without a check.
     */
    public static final class DayunHolder extends BaseViewHolder {

        public final TextView title1Text;
        public final TextView title2Text;
        public final TextView title3Text;
        public final TextView title4Text;
        public final TextView title5Text;

        public DayunHolder(View view) {
            super(view);
            title1Text = view.findViewById(R.id.lc_title1_tv);
            title2Text = view.findViewById(R.id.lc_title2_tv);
            title3Text = view.findViewById(R.id.lc_title3_tv);
            title4Text = view.findViewById(R.id.lc_title4_tv);
            title5Text = view.findViewById(R.id.lc_title5_tv);
        }
    }
}
