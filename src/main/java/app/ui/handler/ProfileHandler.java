package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;


import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;

import app.task.ActionRunnable2;
import app.util.ActionMaps;
import app.auth.MarketHelper;
import app.auth.Navigator;
import app.callback.ActionCallback;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the listener of the "mine" tab (MineFragment) that MultiTypeAdapter's rows and buttons call.
 */
public final class ProfileHandler {
    /**
     * Opens what was tapped: action 1 (a VIP button) the VIP screen, action 2 the orders (type 1)
     * or the collected names (type 3), action 3 the row at "position". The header's settings
     * button opens LCSetUpActivity by itself (ActionRunnable2 case 19).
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
            int action = ActionMaps.getInt(map, "action");
            if (action == 1) {
                // vip_action 3: after paying, the VIP screen stays and shows its success view.
                Navigator.openVip(3, 0, context, null, null);
            } else if (action == 2) {
                if (ActionMaps.getInt(map, "type") == 1) {
                    context.startActivity(new Intent(context, LCOrderActivity.class));
                } else {
                    Intent intent = new Intent(context, LCNameListActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            } else if (action == 3) {
                int position = ActionMaps.getInt(map, "position");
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
}
