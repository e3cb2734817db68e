/*
 * Starts the app's screens with explicit intents, copying each argument into an extra that the
 * target activity must read back under the same key and type. None of these intents sets
 * FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an Activity.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class Navigator {
    public static void openPayment(Context context, int type, int namingAction, int vipAction, String surname, app.model.PayInfo.OrderInfo orderInfo) {
        Intent intent = new Intent(context, LCPaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("naming_action", namingAction);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("surname", surname);
        // Gson serialises the order to a JSON string, so the payment screen must turn the model
        // extra back into the same OrderInfo type; a null order becomes the string "null".
        intent.putExtra("model", new Gson().toJson(orderInfo));
        context.startActivity(intent);
    }

    public static void openDes(Context context, String surname, String name, int gender, String birthday, int type) {
        Intent intent = new Intent(context, LCDesActivity.class);
        intent.putExtra("surname", surname);
        intent.putExtra("name", name);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        context.startActivity(new Intent(context, LCMainActivity.class));
    }

    public static void openProtocol(Context context, String title, String url) {
        Intent intent = new Intent(context, LCProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A web page of the settings screen, shown the same way as openProtocol.
     */
    public static void openWeb(Context context, String title, String url) {
        // Reuses the protocol screen, so title and url travel under the same extras.
        openProtocol(context, title, url);
    }

    /**
     * Unlike the other methods, this one takes the context as its third parameter. vipAction and
     * gender are both ints, so swapping them still compiles.
     */
    public static void openVip(int vipAction, int gender, Context context, String surname, String date) {
        Intent intent = new Intent(context, LCVIPActivity.class);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("gender", gender);
        intent.putExtra("surname", surname);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }
}
