/*
 * Signs in and opens the exchange-code screen from row 3 of tab 4's list. It then enters a code of
 * spaces only and presses exchange. The expected toast is text_132, so a whitespace-only code is
 * treated as empty and refused on the screen itself.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Exchange code: tab 4's row opens LCExChangeActivity, which refuses an empty code. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Test
    public void emptyCodeIsRefused() throws Exception {
        LCMainActivity main = Host.startApp();
        Host.signIn(main);
        RecyclerView rows = main.mineFragment.recyclerView;
        // Row 3 of tab 4's list is the exchange-code entry.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        LCExChangeActivity exchange = (LCExChangeActivity) Host.next();
        // Spaces only: the code is trimmed before the emptiness check.
        exchange.inputEditText.setText("  ");
        exchange.findViewById(R.id.lc_exchange_btn).performClick();
        assertEquals(exchange.getString(R.string.text_132), ShadowToast.getTextOfLatestToast());
    }
}
