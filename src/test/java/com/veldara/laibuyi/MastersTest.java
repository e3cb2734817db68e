/*
 * Walks a master's order end to end against the server that Host starts. It covers the masters
 * tab, the profile with its info and comments tabs, and the form's required-row checks. It then
 * covers the style picker, the package and rush choice, and the payment screen that sends the
 * order to buy/ds. The second test checks that the style picker caps at five. The text helper
 * reads a label inside a row or screen, so shown text can be compared with the server's data.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.items.FormFieldAdapter;
import app.items.HeaderImageAdapter;
import app.items.TabPagerAdapter;
import app.model.PayInfo;

/**
 * Masters: tab 3 lists the server's masters; one opens LCMNActivity (profile, pictures, comments),
 * then LCMWriteActivity, whose form checks its required rows and orders through LCPaymentActivity and buy/ds.
 */
@RunWith(RobolectricTestRunner.class)
public class MastersTest {

    /**
     * Reads the label with the given id under the given root; a view of another type fails the
     * cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void masterOpensProfileAndItsFormOrdersThroughBuyDs() throws Exception {
        LCMainActivity main = Host.startApp();
        LCMNActivity master = Host.firstMaster(main);
        // The server returns three masters, and the first row's name matches the profile that
        // Host.firstMaster opened.
        assertEquals(3, main.mastersFragment.items.size());
        assertEquals("林清远", text(main.mastersFragment.recyclerView.getChildAt(0), R.id.lc_name_tv));
        assertEquals("林清远", master.nameText.getText().toString());
        assertEquals("用户评价(2)", master.tabTwoText.getText().toString());
        assertEquals(5, master.starView.rating, 0);
        assertEquals(3, master.tagAdapter.getItemCount());
        // tab 1: the title over the first package's price, then the master's detail pictures
        TabPagerAdapter pages = (TabPagerAdapter) master.viewPager.getAdapter();
        // The info list has four rows, the first being the title with the first package's price.
        // Position 1 is an image row whose drawable arrives later, hence the wait.
        RecyclerView info = pages.infoFragment.recyclerView;
        assertEquals(4, info.getAdapter().getItemCount());
        assertEquals("资深起名师", text(info.getChildAt(0), R.id.lc_title_tv));
        assertEquals("¥288.00", text(info.getChildAt(0), R.id.lc_price_tv));
        Host.waitFor(() -> ((HeaderImageAdapter.ImageHolder) info.findViewHolderForAdapterPosition(1)).image.getDrawable() != null);
        // tab 2: the selected comments
        master.findViewById(R.id.lc_btn2).performClick();
        Host.run(300);
        // The second tab button moves the pager to page 1, whose fragment lists the comments;
        // their count matches the 2 in the tab label.
        assertEquals(1, master.viewPager.getCurrentItem());
        RecyclerView comments = pages.moneyFragment.recyclerView;
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("晴天妈妈", text(comments.getChildAt(0), R.id.lc_name_tv));

        LCMWriteActivity write = Host.masterForm(master);
        // The form carries the master's id, 101, and starts at the first package's price.
        assertEquals("101", write.master.dsId);
        assertEquals("¥288.00", write.priceText.getText().toString());
        // ordering with the form empty flags each required row, and nothing opens
        write.findViewById(R.id.lc_order_btn).performClick();
        // Rows 1 to 4 are the required ones. Row 1's title turns to c_DB4D34, and since no screen
        // was started, Host.next gives null.
        Host.run(300);
        for (int i = 1; i <= 4; i++) {
            assertTrue(write.items.get(i).empty);
        }
        assertEquals(write.getColor(R.color.c_DB4D34),
                ((FormFieldAdapter.MultiOptionHolder) Host.formRow(write, 1)).titleText.getCurrentTextColor());
        assertNull(Host.next());

        // the required rows: 张, 男, two characters, born 2024-06-18 08:15
        Host.fillMasterForm(write, "张");
        // Row 6 holds a fixed character. Its input takes the character, and button1 sets its
        // position, which reaches the order as ziPosition 1.
        FormFieldAdapter.TwoButtonInputHolder zi = (FormFieldAdapter.TwoButtonInputHolder) Host.formRow(write, 6);
        zi.inputText.setText("子");
        zi.button1.performClick();
        // the style row opens LCMNStyleView; its confirm writes the chosen styles into the row
        Host.formRow(write, 10).itemView.performClick();
        Host.run(500);
        assertTrue(write.styleView.shown);
        // Positions 0 and 2 are picked, and confirm joins their titles with single spaces in list
        // order.
        write.styleView.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        write.styleView.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        write.styleView.confirmBtn.performClick();
        Host.run(500);
        assertFalse(write.styleView.shown);
        assertEquals("诗词典雅 清新自然", write.items.get(10).value);
        // the second package, rushed
        RecyclerView packages = Host.formRow(write, 14).itemView.findViewById(R.id.lc_rv1);
        // Position 1 in row 14's package list is the second package, id 1012 in the order.
        // Together with row 16's rush button it brings the shown price to ¥654.00.
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((FormFieldAdapter.PriceHolder) Host.formRow(write, 16)).selectButton.performClick();
        Host.run(100);
        assertEquals("¥654.00", write.priceText.getText().toString());
        write.findViewById(R.id.lc_order_btn).performClick();
        Host.run(300);

        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        PayInfo.OrderInfo order = payment.orderModel;
        assertEquals("张", order.surname);
        assertEquals(1, order.gender);
        assertEquals(2, order.len);
        assertEquals("子", order.zi);
        assertEquals(1, order.ziPosition);
        assertEquals("2024-06-18 08:15", order.birthday);
        assertEquals("诗词典雅 清新自然", order.styles);
        assertEquals("101", order.dsId);
        assertEquals("1012", order.packageId);
        assertEquals(1, order.isUrgent);
        // The order keeps the price in hundredths, so ¥654.00 is 65400. The server's Alipay
        // request then carries it back as total_amount=654.00.
        assertEquals(65400, order.price, 0);
        // paying sends the order to buy/ds: the server prices it (package and rush fee) for Alipay
        payment.payButton.performClick();
        Host.waitFor(() -> payment.orderNo != null);
        assertTrue(payment.prepayId.contains("total_amount=654.00"));
    }

    @Test
    public void styleViewTakesAtMostFiveStyles() throws Exception {
        // A fresh form; row 10 opens the style picker.
        LCMWriteActivity write = Host.masterForm(Host.firstMaster(Host.startApp()));
        Host.formRow(write, 10).itemView.performClick();
        Host.run(500);
        for (int i = 0; i < 6; i++) {
            // Positions 0 to 5 are clicked: the first five are selected, and the sixth is refused
            // with a toast. The row value joins exactly five titles, in list order.
            write.styleView.listView.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("最多只能选择5个风格", ShadowToast.getTextOfLatestToast());
        assertFalse(write.styleView.styles.get(5).selected);
        write.styleView.confirmBtn.performClick();
        Host.run(500);
        assertEquals("诗词典雅 大气稳重 清新自然 寓意吉祥 五行补益", write.items.get(10).value);
    }
}
