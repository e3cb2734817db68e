/*
 * Robolectric tests of the settings screen. openSettings signs in, then clicks the settings button
 * in the header holder at position 0 of tab 4's list. Settings rows are reached by adapter
 * position: 0 and 1 open web pages, 3 is delete account and 4 is sign out. Rows 3 and 4 show an
 * alert first, and the session is still active until that alert's lc_btn2 confirms. After
 * confirming, the screen finishes and the user is signed out.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import app.auth.AppState;
import app.auth.LoginManager;
import app.items.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: the agreement and privacy pages, sign out and delete account behind their alerts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Signs in and opens the settings from tab 4's header button. */
    private static LCSetUpActivity openSettings(LCMainActivity main) throws Exception {
        Host.signIn(main);
        // Position 0 of the mine list is the header; the cast fails if another holder type sits
        // there.
        MultiTypeAdapter.VipHolder header = (MultiTypeAdapter.VipHolder)
                main.mineFragment.recyclerView.findViewHolderForAdapterPosition(0);
        header.settingsButton.performClick();
        // Runs once so the click starts the activity, and again after taking it so its list is
        // bound before rows are clicked.
        Host.run(100);
        LCSetUpActivity setUp = (LCSetUpActivity) Host.next();
        Host.run(100);
        return setUp;
    }

    private static void row(LCSetUpActivity setUp, int position) {
        setUp.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The delay covers the activity or alert that the row opens.
        Host.run(400);
    }

    private static void assertPage(LCSetUpActivity setUp, int row, String title, String url) throws Exception {
        row(setUp, row);
        LCProtocolActivity page = (LCProtocolActivity) Host.next();
        assertEquals(title, ((TextView) page.findViewById(R.id.lc_title_tv)).getText().toString());
        // Checks the title and the URL last loaded into the WebView against the address held in
        // AppState.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void rowsOpenThePagesAndSignOutEndsTheSession() throws Exception {
        LCMainActivity main = Host.startApp();
        LCSetUpActivity setUp = openSettings(main);
        assertPage(setUp, 0, "隐私政策", AppState.getInstance().privacyPolicyUrl);
        assertPage(setUp, 1, "用户协议", AppState.getInstance().userTermsUrl);

        // Row 4 only shows the sign-out alert; the user remains signed in until lc_btn2 is
        // clicked.
        row(setUp, 4);
        assertTrue(setUp.logoutAlert.shown);
        assertTrue(LoginManager.getInstance().userInfo.loggedIn);
        setUp.logoutAlert.findViewById(R.id.lc_btn2).performClick();
        Host.waitFor(setUp::isFinishing);
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);
        // After sign-out, the main activity is back on the naming fragment.
        assertEquals(main.namingFragment, main.currentFragment);
    }

    @Test
    public void deleteAccountEndsTheSessionAndTheNextSignInGetsANewAccount() throws Exception {
        LCMainActivity main = Host.startApp();
        LCSetUpActivity setUp = openSettings(main);
        // Reads the stored account before deletion; the empty default covers a missing key.
        String account = setUp.getSharedPreferences("lc_name_data", 0).getString("lc_account", "");
        row(setUp, 3);
        assertTrue(setUp.deleteAccountAlert.shown);
        assertTrue(LoginManager.getInstance().userInfo.loggedIn);
        setUp.deleteAccountAlert.findViewById(R.id.lc_btn2).performClick();
        Host.waitFor(setUp::isFinishing);
        // Toast text_420 confirms the deletion.
        assertEquals(setUp.getString(R.string.text_420), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);
        // the deleted account is forgotten: the next sign-in gets a new account
        Host.signIn(main);
        // A different stored account after sign-in shows that the deleted one was not reused.
        assertNotEquals(account, setUp.getSharedPreferences("lc_name_data", 0).getString("lc_account", ""));
        assertTrue(LoginManager.getInstance().userInfo.loggedIn);
    }
}
