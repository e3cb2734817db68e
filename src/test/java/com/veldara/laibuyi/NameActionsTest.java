/*
 * Exercises the per-name buttons and the purchase prompts of a list opened through
 * NamingTest.openNameList, checking each NameInfo's local state and what the server returns later.
 * The first test likes, collects and shares a name. It then finds the name in the collected list
 * on the mine tab, uncollects it there and reopens that list empty. The second test opens each
 * purchase prompt and checks the order it hands to LCPaymentActivity.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import app.items.NameListAdapter;
import app.model.NameInfo;
import app.model.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Name actions on the list: like, collect and the collected list, share, the purchase prompts. */
@RunWith(RobolectricTestRunner.class)
public class NameActionsTest {

    /**
     * The holder is looked up anew for each click, after a short run of the UI; a position that is
     * not laid out gives a null holder.
     */
    private static NameListAdapter.NameItemViewHolder row(LCNameListActivity list, int position) {
        Host.run(50);
        return (NameListAdapter.NameItemViewHolder) list.recyclerView.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void likeCollectAndShareANameThenFindItInTheCollectedList() throws Exception {
        LCMainActivity main = Host.startApp();
        LCNameListActivity list = NamingTest.openNameList(main, "张");
        NameInfo name = list.items.get(0);

        row(list, 0).likeButton.performClick();
        assertEquals(list.getString(R.string.text_139), ShadowToast.getTextOfLatestToast());
        row(list, 0).collectButton.performClick();
        assertEquals(list.getString(R.string.text_41), ShadowToast.getTextOfLatestToast());
        // The wait ends once neither request flag is set; after that, both liked and collected
        // must be true.
        Host.waitFor(() -> !name.likeSent && !name.collectSent);
        assertTrue(name.liked);
        assertTrue(name.collected);

        row(list, 0).shareButton.performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND intent whose text is the name's full
        // name.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(name.fullName, share.getStringExtra(Intent.EXTRA_TEXT));

        // the collected list (tab 4) comes from the server, with the like kept there too
        list.findViewById(R.id.lc_back_btn).performClick();
        main.findViewById(R.id.lc_tb_btn4).performClick();
        Host.run(300);
        // lc_btn3 on the mine tab opens the collected list, listType 2, loaded from the server. It
        // holds only this name, which is still marked liked.
        main.mineFragment.recyclerView.findViewById(R.id.lc_btn3).performClick();
        LCNameListActivity collected = (LCNameListActivity) Host.next();
        Host.waitFor(() -> !collected.items.isEmpty());
        assertEquals(2, collected.listType);
        assertEquals(1, collected.items.size());
        NameInfo kept = collected.items.get(0);
        assertEquals(name.fullName, kept.fullName);
        assertTrue(kept.liked);
        assertTrue(kept.collected);

        // uncollected there, the name leaves the list and the server's collects
        row(collected, 0).collectButton.performClick();
        // Uncollecting shows text_42 and drops the row within 100 ms. The longer run lets the
        // request reach the server before the list is reopened.
        assertEquals(list.getString(R.string.text_42), ShadowToast.getTextOfLatestToast());
        Host.run(100);
        assertTrue(collected.items.isEmpty());
        Host.run(1000);
        collected.findViewById(R.id.lc_back_btn).performClick();
        main.mineFragment.recyclerView.findViewById(R.id.lc_btn3).performClick();
        LCNameListActivity again = (LCNameListActivity) Host.next();
        // page reaching 2 marks the first load as done. With nothing collected, the list stays
        // empty and shows its no-data image.
        Host.waitFor(() -> again.page == 2);
        assertTrue(again.items.isEmpty());
        Host.run(100);
        assertTrue(again.noDataImage.isShown());
    }

    @Test
    public void purchasePromptsOpenOverTheListAndLeadToPayment() throws Exception {
        LCMainActivity main = Host.startApp();
        LCNameListActivity list = NamingTest.openNameList(main, "李");

        // high-score names: opens, closes, opens again; the second package goes to payment
        list.highScoreLayout.performClick();
        // highScoreLayout opens buy1View at the first package, ¥9.90. Closing hides it (GONE), and
        // btn2View then switches it to the second package, ¥19.90.
        Host.run(400);
        assertTrue(list.buy1View.shown);
        assertEquals(View.VISIBLE, list.buy1View.getVisibility());
        assertEquals("¥9.90", list.buy1View.priceView.getText().toString());
        list.buy1View.findViewById(R.id.lc_close_btn).performClick();
        Host.run(400);
        assertFalse(list.buy1View.shown);
        assertEquals(View.GONE, list.buy1View.getVisibility());
        list.highScoreLayout.performClick();
        Host.run(400);
        list.buy1View.btn2View.performClick();
        assertEquals("¥19.90", list.buy1View.priceView.getText().toString());
        list.buy1View.findViewById(R.id.lc_btn).performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        // payType is 1 and action gs,2 matches the second package. getPrice gives two decimals.
        // With no gender button pressed, the order's gender is 2. The description puts surname,
        // gender word and birthday on the first line, then text_37 and text_308 joined by a dash.
        PayInfo.OrderInfo order = payment.orderModel;
        assertEquals(1, payment.payType);
        assertEquals("gs,2", order.action);
        assertEquals("19.90", order.getPrice());
        assertEquals("李", order.surname);
        assertEquals(2, order.gender);
        assertEquals(2, order.len);
        assertEquals("2023-05-17 08:30", order.birthday);
        assertEquals("李 女 2023-05-17 08:30\n" + list.getString(R.string.text_37) + "-"
                + list.getString(R.string.text_308), order.description);
        payment.payButton.performClick();
        Host.waitFor(() -> payment.orderNo != null);

        // bazi names and all names go to payment too
        list.buy1View.findViewById(R.id.lc_close_btn).performClick();
        Host.run(400);
        list.baziLayout.performClick();
        Host.run(400);
        assertTrue(list.buy2View.shown);
        list.buy2View.findViewById(R.id.lc_btn).performClick();
        assertEquals("bs,1", ((LCPaymentActivity) Host.next()).orderModel.action);
        list.unlockAllLayout.performClick();
        Host.run(400);
        assertTrue(list.buy3View.shown);
        list.buy3View.findViewById(R.id.lc_btn).performClick();
        PayInfo.OrderInfo all = ((LCPaymentActivity) Host.next()).orderModel;
        assertEquals("all", all.action);
        assertEquals(list.statistics.allPrice, all.price, 0);

        // the last page ends with the "more" row: its button offers the next names
        View moreRow = Host.moreRow(list);
        assertEquals((int) list.statistics.path[0], list.items.size() - 1);
        moreRow.findViewById(R.id.lc_btn).performClick();
        Host.run(400);
        assertTrue(list.buyMore1View.shown);
        assertEquals("¥9.90", list.buyMore1View.priceView.getText().toString());
        // buyMore1View orders lock_price at ¥9.90 and carries the form's birthday.
        list.buyMore1View.findViewById(R.id.lc_btn).performClick();
        PayInfo.OrderInfo more = ((LCPaymentActivity) Host.next()).orderModel;
        assertEquals("lock_price", more.action);
        assertEquals("9.90", more.getPrice());
        assertEquals("2023-05-17 08:30", more.birthday);
    }
}
