/*
 * Shows the comment list handed in at construction as a vertical RecyclerView. Once the view
 * exists, onViewCreated gives that list to a MasterCommentAdapter. The fragment never reloads or
 * changes the list.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import java.util.ArrayList;

import app.items.MasterCommentAdapter;

/**
 * Second tab of LCMNActivity, the one LCMNActivity labels with the comment count: the master's
 * selected user comments.
 */
public class CommentsFragment extends Fragment {
    /**
     * Passed unchanged to the adapter in onViewCreated; nothing here adds to it or clears it.
     */
    public final ArrayList items;
    public RecyclerView recyclerView;
    public MasterCommentAdapter adapter;

    public CommentsFragment(ArrayList items) {
        this.items = items;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout has to hold a RecyclerView with the id lc_rv, because onViewCreated
        // looks it up right after this.
        return inflater.inflate(R.layout.fragment_lc_mn_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.lc_rv);
        adapter = new MasterCommentAdapter(requireContext());
        // The layout manager is set before the adapter and its data, so the first layout pass
        // already stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setData(items);
    }
}
