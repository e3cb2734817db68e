package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public final class MarketHelper {

    public static boolean isPackageInstalled(Context context, String packageName) {
        // An empty name returns false without asking the PackageManager.
        if (!"".equals(packageName) && packageName.length() > 0) {
            PackageInfo packageInfo = null;
            try {
                // Flags 0 asks for basic package info only; NameNotFoundException, the
                // not-installed case, leaves packageInfo null and yields false.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    public static String getMarketPackage(String brand) {
        // Matching is exact and case-sensitive, so a brand in mixed or lower case returns the
        // empty string; several brands share one store package.
        if ("HUAWEI".equals(brand)) {
            return "com.huawei.appmarket";
        }
        if ("OPPO".equals(brand)) {
            return "com.oppo.market";
        }
        if ("VIVO".equals(brand)) {
            return "com.bbk.appstore";
        }
        if ("XIAOMI".equals(brand)) {
            return "com.xiaomi.market";
        }
        if ("REDMI".equals(brand)) {
            return "com.xiaomi.market";
        }
        if ("LENOVO".equals(brand)) {
            return "com.lenovo.leos.appstore";
        }
        if ("360".equals(brand)) {
            return "com.qihoo.appstore";
        }
        if ("MEIZU".equals(brand)) {
            return "com.meizu.mstore";
        }
        if ("HONOR".equals(brand)) {
            return "com.huawei.appmarket";
        }
        if ("XIAOLAJIAO".equals(brand)) {
            return "com.zhuoyi.market";
        }
        if ("ZTE".equals(brand)) {
            return "zte.com.market";
        }
        if ("NUBIA".equals(brand)) {
            return "com.nubia.neostore";
        }
        if ("ONEPLUS".equals(brand)) {
            return "com.oppo.market";
        }
        if ("MEITU".equals(brand)) {
            return "com.android.mobile.appstore";
        }
        if ("SONY".equals(brand)) {
            return "com.android.vending";
        }
        if ("GOOGLE".equals(brand)) {
            return "com.android.vending";
        }
        // Brands with no entry get the empty string, not null.
        return "";
    }

    public static void startMarket(Context context, String appPackage, String marketPackage) {
        String message = "lcStartMarket e 4：要跳转的应用市场不存在!";
        try {
            openMarket(context, appPackage, marketPackage);
            return;
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
            message = "lcStartMarket e 5：" + e.getMessage();
        }
        Log.e("LCPushMarket", message);
    }

    public static void openMarket(Context context, String appPackage, String marketPackage) {
        String message = "openMarket e 6：要跳转的应用市场不存在!";
        try {
            // The details URI names the app to show; setPackage limits resolution to the given
            // store, so if that store is absent the start fails with ActivityNotFoundException.
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(marketPackage);
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
            message = "openMarket e 7：" + e.getMessage();
        }
        Log.e("LCPushMarket", message);
    }
}
