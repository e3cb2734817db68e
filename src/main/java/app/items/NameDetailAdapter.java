/*
 * Lists NameInfo.NameGrid entries, one row each, writing name, value, type, note, summary and
 * description into six text views. The same layout and holder are used for every row, and only
 * value and note are reformatted before display.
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

import app.model.NameInfo;

/**
 * Single-layout adapter for NameInfo.NameGrid rows. Every row uses item_lc_name_des_2.
 */
public final class NameDetailAdapter extends BaseListAdapter<NameInfo.NameGrid, BaseViewHolder> {


    public NameDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_lc_name_des_2, parent, false);
        return new NameDetailHolder(view);
    }

    /**
     * Appending an empty string turns value into its string form, whatever its type. A numeric
     * value such as 85 is shown as "85" rather than passed to the setText overload that takes a
     * resource id. The note is wrapped in full-width parentheses with spaces, so abc shows as （
     * abc ） and a null note as （ null ）.
     */
    @Override
    public final void bindViewHolder(BaseViewHolder holder, NameInfo.NameGrid item, int position) {
        ((NameDetailHolder) holder).nameText.setText(item.name);
        ((NameDetailHolder) holder).valueText.setText(item.value+"");
        ((NameDetailHolder) holder).typeText.setText(item.type);
        ((NameDetailHolder) holder).noteText.setText("（ " + item.note + " ）");
        ((NameDetailHolder) holder).summaryText.setText(item.summary);
        ((NameDetailHolder) holder).descriptionText.setText(item.description);
    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    /**
     * Maps the six fields onto lc_title1_tv to lc_title6_tv in order.
     */
    public static final class NameDetailHolder extends BaseViewHolder {

        public final TextView nameText;
        public final TextView valueText;
        public final TextView typeText;
        public final TextView noteText;
        public final TextView summaryText;
        public final TextView descriptionText;

        public NameDetailHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.lc_title1_tv);
            valueText = view.findViewById(R.id.lc_title2_tv);
            typeText = view.findViewById(R.id.lc_title3_tv);
            noteText = view.findViewById(R.id.lc_title4_tv);
            summaryText = view.findViewById(R.id.lc_title5_tv);
            descriptionText = view.findViewById(R.id.lc_title6_tv);
        }
    }
}
