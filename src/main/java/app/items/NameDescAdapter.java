/*
 * Lists NameInfo.CharInfo entries, one row each. Four text views show the character, its pinyin,
 * its property and its info. The property text takes its colour from the item's getColor(context),
 * so each entry decides its own colour.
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
 * Single-layout adapter for NameInfo.CharInfo rows. Every row uses item_lc_name_des_1.
 */
public final class NameDescAdapter extends BaseListAdapter<NameInfo.CharInfo, BaseViewHolder> {


    public NameDescAdapter(Context context) {
        super(context);
    }


    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_lc_name_des_1, parent, false);
        return new NameDescHolder(view);
    }

    /**
     * The pinyin is wrapped in square brackets and double quotes, so a pinyin of ma shows as
     * ["ma"]. A null pinyin shows as ["null"], because string concatenation writes null as that
     * text.
     */
    @Override
    public final void bindViewHolder(BaseViewHolder holder, NameInfo.CharInfo item, int position) {
        ((NameDescHolder) holder).wordText.setText(item.word);
        ((NameDescHolder) holder).pinyinText.setText("[\"" + item.pinyin + "\"]");
        ((NameDescHolder) holder).propertyText.setText(item.property);
        ((NameDescHolder) holder).infoText.setText(item.info);
        ((NameDescHolder) holder).propertyText.setTextColor(item.getColor(context));

    }


    @Override
    public final int getItemCount() {
        // A null items list counts as an empty list.
        return items == null ? 0 : items.size();
    }


    /**
     * Fields map onto lc_title1_tv to lc_title4_tv in order: word, pinyin, property, info.
     */
    public static final class NameDescHolder extends BaseViewHolder {

        public final TextView wordText;
        public final TextView pinyinText;
        public final TextView propertyText;
        public final TextView infoText;

        public NameDescHolder(View view) {
            super(view);
            wordText = view.findViewById(R.id.lc_title1_tv);
            pinyinText = view.findViewById(R.id.lc_title2_tv);
            propertyText = view.findViewById(R.id.lc_title3_tv);
            infoText = view.findViewById(R.id.lc_title4_tv);
        }
    }
}
