/*
 * Shows each CategoryItem as a row from item_lc_feedback: its icon and title, with the row's
 * selected state and the title colour taken from item.selected. Selected rows get c_DB4D34 text
 * and the rest get c_626262, so rebinding after item.selected changes is enough to move the mark.
 */
package items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.model.CategoryItem;

/**
 * The feedback kinds of both feedback screens: icon and title of each CategoryItem, the selected
 * one marked (red text, tinted icon). Taps go to itemClickCallBack, which moves the selection.
 */
public final class FeedbackAdapter extends BaseListAdapter<CategoryItem, BaseViewHolder> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_feedback, parent, false);
        return new FeedbackHolder(view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, CategoryItem item, int position) {
        // onCreateViewHolder only ever creates FeedbackHolder, so this cast holds for every view
        // type.
        FeedbackHolder feedbackHolder = (FeedbackHolder) holder;
        feedbackHolder.icon.setImageDrawable(item.icon);
        feedbackHolder.title.setText(item.title);
        // The selected state reaches any state-dependent drawables in the row's layout; the text
        // colour is set directly on the next line instead.
        feedbackHolder.itemView.setSelected(item.selected);
        feedbackHolder.title.setTextColor(context.getColor(item.selected ? R.color.c_DB4D34 : R.color.c_626262));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows show before items are set.
        return items == null ? 0 : items.size();
    }

    public static final class FeedbackHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView title;

        public FeedbackHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
