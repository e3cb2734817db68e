package app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter the app's lists extend: it keeps the context and the items, hands each item to
 * bindViewHolder, and reports row taps to itemClickCallBack when one is set.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    public List<T> items = new ArrayList<>();
    public ItemClickCallback itemClickCallBack;
    /**
     * The RecyclerView this adapter is attached to, or null.
     */
    public RecyclerView attachedView;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The parent is always the RecyclerView that asks for the row.
     */
    public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void bindViewHolder(VH holder, T item, int position);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, final int position) {
        // Set before the row binds, so a row that sets its own click listener keeps it.
        if (itemClickCallBack != null) {
            holder.itemView.setOnClickListener(v -> itemClickCallBack.onItemClick(v, position));
        }
        bindViewHolder(holder, items.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedView = null;
    }

    public int selectedPosition;

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * A tap on one row.
     */
    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }
}
