/*
 * Handles clicks in an LCNLBuy2View's pay area: type 0 resets the view, and any other type builds
 * a PayInfo.OrderInfo and opens the payment screen with it. The order's action, price and title
 * follow the view's mode, which NLBuy2ClickListener sets. The person's details are copied from the
 * AppConfig singleton.
 */
package app.ui.listeners;

import android.view.View;

import app.auth.AppConfig;
import app.auth.Navigator;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNLBuy2View;


import app.model.PayInfo;

public final class NLBuy2PayListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLBuy2View nlBuyView;

    public NLBuy2PayListener(LCNLBuy2View nlBuyView, int type) {
        this.type = type;
        this.nlBuyView = nlBuyView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLBuy2View nlBuy = this.nlBuyView;
        switch (type) {
            case 0: {
                nlBuy.reset();
                break;
            }
            default: {
                // Throws NullPointerException right here if the view is null.
                nlBuy.getClass();
                // Gender 1 selects text_87, and any other gender selects text_88.
                String genderText = AppConfig.getInstance().gender == 1 ? nlBuy.getContext().getString(R.string.text_87) : nlBuy.getContext().getString(R.string.text_88);
                PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                String titleText = "";
                // Mode 1 orders bs,1 at bsPrice1 with title text_321; every other mode, not only
                // 2, orders bs,2 at bsPrice2 with text_322.
                if (nlBuy.mode == 1) {
                    orderInfo.action = "bs,1";
                    orderInfo.price = nlBuy.paymentModel.bsPrice1;
                    titleText = nlBuy.getContext().getString(R.string.text_321);
                } else {
                    orderInfo.action = "bs,2";
                    orderInfo.price = nlBuy.paymentModel.bsPrice2;
                    titleText = nlBuy.getContext().getString(R.string.text_322);
                }
                // Copied from AppConfig at click time, so the order carries whatever AppConfig
                // holds when the button is pressed.
                orderInfo.gender = AppConfig.getInstance().gender;
                orderInfo.surname = AppConfig.getInstance().surname;
                orderInfo.len = AppConfig.getInstance().len;
                orderInfo.zi = AppConfig.getInstance().zi;
                orderInfo.ziPosition = AppConfig.getInstance().ziPosition;
                orderInfo.birthday = AppConfig.getInstance().birthday;
                // The description is name, gender text and date, then a new line with text_38,
                // then "-" and the mode's title.
                orderInfo.description = new StringBuilder().append(AppConfig.getInstance().surname).append(" ").append(genderText).append(" ")
                        .append(AppConfig.getInstance().birthday).append("\n").append(nlBuy.getContext().getString(R.string.text_38))
                        .append("-").append(titleText).toString();
                // Passes 1, 1, 0 and an empty string along with the order, the same as
                // NLBuy1PayListener.
                Navigator.openPayment(nlBuy.getContext(), 1, 1, 0, "", orderInfo);
                break;
            }
        }
    }
}
