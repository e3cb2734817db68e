package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;

import app.auth.MarketHelper;
import app.auth.Navigator;
import app.callback.ActionCallback;
import app.items.MultiTypeAdapter;
import app.model.CategoryItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * The fourth tab, for a signed-in user: MultiTypeAdapter's user and VIP header (row 0), the orders
 * and collected-names buttons (row 1), then the feedback, exchange-code and rate-the-app rows.
 */
public class MineFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public final ArrayList<CategoryItem> items = new ArrayList<>();

    /**
     * Opens what was tapped: action 1 (a VIP button) the VIP screen, action 2 the orders (type 1)
     * or the collected names (type 3), action 3 the row at "position". The header's settings
     * button opens LCSetUpActivity by itself (e_2 case 19).
     */
    public static final class ItemActionListener implements ActionCallback {
        public final MineFragment fragment;

        public ItemActionListener(MineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAction(Serializable value) {
            Context context = fragment.getActivity();
            Map map = (Map) value;
            int action = r0_2.l(map, "action");
            if (action == 1) {
                // vip_action 3: after paying, the VIP screen stays and shows its success view.
                Navigator.openVip(3, 0, context, null, null);
            } else if (action == 2) {
                if (r0_2.l(map, "type") == 1) {
                    context.startActivity(new Intent(context, LCOrderActivity.class));
                } else {
                    Intent intent = new Intent(context, LCNameListActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            } else if (action == 3) {
                int position = r0_2.l(map, "position");
                if (position == 2) {
                    context.startActivity(new Intent(context, LCFeeBackActivity.class));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, LCExChangeActivity.class));
                } else if (position == 4) {
                    // This app's page in the phone maker's store, or in any store when that one is
                    // not installed.
                    String market = MarketHelper.getMarketPackage(Build.BRAND.toUpperCase(Locale.ROOT));
                    MarketHelper.startMarket(context, context.getPackageName(),
                            MarketHelper.isPackageInstalled(context, market) ? market : null);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lc_mine, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lc_rv);
        adapter = new MultiTypeAdapter(getActivity(), new ItemActionListener(this));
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
        recyclerView.post(new androidx.activity.e_2(20, adapter));
    }
}
