/*
 * Click handler for the VIP screen. Mode 0 closes it. Any other mode refreshes infoView while
 * surname or date is missing, and otherwise builds a PayInfo.OrderInfo from the screen's fields
 * and the shared price and opens payment.
 */
package app.ui.listener;

import android.view.View;

import app.auth.AppState;
import app.auth.Navigator;
import app.model.PayInfo;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipClickListener implements View.OnClickListener {

    public final int mode;
    public final LCVIPActivity activity;

    public VipClickListener(LCVIPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Null and empty both count as missing, and gender is not checked.
                if (activity.surname == null || activity.surname.length() == 0 || activity.date == null || activity.date.length() == 0) {
                    activity.infoView.refresh();
                } else {
                    PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                    orderInfo.surname = activity.surname;
                    orderInfo.gender = activity.gender;
                    // Example: surname "S", gender 1 and date "D" give "S", text_87 and "D" joined
                    // by spaces, then a newline and text_210. Any gender other than 1 uses
                    // text_88.
                    orderInfo.description = activity.surname + " " + activity.getString(activity.gender == 1 ? R.string.text_87 : R.string.text_88) + " " +
                            activity.date + "\n" + activity.getString(R.string.text_210);
                    orderInfo.price = AppState.getInstance().price;
                    orderInfo.birthday = activity.date;

                    Navigator.openPayment(activity, 2, 0, activity.vipAction, activity.surname, orderInfo);
                    // Only vipAction 1 closes this screen after openPayment returns.
                    if (activity.vipAction == 1) {
                        activity.finish();
                    }
                }
                break;
        }
    }

}
