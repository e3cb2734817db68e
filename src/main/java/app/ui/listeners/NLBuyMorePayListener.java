/*
 * Handles clicks for an LCNLBuyMoreView: type 0 toggles its visibility. Any other type builds a
 * PayInfo.OrderInfo from the view's mode and the details stored in AppConfig, then opens the
 * payment screen.
 */
package app.ui.listeners;

import android.view.View;

import app.auth.AppConfig;
import app.auth.Navigator;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;

import app.model.PayInfo;

public final class NLBuyMorePayListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLBuyMoreView moreView;

    public NLBuyMorePayListener(LCNLBuyMoreView moreView, int type) {
        this.type = type;
        this.moreView = moreView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLBuyMoreView moreView = this.moreView;
        switch (type) {
            case 0: {
                moreView.toggleVisibility();
                break;
            }
            default: {
                // Throws NullPointerException right here if the view is null.
                moreView.getClass();
                // Gender 1 selects text_87, and any other gender selects text_88.
                String genderText = AppConfig.getInstance().gender == 1 ? moreView.getContext().getString(R.string.text_87) : moreView.getContext().getString(R.string.text_88);
                PayInfo.OrderInfo orderInfo = new PayInfo.OrderInfo();
                // Mode 1 orders lock_price at lockPrice; any other mode orders lock_all at
                // lockAllPrice.
                if (moreView.mode == 1) {
                    orderInfo.action = "lock_price";
                    orderInfo.price = moreView.paymentModel.lockPrice;
                } else {
                    orderInfo.action = "lock_all";
                    orderInfo.price = moreView.paymentModel.lockAllPrice;
                }
                orderInfo.gender = AppConfig.getInstance().gender;
                orderInfo.surname = AppConfig.getInstance().surname;
                orderInfo.len = AppConfig.getInstance().len;
                orderInfo.zi = AppConfig.getInstance().zi;
                orderInfo.ziPosition = AppConfig.getInstance().ziPosition;
                orderInfo.birthday = AppConfig.getInstance().birthday;
                // Unlike the NLBuy1 and NLBuy2 orders, this description has no "-" and mode title:
                // it is surname, gender text and birthday, then a new line and text_351 alone.
                orderInfo.description = AppConfig.getInstance().surname + " " + genderText + " " + AppConfig.getInstance().birthday + "\n" + moreView.getContext().getString(R.string.text_351);
                // Unlike the NLBuy1 and NLBuy2 pay listeners, this passes 2 as the third
                // argument instead of 1.
                Navigator.openPayment(moreView.getContext(), 1, 2, 0, "", orderInfo);
                break;
            }
        }
    }
}
