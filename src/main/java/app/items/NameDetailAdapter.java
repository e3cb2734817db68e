package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.base.FilterListAdapter;

import com.veldara.laibuyi.R;

import app.model.NameInfo;

/**
 * Single-layout adapter for NameInfo.NameGrid rows. Every row uses item_lc_name_des_2.
 */
public final class NameDetailAdapter extends FilterListAdapter<NameInfo.NameGrid, BaseViewHolder> {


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
     * value + "" hands setText the string form of value, so an int would not be read as a resource
     * id. The note sits in full-width parentheses with inner spaces: x shows as "（ x ）", and a
     * null note shows as "（ null ）".
     */
    @Override
    public final void bindViewHolder(BaseViewHolder holder, NameInfo.NameGrid item, int position) {
        ((NameDetailHolder) holder).title1Text.setText(item.name);
        ((NameDetailHolder) holder).title2Text.setText(item.value+"");
        ((NameDetailHolder) holder).title3Text.setText(item.type);
        ((NameDetailHolder) holder).title4Text.setText("（ " + item.note + " ）");
        ((NameDetailHolder) holder).title5Text.setText(item.summary);
        ((NameDetailHolder) holder).title6Text.setText(item.description);
    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    public static final class NameDetailHolder extends BaseViewHolder {

        public final TextView title1Text;
        public final TextView title2Text;
        public final TextView title3Text;
        public final TextView title4Text;
        public final TextView title5Text;
        public final TextView title6Text;

        public NameDetailHolder(View view) {
            super(view);
            title1Text = view.findViewById(R.id.lc_title1_tv);
            title2Text = view.findViewById(R.id.lc_title2_tv);
            title3Text = view.findViewById(R.id.lc_title3_tv);
            title4Text = view.findViewById(R.id.lc_title4_tv);
            title5Text = view.findViewById(R.id.lc_title5_tv);
            title6Text = view.findViewById(R.id.lc_title6_tv);
        }
    }
}
