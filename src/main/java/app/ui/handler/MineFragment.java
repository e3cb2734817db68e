package app.ui.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.task.ActionRunnable2;
import app.items.MultiTypeAdapter;
import app.model.CategoryItem;

import java.util.ArrayList;

/**
 * The fourth tab, for a signed-in user: MultiTypeAdapter's user and VIP header (row 0), the orders
 * and collected-names buttons (row 1), then the feedback, exchange-code and rate-the-app rows.
 */
public class MineFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public final ArrayList<CategoryItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lc_mine, container, false);
        recyclerView = rootView.findViewById(R.id.lc_rv);
        adapter = new MultiTypeAdapter(getActivity(), new ProfileHandler.ItemActionListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Rows 0 and 1 show the user and the buttons, not an item of their own.
        items.add(new CategoryItem());
        items.add(new CategoryItem());
        for (int i = 2; i < 5; i++) {
            CategoryItem item = new CategoryItem();
            if (i == 2) {
                item.icon = AppCompatResources.getDrawable(getActivity(), android.R.drawable.ic_menu_edit);
                item.title = getString(R.string.lay_feedback_title);
            } else if (i == 3) {
                item.icon = AppCompatResources.getDrawable(getActivity(), android.R.drawable.ic_menu_add);
                item.title = getString(R.string.lay_exchange_title);
            } else {
                item.icon = AppCompatResources.getDrawable(getActivity(), android.R.drawable.btn_star_big_off);
                item.title = getString(R.string.tab_mine_rate);
            }
            items.add(item);
        }
        adapter.setItems(items);
        return rootView;
    }

    /**
     * The header follows the user: back from signing in or from buying VIP, it shows them anew.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerView.post(new ActionRunnable2(20, adapter));
    }
}
