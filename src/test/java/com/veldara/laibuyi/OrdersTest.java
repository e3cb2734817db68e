/*
 * Robolectric tests of the orders screen, which is reached from the button on tab 4's mine list.
 * The helper signs in and pays for a VIP order. The tests then open the orders screen and check
 * which pager page shows that order and how its row is drawn. The second test leaves a name-unlock
 * order unpaid and restarts the app. It then checks that the names tab still lists the order, and
 * that the row's button reopens the name list with the stored request. Each test must create its
 * order before opening the orders screen, because the pages load their lists when they are
 * created.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import app.auth.AppConfig;
import app.items.ListPagerAdapter;
import app.pages.OrderPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Orders: tab 4's orders button, the user's orders from the server in the tab of their type. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Signs in from tab 4 and orders VIP for the surname (the pay button creates the order). */
    private static LCMainActivity signInAndOrderVip(String surname) throws Exception {
        // Host.startApp gives a fresh main activity; vipForm fills the VIP form for this surname
        // so that the renew button goes straight to payment.
        LCMainActivity main = Host.startApp();
        Host.vipForm(main, surname).renewButton.performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        payment.payButton.performClick();
        // Blocks until the server has returned an order number, so the order exists before the
        // caller opens the orders screen and counts its rows.
        Host.waitFor(() -> payment.orderNo != null);
        return main;
    }

    /** The view id of the page's first order row. */
    private static View row(OrderPageFragment page, int id) {
        // Returns null if the first row is not laid out yet, so callers run the looper (Host.run
        // or waitFor) before reading rows.
        return page.recyclerView.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void eachTabListsTheOrdersOfItsTypeAndAnEmptyTabShowsNoData() throws Exception {
        // The surname chosen here appears again as the order title and inside the VIP row's
        // description.
        LCMainActivity main = signInAndOrderVip("李");
        main.mineFragment.recyclerView.findViewById(R.id.lc_btn1).performClick();
        LCOrderActivity orders = (LCOrderActivity) Host.next();
        // The adapter's page fields stay null until the pager creates that page, which is why
        // every wait checks for null first.
        ListPagerAdapter pages = (ListPagerAdapter) orders.viewPager.getAdapter();
        // the first three pages load at once (two kept beside the current one)
        Host.waitFor(() -> pages.allOrdersPage != null && pages.allOrdersPage.items.size() == 1
                && pages.vipOrdersPage != null && pages.vipOrdersPage.items.size() == 1
                && pages.nameOrdersPage != null && pages.nameOrdersPage.noDataImage.getVisibility() == View.VISIBLE);
        // The all-orders page has one order, so its no-data image is gone; type 2 is the same
        // number the VIP payment screen carries as its payType.
        assertEquals(View.GONE, pages.allOrdersPage.noDataImage.getVisibility());
        assertEquals(2, pages.allOrdersPage.items.get(0).type);
        assertEquals("李", pages.allOrdersPage.items.get(0).title);
        // The names page is created but empty, which is why its no-data image is visible.
        assertEquals(0, pages.nameOrdersPage.items.size());

        orders.vipTab.performClick();
        // The delay lets the pager settle on the VIP page (index 2) and bind its rows before they
        // are read.
        Host.run(300);
        assertEquals(2, orders.viewPager.getCurrentItem());
        assertEquals("会员开通", ((TextView) row(pages.vipOrdersPage, R.id.lc_title1_tv)).getText().toString());
        assertEquals("开通【李姓】VIP", ((TextView) row(pages.vipOrdersPage, R.id.lc_title4_tv)).getText().toString());
        assertEquals("68.00", ((TextView) row(pages.vipOrdersPage, R.id.lc_price_tv)).getText().toString());
        // VIP rows hide the action button, while name-unlock rows show it.
        assertEquals(View.GONE, row(pages.vipOrdersPage, R.id.lc_btn_view).getVisibility());

        // the masters' tab, made when first shown: no master orders
        orders.masterTab.performClick();
        // The master page is only created by this tab click, so the wait first checks that it
        // exists.
        Host.waitFor(() -> pages.masterOrdersPage != null && pages.masterOrdersPage.noDataImage.getVisibility() == View.VISIBLE);
        assertEquals(0, pages.masterOrdersPage.items.size());
    }

    @Test
    public void aNamesOrderShowsItsRequestAndItsButtonOpensThatNameList() throws Exception {
        // the name list's unlock prompt (LCNLBuyMoreView) from its "more" row, then its "unlock all" link
        LCNameListActivity list = NamingTest.openNameList(Host.startApp(), "欧阳");
        // Opens the unlock prompt from the list's "more" row; each Host.run(400) lets a prompt
        // appear before its button is clicked.
        Host.moreRow(list).findViewById(R.id.lc_btn).performClick();
        Host.run(400);
        list.buyMore1View.moreButton.performClick();
        Host.run(400);
        list.buyMore2View.findViewById(R.id.lc_btn).performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        // The unlock-all link opens payment with the action lock_all, which later decides the
        // order's tab and its button.
        assertEquals("lock_all", payment.orderModel.action);
        payment.payButton.performClick();
        String unpaid = payment.getString(R.string.text_450);
        // The text_450 toast shows that the payment did not go through; the order itself stays on
        // the server.
        Host.waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));

        // the order left unpaid, the app started anew (its form empty): tab 4's orders, the names tab
        LCMainActivity main = Host.startApp();
        main.findViewById(R.id.lc_tb_btn4).performClick();
        Host.run(300);
        main.mineFragment.recyclerView.findViewById(R.id.lc_btn1).performClick();
        LCOrderActivity orders = (LCOrderActivity) Host.next();
        ListPagerAdapter pages = (ListPagerAdapter) orders.viewPager.getAdapter();
        // The names tab is clicked directly, so the wait covers both the page's creation and its
        // server load.
        orders.namingTab.performClick();
        Host.waitFor(() -> pages.nameOrdersPage != null && pages.nameOrdersPage.items.size() == 1);
        // Extra looper time so the first row is bound before row() reads it.
        Host.run(300);
        assertEquals("名字解锁", ((TextView) row(pages.nameOrdersPage, R.id.lc_title1_tv)).getText().toString());
        // The two-character surname is split across two fields, one character in each.
        assertEquals("欧", ((TextView) row(pages.nameOrdersPage, R.id.lc_title2_tv)).getText().toString());
        assertEquals("阳", ((TextView) row(pages.nameOrdersPage, R.id.lc_title3_tv)).getText().toString());
        assertEquals("【欧阳】名字解锁", ((TextView) row(pages.nameOrdersPage, R.id.lc_title4_tv)).getText().toString());
        assertEquals(View.VISIBLE, row(pages.nameOrdersPage, R.id.lc_btn_view).getVisibility());

        // The row button opens the name list with type extra 1 and copies the order's request
        // (surname, gender, birthday) back into AppConfig, as the following asserts check.
        row(pages.nameOrdersPage, R.id.lc_btn).performClick();
        LCNameListActivity unlocked = (LCNameListActivity) Host.next();
        assertEquals(1, unlocked.getIntent().getIntExtra("type", 0));
        assertEquals("欧阳", AppConfig.getInstance().surname);
        assertEquals(2, AppConfig.getInstance().gender);
        assertEquals("2023-05-17 08:30", AppConfig.getInstance().birthday);
    }
}
