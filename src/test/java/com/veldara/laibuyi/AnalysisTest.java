/*
 * Robolectric tests of tab 2's name analysis. The first test submits 张 安博, the lc_avatar_btn2
 * gender and 2020-05-01 12:00. It checks what LCDesActivity shows once the chart arrives, then
 * opens and closes a flowing year's panel, then feeds the panel a year that has only year items.
 * The second test shows the form checks the date before the name, and that a refused submit starts
 * no activity.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.veldara.laibuyi.ui.activity.LCDesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.CategoryItem;

/** Name analysis: the tab 2 form opens LCDesActivity with the server's chart; a flowing year opens LCNameLNView. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Test
    public void tab2FormOpensTheServersChartAndAFlowingYearsDetails() throws Exception {
        View form = Host.analysisForm();
        LCDesActivity des = Host.analyse(form, "张", "安博", R.id.lc_avatar_btn2, 2020, 5, 1, 12, 0);
        // Month 5 and minute 0 come out zero-padded as yyyy-MM-dd HH:mm.
        assertEquals("2020-05-01 12:00", des.birthday);
        // The chart arrives from the network on another thread, so the looper is run until the
        // result section turns visible.
        Host.waitFor(() -> des.scrollView2.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, des.ndImageView.getVisibility());
        // the chart the server computed for this name and birth time, in the page's sections
        assertEquals("张安博", des.dataHolder.surname + des.dataHolder.name);
        // The three character views together spell the full name; with three characters, the
        // fourth pinyin slot on the next checks stays hidden.
        assertEquals("张安博", "" + des.wordText1.getText() + des.wordText2.getText() + des.wordText3.getText());
        assertEquals("zhāng", des.pinyText1.getText().toString());
        assertEquals(View.GONE, des.pinyLayout4.getVisibility());
        assertEquals("男", des.genderText.getText().toString());
        assertEquals("公历：2020-05-01 12:00", des.birthday1Text.getText().toString());
        // The four pillars are joined by spaces; the hour pillar's column2 below equals the last
        // of them.
        assertEquals("庚子年 庚辰月 甲辰日 庚午时", des.birthday3Text.getText().toString());
        assertEquals("庚午", des.dataHolder.hour.column2);
        assertEquals(des.dataHolder.score, des.scoreLabel.getText().toString());
        // One adapter row per flowing year from the server.
        assertEquals(des.dataHolder.flowingYear.size(), des.flowingYearAdapter.getItemCount());

        // a flowing year's row opens the panel with that year's shensha, section by pillar
        Host.run(300);
        // The earlier run(300) lays the list out; without it, findViewHolderForAdapterPosition
        // would return null for row 2.
        des.flowingYearList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.run(1000);
        CategoryItem year = des.dataHolder.flowingYear.get(2);
        assertTrue(des.lnView.shown);
        assertEquals(View.VISIBLE, des.lnView.getVisibility());
        // The panel's adapter is handed the year's own list, not a copy.
        assertSame(year.yearItems, des.lnView.yearAdapter.items);
        assertTrue(year.yearItems.get(0).title.startsWith(RuntimeEnvironment.getApplication().getString(R.string.text_431)));
        // The month section shows only when the year has month items.
        assertEquals(year.monthItems.isEmpty() ? View.GONE : View.VISIBLE, des.lnView.monthSection.getVisibility());
        des.lnView.findViewById(R.id.lc_close_btn).performClick();
        Host.run(1000);
        assertFalse(des.lnView.shown);
        assertEquals(View.GONE, des.lnView.getVisibility());

        // a year with only its year group: the other sections hide
        CategoryItem yearOnly = new CategoryItem();
        yearOnly.setYearItems(year.yearItems);
        // Called directly rather than through a row click; hasData is set from the year items
        // alone.
        des.lnView.setFlowingYear(yearOnly);
        assertTrue(des.lnView.hasData);
        assertEquals(View.GONE, des.lnView.monthSection.getVisibility());
    }

    @Test
    public void tab2FormRefusesAMissingDateOrName() throws Exception {
        View form = Host.analysisForm();
        ((EditText) form.findViewById(R.id.lc_et1)).setText("张");
        // Only the surname is filled, and no date is picked, so the date message comes first.
        form.findViewById(R.id.lc_submit_btn).performClick();
        Host.run(100);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        Host.pickDate(form.findViewById(R.id.lc_date_tv), 2020, 5, 1, 12, 0);
        form.findViewById(R.id.lc_submit_btn).performClick();
        Host.run(100);
        // With a date set, the empty lc_et2 field is what is refused.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Neither refused submit started an activity.
        assertNull(Host.next());
    }
}
