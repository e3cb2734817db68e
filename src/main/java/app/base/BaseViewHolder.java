package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder every BaseListAdapter row extends; each row adds its own views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
