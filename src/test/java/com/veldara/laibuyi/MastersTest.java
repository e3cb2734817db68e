package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.items.ContentAdapter;
import app.items.HeaderImageAdapter;
import app.items.TabPagerAdapter;
import app.model.PayInfo;

/**
 * Masters: tab 3 lists the server's masters; one opens LCMNActivity (profile, pictures, comments),
 * then LCMWriteActivity, whose form checks its required rows and orders through LCPaymentActivity and buy/ds.
 */
@RunWith(RobolectricTestRunner.class)
public class MastersTest {

    /** The form row at position, scrolled into view. */
    private static RecyclerView.ViewHolder row(LCMWriteActivity write, int position) {
        write.recyclerView.scrollToPosition(position);
        Host.run(100);
        return write.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The signed-in app's tab 3, its first master's LCMNActivity. */
    private static LCMNActivity openFirstMaster() throws Exception {
        LCMainActivity main = Host.startApp();
        Host.signIn(main);
        main.findViewById(R.id.lc_tb_btn3).performClick();
        Host.waitFor(() -> main.cartFragment.items.size() == 3);
        Host.run(300);
        View first = main.cartFragment.recyclerView.getChildAt(0);
        assertEquals("林清远", text(first, R.id.lc_name_tv));
        first.performClick();
        Host.run(300);
        LCMNActivity master = (LCMNActivity) Host.next();
        Host.run(500);
        return master;
    }

    private static LCMWriteActivity openForm(LCMNActivity master) throws Exception {
        master.findViewById(R.id.lc_write_btn).performClick();
        Host.run(300);
        LCMWriteActivity write = (LCMWriteActivity) Host.next();
        Host.run(300);
        return write;
    }

    @Test
    public void masterOpensProfileAndItsFormOrdersThroughBuyDs() throws Exception {
        LCMNActivity master = openFirstMaster();
        assertEquals("林清远", master.nameText.getText().toString());
        assertEquals("用户评价(2)", master.tabTwoText.getText().toString());
        assertEquals(5, master.starView.rating, 0);
        assertEquals(3, master.listAdapter.getItemCount());
        // tab 1: the title over the first package's price, then the master's detail pictures
        TabPagerAdapter pages = (TabPagerAdapter) master.viewPager.getAdapter();
        RecyclerView info = pages.infoFragment.recyclerView;
        assertEquals(4, info.getAdapter().getItemCount());
        assertEquals("资深起名师", text(info.getChildAt(0), R.id.lc_title_tv));
        assertEquals("¥288.00", text(info.getChildAt(0), R.id.lc_price_tv));
        Host.waitFor(() -> ((HeaderImageAdapter.ImageHolder) info.findViewHolderForAdapterPosition(1)).image.getDrawable() != null);
        // tab 2: the selected comments
        master.findViewById(R.id.lc_btn2).performClick();
        Host.run(300);
        assertEquals(1, master.viewPager.getCurrentItem());
        RecyclerView comments = pages.moneyFragment.recyclerView;
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("晴天妈妈", text(comments.getChildAt(0), R.id.lc_name_tv));

        LCMWriteActivity write = openForm(master);
        assertEquals("101", write.orderModel.dsId);
        assertEquals("¥288.00", write.priceText.getText().toString());
        // ordering with the form empty flags each required row, and nothing opens
        write.findViewById(R.id.lc_order_btn).performClick();
        Host.run(300);
        for (int i = 1; i <= 4; i++) {
            assertTrue(write.items.get(i).empty);
        }
        assertEquals(write.getColor(R.color.c_DB4D34),
                ((ContentAdapter.MultiOptionHolder) row(write, 1)).titleText.getCurrentTextColor());
        assertNull(Host.next());

        ((ContentAdapter.MultiOptionHolder) row(write, 1)).inputText.setText("张");
        ((ContentAdapter.MultiOptionHolder) row(write, 2)).button1.performClick();
        ((ContentAdapter.MultiOptionHolder) row(write, 3)).button2.performClick();
        row(write, 4).itemView.performClick();
        Host.run(100);
        CardDatePickerDialog dialog = (CardDatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(2024, 5, 18);
        dialog.hourPicker.setValue(8);
        dialog.minutePicker.setValue(15);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        ContentAdapter.TwoButtonInputHolder zi = (ContentAdapter.TwoButtonInputHolder) row(write, 6);
        zi.inputText.setText("子");
        zi.button1.performClick();
        // the style row opens LCMNStyleView; its confirm writes the chosen styles into the row
        row(write, 10).itemView.performClick();
        Host.run(500);
        assertTrue(write.styleView.shown);
        write.styleView.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        write.styleView.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        write.styleView.confirmBtn.performClick();
        Host.run(500);
        assertFalse(write.styleView.shown);
        assertEquals("诗词典雅 清新自然", write.items.get(10).value);
        // the second package, rushed
        RecyclerView packages = row(write, 14).itemView.findViewById(R.id.lc_rv1);
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((ContentAdapter.PriceHolder) row(write, 16)).selectButton.performClick();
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
        assertEquals(65400, order.price, 0);
        // paying sends the order to buy/ds: the server prices it (package and rush fee) for Alipay
        payment.payButton.performClick();
        Host.waitFor(() -> payment.orderNo != null);
        assertTrue(payment.extraText.contains("total_amount=654.00"));
    }

    @Test
    public void styleViewTakesAtMostFiveStyles() throws Exception {
        LCMWriteActivity write = openForm(openFirstMaster());
        row(write, 10).itemView.performClick();
        Host.run(500);
        for (int i = 0; i < 6; i++) {
            write.styleView.listView.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("最多只能选择5个风格", ShadowToast.getTextOfLatestToast());
        assertFalse(write.styleView.titles.get(5).selected);
        write.styleView.confirmBtn.performClick();
        Host.run(500);
        assertEquals("诗词典雅 大气稳重 清新自然 寓意吉祥 五行补益", write.items.get(10).value);
    }
}
