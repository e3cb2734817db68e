package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Payment: the ways to pay, Alipay unpaid on the server's word, a paid order's result. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private LCVIPActivity vip;

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** Signs in, then buys VIP from tab 4 for the surname: the payment screen that opens. */
    private LCPaymentActivity vipPayment(String surname) throws Exception {
        vip = Host.vipForm(Host.startApp(), surname);
        vip.renewButton.performClick();
        return (LCPaymentActivity) Host.next();
    }

    @Test
    public void alipayEndsUnpaidWhenTheServerFindsNoPayment() throws Exception {
        LCPaymentActivity payment = vipPayment("王");
        Host.run(100);
        // the order row, then the one way to pay, Alipay, chosen from the start
        assertEquals(2, payment.payAdapter.getItemCount());
        assertEquals("支付宝支付", payment.paymentItems.get(1).name);
        assertTrue(payment.paymentItems.get(1).selected);
        payment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, payment.orderModel.paymentMethod);

        payment.payButton.performClick();
        String unpaid = payment.getString(R.string.text_450);
        Host.waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payment.payButton.isClickable());
        assertFalse(payment.isFinishing());
        assertNull(Host.next());
    }

    @Test
    public void paidOrderShowsTheResultAndTheVipSuccess() throws Exception {
        LCPaymentActivity payment = vipPayment("赵");
        LCPaymentResultActivity result = Host.pay(payment);
        assertEquals("支付金额：¥68.00", result.priceText.getText().toString());
        assertEquals(View.GONE, result.qrCodeButton.getVisibility());

        // back on the VIP screen (opened from tab 4), which then shows its success view
        result.doneButton.performClick();
        Host.run(400);
        assertTrue(result.isFinishing());
        assertTrue(vip.successView.shown);
    }

    @Test
    public void paidMasterOrderShowsTheMastersWeChatQrCodeToSaveAndOpenWeChat() throws Exception {
        // tab 3: the first master, its order form filled in, paid
        LCMWriteActivity write = Host.masterForm(Host.firstMaster(Host.startApp()));
        Host.fillMasterForm(write, "孙");
        write.findViewById(R.id.lc_order_btn).performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        assertEquals(3, payment.payType);
        LCPaymentResultActivity result = Host.pay(payment);
        assertEquals(View.VISIBLE, result.qrCodeButton.getVisibility());

        // the master's WeChat: the QR picture that the server draws for this order
        result.qrCodeButton.performClick();
        LCQrCodeActivity qr = (LCQrCodeActivity) Host.next();
        assertEquals(server.AppServer.running.port(), Uri.parse(qr.qrUrl).getPort());
        assertTrue(qr.qrUrl.endsWith("/qr/" + payment.orderNo + ".png"));
        assertEquals("lc_ds_linqingyuan", qr.codeText.getText().toString());
        Host.waitFor(() -> qr.codeImage.getDrawable() != null);

        // saved to the gallery: the media store takes it as its first picture, a JPEG
        ShadowContentResolver media = shadowOf(qr.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        qr.findViewById(R.id.lc_btn1).performClick();
        assertEquals(qr.getString(R.string.text_286), ShadowToast.getTextOfLatestToast());
        assertEquals(qr.getString(R.string.app_name),
                media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] jpeg = gallery.toByteArray();
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

        // WeChat opens on its launcher screen
        qr.findViewById(R.id.lc_btn2).performClick();
        Intent weChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), weChat.getComponent());
        assertEquals(Intent.ACTION_MAIN, weChat.getAction());
    }
}
