/*
 * Lists MasterInfo entries from the server and keeps an empty-state image in step with that list.
 * refresh shows the loading dialog and requests ds/list through ApiClient, and NameDetailParser
 * hands the parsed result to MasterListCallback. On success the callback replaces items in place
 * and notifies the adapter; on success or failure it posts a runnable onto noDataImage to update
 * the image. The callback uses adapter and noDataImage, so onCreateView must have run before any
 * refresh result arrives.
 */
package app.ui.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.laibuyi.R;

import app.task.ActionRunnable;
import app.task.ActionRunnable2;
import app.auth.ApiClient;
import app.auth.LoadingDialog;
import app.auth.NameDetailParser;
import app.base.BaseViewHolder;
import app.base.BaseListAdapter;
import app.callback.ActionCallback;
import app.callback.RequestCallback;
import app.listener.MultiCallbackHandler;
import app.model.MasterInfo;

import java.util.ArrayList;

/**
 * The third tab: the naming masters from the server's ds/list. Tapping one opens LCMNActivity
 * (MultiCallbackHandler's default branch); noDataImage shows while the list is empty.
 */
public class CoverFlowFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ImageView noDataImage;
    public MasterAdapter adapter;
    /**
     * Created once with the fragment and given to the adapter in each onCreateView. The callback
     * edits it in place and never replaces it.
     */
    public final ArrayList<MasterInfo> items = new ArrayList<>();

    /**
     * The parsed masters replace the list; either way noDataImage follows whether it is empty.
     */
    public static final class MasterListCallback implements RequestCallback {
        public final CoverFlowFragment coverFlowFragment;

        public MasterListCallback(CoverFlowFragment coverFlowFragment) {
            this.coverFlowFragment = coverFlowFragment;
        }

        @Override
        public final void onSuccess(Object data) {
            CoverFlowFragment fragment = this.coverFlowFragment;
            fragment.items.clear();
            // Clearing and refilling in place keeps the same list object the adapter was given.
            // Data that is not an ArrayList throws here.
            fragment.items.addAll((ArrayList<MasterInfo>) data);
            fragment.adapter.notifyDataSetChanged();
            // Posting on the image queues the empty-state update on its thread to run after this
            // notify.
            fragment.noDataImage.post(new ActionRunnable(19, this));
        }

        @Override
        public final void onFailure() {
            // Items are left as they are, so a failed reload keeps the last masters on screen.
            coverFlowFragment.noDataImage.post(new ActionRunnable2(21, this));
        }
    }

    /**
     * One row per master: picture, name and speciality. A tap hands the position to listener.
     */
    public static final class MasterAdapter extends BaseListAdapter<MasterInfo, MasterHolder> {
        public ActionCallback listener;

        public MasterAdapter(Context context) {
            super(context);
        }

        @Override
        public final MasterHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            return new MasterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lc_cover_flow, parent, false));
        }

        @Override
        public final void bindViewHolder(MasterHolder holder, MasterInfo item, int position) {
            Glide.with(context).load(item.icon).into(holder.image);
            holder.name.setText(item.name);
            holder.title.setText(item.characteristic);
            // The position is captured when the row is bound. onCreateView sets listener before
            // the adapter is attached, so rows are never bound without it.
            holder.itemView.setOnClickListener(v -> listener.onAction(position));
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }
    }

    public static final class MasterHolder extends BaseViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView title;

        public MasterHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.lc_iv);
            this.name = view.findViewById(R.id.lc_name_tv);
            this.title = view.findViewById(R.id.lc_title_tv);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lc_cover_flow, container, false);
        recyclerView = rootView.findViewById(R.id.lc_rv);
        noDataImage = rootView.findViewById(R.id.lc_nd_iv);
        adapter = new MasterAdapter(getActivity());
        // Rows report taps to MultiCallbackHandler with code 9 and this fragment.
        adapter.listener = new MultiCallbackHandler(9, this);
        // The list is handed over before the adapter is attached, so the first layout already sees
        // any masters loaded earlier.
        adapter.setItems(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public final Context getHostContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * Loads the masters again; LCMainActivity asks for it each time the tab is shown.
     */
    public final void refresh() {
        // Showing only when no dialog is up avoids a second show when refresh runs while a load is
        // still pending. ValueActionRunnable case 4 dismisses it once parsed masters arrive.
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(getActivity());
        }
        // Every call sends a new request, so showing the tab several times quickly can have
        // several replies arrive, each replacing the list in turn.
        ApiClient.get(getActivity(), ApiClient.getBaseUrl() + "ds/list",
                new NameDetailParser(getActivity(), new MasterListCallback(this)));
    }
}
