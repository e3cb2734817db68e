/*
 * Runs the naming flow against the server: tab 1's surname and birth-time form, sign-in on the
 * first submit, the list it opens, and paging. It also covers the filter bar, whose choices are
 * sent only for a VIP, with the VIP bought inside the test. openNameList is package-visible and
 * used by NameActionsTest. clickRow and submit wrap the UI runs that lists and popups need around
 * a click. The After hook clears the paid flag, so a payment in one test does not carry into the
 * next.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;

import app.auth.LoginManager;
import app.model.NameInfo;
import app.ui.handler.VerifyFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Naming: the tab 1 form, the server's names for the surname, the next page, the filter bar. */
@RunWith(RobolectricTestRunner.class)
public class NamingTest {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    /** Surname and birth time (the date dialog) on tab 1, then submit. */
    private static void fillAndSubmit(LCMainActivity main, String surname) {
        VerifyFragment form = main.namingFragment;
        form.surnameInput.setText(surname);
        // Month 5 shows as 05, so the month passed here is one-based; the field reads 2023-05-17
        // 08:30.
        Host.pickDate(form.birthdayText, 2023, 5, 17, 8, 30);
        main.findViewById(R.id.lc_submit_btn).performClick();
        // Signed out, this click leads to sign-in rather than to the list, so callers sign in and
        // click again.
        Host.run(100);
    }

    /** A signed-in user's name list for the surname, its first page loaded. */
    static LCNameListActivity openNameList(LCMainActivity main, String surname) throws Exception {
        fillAndSubmit(main, surname);
        Host.fastLogin();
        main.findViewById(R.id.lc_submit_btn).performClick();
        LCNameListActivity list = (LCNameListActivity) Host.next();
        // Waits for the first page, then runs further so rows are bound before callers look up
        // holders.
        Host.waitFor(() -> !list.items.isEmpty());
        Host.run(400);
        return list;
    }

    static void clickRow(RecyclerView recyclerView, int position) {
        // A short run before the lookup lets the row exist. The longer run after the click lets
        // any popup it opens finish showing.
        Host.run(50);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.run(400);
    }

    private static List<String> names(LCNameListActivity list) {
        List<String> names = new ArrayList<>();
        for (NameInfo item : list.items) names.add(item.fullName);
        return names;
    }

    /** Submits the filter and waits for the list the server sends for it. */
    private static void submit(LCNameListActivity list, View button) throws Exception {
        // Compares the full names before and after the click. A filter that returns the same names
        // never satisfies the wait.
        List<String> before = names(list);
        button.performClick();
        Host.waitFor(() -> !names(list).equals(before));
        Host.run(400);
    }

    @Test
    public void formOpensTheServersNamesForTheSurnameAndScrollingLoadsTheNextPage() throws Exception {
        LCMainActivity main = Host.startApp();
        // each form keeps its own gender: a boy on tab 1, a girl on tab 2
        main.namingFragment.boyButton.performClick();
        main.nameTestFragment.girlButton.performClick();
        fillAndSubmit(main, "李");
        assertEquals("2023-05-17 08:30", main.namingFragment.birthdayText.getText().toString());
        // signed out: sign-in comes first, then the same submit opens the list
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);
        Host.fastLogin();
        main.findViewById(R.id.lc_submit_btn).performClick();
        LCNameListActivity list = (LCNameListActivity) Host.next();
        Host.waitFor(() -> !list.items.isEmpty());
        Host.run(400);

        assertEquals(1, app.auth.AppConfig.getInstance().gender);
        // lc_page_limit is the page size. The first load fills exactly one page, and each given
        // name is two characters after the surname.
        int page = Integer.parseInt(list.getString(R.string.lc_page_limit));
        assertEquals(page, list.items.size());
        for (NameInfo item : list.items) {
            assertEquals("李", item.surname);
            assertEquals("李" + item.name, item.fullName);
            assertEquals(2, item.name.length());
        }
        // The first row's result text is the given name followed by text_182.
        assertEquals(list.items.get(0).name + list.getString(R.string.text_182),
                ((app.items.NameListAdapter.NameItemViewHolder) list.recyclerView.recyclerView
                        .findViewHolderForAdapterPosition(0)).resultText.getText().toString());

        List<String> first = names(list);
        // The next page is appended. The first page stays as the prefix, and the first new name
        // does not repeat any name from it.
        Host.nextPage(list);
        assertEquals(2 * page, list.items.size());
        assertEquals(first, names(list).subList(0, page));
        assertFalse(first.contains(list.items.get(page).fullName));
    }

    @Test
    public void filtersOfAVipUserChangeTheNamesTheServerSends() throws Exception {
        LCMainActivity main = Host.startApp();
        LCNameListActivity list = openNameList(main, "王");
        // Not a VIP: the filter can be picked, but submit opens the VIP offer and leaves the names
        // as they were.
        assertFalse(list.isVip);

        // first character: the element 木 (LCFilterPop1View)
        list.findViewById(R.id.lc_filter_btn1).performClick();
        Host.run(400);
        assertTrue(list.filter1View.expanded);
        // Row 0 of the first-character filters opens the element popup, and its row 2 sets that
        // filter to 木.
        clickRow(list.filter1View.firstWordList, 0);
        assertTrue(list.filter1View.pop1View.shown);
        clickRow(list.filter1View.pop1View.listView, 2);
        assertEquals("木", list.filter1View.firstWordFilters.get(0).value);

        // the filter is sent only for a VIP: the VIP offer opens instead, bought here
        List<String> unfiltered = names(list);
        list.filter1View.findViewById(R.id.lc_btn2).performClick();
        Host.run(400);
        assertTrue(list.vipView.shown);
        assertEquals(unfiltered, names(list));
        // The offer leads through LCVIPActivity's renew button to payment. After Host.pay and its
        // lc_btn2, the list reads isVip and hides the offer.
        list.vipView.findViewById(R.id.lc_btn).performClick();
        LCVIPActivity vip = (LCVIPActivity) Host.next();
        Host.run(300);
        vip.renewButton.performClick();
        LCPaymentActivity payment = (LCPaymentActivity) Host.next();
        Host.pay(payment).findViewById(R.id.lc_btn2).performClick();
        Host.run(400);
        assertTrue(list.isVip);
        assertFalse(list.vipView.shown);

        // Now the filter is sent. chars index 1 is the first character after the surname, and
        // every name except more rows must have element 木 there.
        submit(list, list.filter1View.findViewById(R.id.lc_btn2));
        assertFalse(list.filter1View.expanded);
        assertTrue(list.isVip);
        assertFalse(list.items.isEmpty());
        for (NameInfo item : list.items) {
            if (!item.isMore) assertEquals(item.fullName, "木", item.chars.get(1).property);
        }

        // first character also: more strokes than one less than the first name's (LCFilterPop2View)
        // and its radical (LCFilterPop3View)
        String sampleName = list.items.get(0).fullName;
        NameInfo.CharInfo sample = list.items.get(0).chars.get(1);
        // strokes is one less than the sample's count, so the more-than filter still admits the
        // sample: 8 strokes gives 7, and 8 > 7.
        int strokes = Integer.parseInt(sample.simplifiedStroke) - 1;
        // The radical is the text between 部首 and the next 。 in the character's info, e.g. …部首木。…
        // gives 木.
        String radical = sample.info.replaceAll(".*部首([^。]+)。.*", "$1");
        list.findViewById(R.id.lc_filter_btn1).performClick();
        Host.run(400);
        clickRow(list.filter1View.firstWordList, 3);
        assertTrue(list.filter1View.pop2View1.shown);
        list.filter1View.pop2View1.tab3Layout.performClick();
        Host.run(400);
        // a number over the limit gets the range hint; reset drops a picked category, so the next
        // number falls back to the first one
        LCFilterPop2View strokes1 = list.filter1View.pop2View1;
        // 999 is over maxCount, so confirm shows the text_252 hint with the range 1 to maxCount.
        strokes1.inputEt.setText("999");
        strokes1.findViewById(R.id.lc_f2_btn5).performClick();
        assertEquals(list.getString(R.string.text_252) + "(1-" + strokes1.maxCount + ")", ShadowToast.getTextOfLatestToast());
        // Category row 2 is picked and then cleared with lc_f2_btn4. Confirming 1 then stores the
        // first option's title with the number, at firstWordFilters index 3.
        clickRow(strokes1.pop1View.listView, 2);
        strokes1.findViewById(R.id.lc_f2_btn4).performClick();
        strokes1.inputEt.setText("1");
        strokes1.findViewById(R.id.lc_f2_btn5).performClick();
        Host.run(400);
        assertEquals(strokes1.titleModel.options.get(0).title + " 1", list.filter1View.firstWordFilters.get(3).value);
        clickRow(list.filter1View.firstWordList, 3);
        strokes1.tab3Layout.performClick();
        Host.run(400);
        // Category row 1 with the stroke bound; confirm closes the popup.
        clickRow(list.filter1View.pop2View1.pop1View.listView, 1);
        list.filter1View.pop2View1.inputEt.setText("" + strokes);
        list.filter1View.pop2View1.findViewById(R.id.lc_f2_btn5).performClick();
        Host.run(400);
        assertFalse(list.filter1View.pop2View1.shown);
        clickRow(list.filter1View.firstWordList, 4);
        assertTrue(list.filter1View.pop3View1.shown);
        int index = 0;
        while (!list.filter1View.pop3View1.adapter.items.get(index).title.equals(radical)) index++;
        list.filter1View.pop3View1.listView.scrollToPosition(index);
        clickRow(list.filter1View.pop3View1.listView, index);
        list.filter1View.pop3View1.findViewById(R.id.lc_f3_btn2).performClick();
        Host.run(400);
        submit(list, list.filter1View.findViewById(R.id.lc_btn2));
        // a narrower filter of the same ranking: the first name stays first
        assertEquals(sampleName, list.items.get(0).fullName);
        for (NameInfo item : list.items) {
            if (item.isMore) continue;
            NameInfo.CharInfo c = item.chars.get(1);
            assertEquals("木", c.property);
            // Every name keeps 木 and must also pass the stroke bound and the radical.
            assertTrue(item.fullName, Integer.parseInt(c.simplifiedStroke) > strokes);
            assertTrue(item.fullName, c.info.contains("部首" + radical + "。"));
        }

        // the poetry filter (LCNLFilter2View): the first source
        List<String> before = names(list);
        // The poetry filter's first source is sent; its title equals the first entry under
        // shici/classify in AppConfig's filter.
        list.findViewById(R.id.lc_filter_btn2).performClick();
        Host.run(400);
        assertTrue(list.filter2View.shown);
        clickRow(list.filter2View.elementList, 0);
        list.filter2View.findViewById(R.id.lc_btn2).performClick();
        Host.waitFor(() -> !names(list).equals(before));
        Host.run(400);
        assertFalse(list.filter2View.shown);
        assertEquals(list.filter2View.elementItems.get(0).title,
                app.auth.AppConfig.getInstance().filter.getJSONObject("shici").getJSONArray("classify").get(0));

        // closed, the list leaves no filter behind for the next one
        Host.close(list);
        // Closing the list resets AppConfig's filter to that of a new AppConfig, so a later list
        // starts unfiltered.
        assertEquals(new app.auth.AppConfig().filter.toString(), app.auth.AppConfig.getInstance().filter.toString());
    }

    @Test
    public void emptySurnameIsRefused() throws Exception {
        LCMainActivity main = Host.startApp();
        fillAndSubmit(main, "");
        Host.fastLogin();
        String refused = main.getString(R.string.text_180);
        // Before sign-in the submit shows no refusal, since sign-in comes first. Once signed in,
        // the empty surname is refused with text_180, nothing opens, and the picked birthday
        // stays.
        assertFalse(ShadowToast.showedToast(refused));
        main.findViewById(R.id.lc_submit_btn).performClick();
        Host.run(100);
        assertTrue(ShadowToast.showedToast(refused));
        assertNull(Host.next());
        assertNotEquals(0, main.namingFragment.birthdayText.getText().length());
    }
}
