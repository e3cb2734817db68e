/*
 * Shows record rows with a title, gender text, formatted birthday and a type label. The type label
 * comes from the adapter-wide type passed to the constructor, so every row in one adapter shows
 * the same label. The other three fields come from each RecordItem.
 */
package app.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.auth.AppUtils;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.model.RecordItem;

public final class RecordAdapter extends BaseListAdapter {

    /**
     * A value of 1 selects text_135 for every row; any other value selects text_136.
     */
    public final int type;

    public RecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        RecordItem data = (RecordItem) item;
        ((RecordHolder) holder).titleText.setText(data.title);
        String gender = "";
        // Gender 1 and 2 map to strings. Any other gender gets an empty string, which also clears
        // text left over from a recycled row.
        switch (data.gender) {
            case 1:
                gender = context.getString(R.string.text_87);
                break;
            case 2:
                gender = context.getString(R.string.text_88);
                break;
        }
        ((RecordHolder) holder).genderText.setText(gender);
        ((RecordHolder) holder).birthdayText.setText(AppUtils.formatDate(data.birthday));
        // The local variable named type shadows the field, so this.type is needed to read the
        // adapter setting; type 1 gives text_135 and type 0 gives text_136.
        String type = context.getString(this.type == 1 ? R.string.text_135 : R.string.text_136);
        ((RecordHolder) holder).typeText.setText(type);
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class RecordHolder extends BaseViewHolder {
        public final TextView titleText;
        public final TextView genderText;
        public final TextView birthdayText;
        public final TextView typeText;

        public RecordHolder(View itemView) {
            super(itemView);
            // The four TextViews title1 to title4 hold the title, gender, birthday and type label
            // in that order.
            titleText = itemView.findViewById(R.id.lc_title1_tv);
            genderText = itemView.findViewById(R.id.lc_title2_tv);
            birthdayText = itemView.findViewById(R.id.lc_title3_tv);
            typeText = itemView.findViewById(R.id.lc_title4_tv);
        }
    }
}
