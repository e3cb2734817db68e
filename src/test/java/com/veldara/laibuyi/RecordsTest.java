/*
 * Robolectric tests of the records screen, which is reached from each form's record button. Each
 * test first submits a request from a form: analysis on tab 2 or naming on tab 1. It then restarts
 * the app, opens records and expects exactly one row. Picking that row closes records and fills
 * the form and AppConfig. restartOnTab confirms the form starts empty, so any value found there
 * afterwards must have come from the record. openRecords waits until the screen's page counter has
 * moved past 1, which shows that its first load has finished.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.AppConfig;

/** Records: LCRecordActivity lists the user's earlier requests from the server; picking one fills the tab 1 or tab 2 form. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * The page counter moves past 1 once the first page has loaded; the extra run lets the rows be
     * laid out so getChildAt(0) finds one.
     */
    private static LCRecordActivity openRecords(View form) throws Exception {
        form.findViewById(R.id.lc_record_btn).performClick();
        Host.run(300);
        LCRecordActivity records = (LCRecordActivity) Host.next();
        Host.waitFor(() -> records.page > 1);
        Host.run(300);
        return records;
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which fails the test at the field
     * being checked.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A fresh start of the signed-in app on the given tab; its form is empty. */
    private static View restartOnTab(int tabButton, boolean analysis) throws Exception {
        // The analysis flag chooses the analysis fragment (tab 2) or the naming fragment (tab 1);
        // the tab button must match it.
        LCMainActivity main = Host.startApp();
        main.findViewById(tabButton).performClick();
        Host.run(300);
        View form = (analysis ? main.nameTestFragment : main.namingFragment).rootView;
        // An empty surname field proves the restart cleared the form, so a later filled value can
        // only come from the picked record.
        assertEquals("", text(form, R.id.lc_et1));
        return form;
    }

    @Test
    public void analysisIsRecordedAndPickingItFillsTheAnalysisForm() throws Exception {
        // A fresh user's analysis form, which is why the first records visit expects no rows.
        View form = Host.analysisForm();

        // a new user has no records: the screen's no-data sign shows (the list's own LCNoDataView stays hidden)
        LCRecordActivity empty = openRecords(form);
        assertEquals(getString(R.string.text_134), empty.titleText.getText().toString());
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(View.VISIBLE, empty.noDataImage.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.noDataView.rootView.getVisibility());
        empty.finish();

        // Avatar button 1 is the choice that comes back as gender 2 and is shown as 女 in the row.
        LCDesActivity des = Host.analyse(form, "李", "清远", R.id.lc_avatar_btn1, 2021, 3, 8, 9, 30);
        // Waits for the analysis result so the server has recorded the request before the restart.
        Host.waitFor(() -> des.dataHolder != null);

        form = restartOnTab(R.id.lc_tb_btn2, true);
        LCRecordActivity records = openRecords(form);
        assertEquals(1, records.adapter.getItemCount());
        assertEquals(View.GONE, records.noDataImage.getVisibility());
        View row = records.recyclerView.recyclerView.getChildAt(0);
        // Analysis rows show surname and given name joined together.
        assertEquals("李清远", text(row, R.id.lc_title1_tv));
        assertEquals("女", text(row, R.id.lc_title2_tv));
        assertEquals("2021-03-08 09:30", text(row, R.id.lc_title3_tv));
        assertEquals(getString(R.string.text_136), text(row, R.id.lc_title4_tv));
        row.performClick();
        Host.run(300);
        assertTrue(records.isFinishing());
        assertEquals("李", text(form, R.id.lc_et1));
        assertEquals("清远", text(form, R.id.lc_et2));
        assertEquals("2021-03-08 09:30", text(form, R.id.lc_date_tv));
        // The info line drops the minutes and the leading zeros: 09:30 becomes 9时.
        assertEquals("2021年3月8日 9时", text(form, R.id.lc_info_tv));
        assertEquals(2, AppConfig.getInstance().analysisGender);
    }

    @Test
    public void namingIsRecordedAndPickingItFillsTheNamingForm() throws Exception {
        LCMainActivity main = Host.startApp();
        Host.signIn(main);
        View form = main.namingFragment.rootView;
        ((EditText) form.findViewById(R.id.lc_et1)).setText("王");
        // Avatar button 2 is the choice that comes back as namingGender 1 and is shown as 男; the
        // two tab buttons come back as namingLength 1 and namingZiPosition 2.
        form.findViewById(R.id.lc_avatar_btn2).performClick();
        form.findViewById(R.id.lc_tab_btn1).performClick();
        ((EditText) form.findViewById(R.id.lc_et2)).setText("子");
        form.findViewById(R.id.lc_tab_btn4).performClick();
        Host.pickDate(form.findViewById(R.id.lc_date_tv), 2022, 10, 1, 6, 0);
        form.findViewById(R.id.lc_submit_btn).performClick();
        Host.run(300);
        LCNameListActivity list = (LCNameListActivity) Host.next();
        // Waiting for names in the list ensures the server has recorded the naming request before
        // the restart.
        Host.waitFor(() -> list.items.size() > 0);

        form = restartOnTab(R.id.lc_tb_btn1, false);
        LCRecordActivity records = openRecords(form);
        assertEquals(getString(R.string.text_133), records.titleText.getText().toString());
        assertEquals(1, records.adapter.getItemCount());
        View row = records.recyclerView.recyclerView.getChildAt(0);
        // Naming rows show only the surname, unlike analysis rows.
        assertEquals("王", text(row, R.id.lc_title1_tv));
        assertEquals("男", text(row, R.id.lc_title2_tv));
        assertEquals(getString(R.string.text_135), text(row, R.id.lc_title4_tv));
        row.performClick();
        Host.run(300);
        AppConfig config = AppConfig.getInstance();
        assertEquals("王", text(form, R.id.lc_et1));
        assertEquals("子", text(form, R.id.lc_et2));
        assertEquals("2022-10-01 06:00", text(form, R.id.lc_date_tv));
        assertEquals(1, config.namingGender);
        assertEquals(1, config.namingLength);
        assertEquals(2, config.namingZiPosition);
    }

    /**
     * Reads strings from the application, because the tests compare against resources outside any
     * single activity.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
