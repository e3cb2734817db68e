/*
 * A Robolectric test of the VIP purchase, reached from tab 4's VIP button. The screen shows prices
 * from the server config. With no surname yet, the renew button opens an info form; once it is
 * filled, the summary line appears. A second renew click then opens payment with payType 2 and a
 * description built from the form. Paying returns an order number that starts with "LC".
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP: tab 4's VIP button, the prices of the base config, the surname form, buy/vip. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void vipScreenShowsConfigPricesAndBuysThroughPayment() throws Exception {
        LCMainActivity main = Host.startApp();
        Host.signIn(main);
        main.mineFragment.recyclerView.findViewById(R.id.lc_vip_btn1).performClick();
        LCVIPActivity vip = (LCVIPActivity) Host.next();
        Host.run(300);
        // the server's base config: 68 yuan, 198 before
        assertEquals("68", vip.price1Text.getText().toString());
        assertEquals("198", vip.price2Text.getText().toString());
        // The button text puts the price from the config into its label.
        assertEquals("¥68 立即开通", vip.renewButton.getText().toString());

        // no surname yet: the button opens the form; the user fills it in
        vip.renewButton.performClick();
        Host.run(400);
        assertTrue(vip.infoView.shown);
        vip.infoView.surnameField.setText("李");
        vip.infoView.findViewById(R.id.lc_btn3).performClick();
        // pickDate takes year, month, day, hour and minute; the field pads the month and day to
        // two digits.
        Host.pickDate(vip.infoView.dateView, 2024, 1, 15, 8, 30);
        assertEquals("2024-01-15 08:30", vip.infoView.dateView.getText().toString());
        // lc_btn5 confirms the form; the summary joins surname, gender and date with hyphens.
        vip.infoView.findViewById(R.id.lc_btn5).performClick();
        Host.run(400);
        assertEquals(View.VISIBLE, vip.nameInfoLayout.getVisibility());
        assertEquals("李-女-2024-01-15 08:30", vip.nameInfoText.getText().toString());

        vip.renewButton.performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        assertEquals(2, payment.payType);
        // getPrice formats the price 68 with two decimals; the description joins the same fields
        // with spaces and adds a second line.
        assertEquals("68.00", payment.orderModel.getPrice());
        assertEquals("李 女 2024-01-15 08:30\n开通VIP会员", payment.orderModel.description);
        payment.payButton.performClick();
        Host.waitFor(() -> payment.orderNo != null);
        assertTrue(payment.orderNo.startsWith("LC"));
    }
}
