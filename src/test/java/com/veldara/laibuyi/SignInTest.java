/*
 * Robolectric tests of the three sign-in paths. When signed out, tab 4 opens the fast-login
 * screen, which refuses to sign in until the agreement button is pressed. It then stores an
 * account under lc_account and shows the mine tab. A later sign-in reuses that account with a new
 * token. A saved user survives a restart, so tab 4 opens directly. With a carrier available, tab 4
 * signs in through the one-key SDK with no login screen. The carrier flag is static, so @After
 * resets it for the tests that follow.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.shlogin.sdk.OneKeyLoginManager;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.auth.LoginManager;
import app.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in: tab 4 while signed out, the fast-login fallback, the restart, and the carrier branch. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void noCarrier() {
        // Leaving the flag set would send other tests' tab 4 clicks down the carrier branch.
        OneKeyLoginManager.setCarrierAvailable(false);
    }

    @Test
    public void tabFourSignsInANewAccountThenReusesIt() throws Exception {
        LCMainActivity main = Host.startApp();
        main.findViewById(R.id.lc_tb_btn4).performClick();
        Host.run(100);
        LCFastLoginActivity login = (LCFastLoginActivity) Host.next();
        login.loginButton.performClick();
        // Without agreement, login shows text_487 and leaves the user signed out.
        assertEquals(login.getString(R.string.text_487), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().userInfo.loggedIn);
        login.agreeButton.performClick();
        login.loginButton.performClick();
        // Sign-in finishes asynchronously; switching to the mine fragment marks its end.
        Host.waitFor(() -> main.currentFragment == main.mineFragment);
        assertTrue(login.isFinishing());
        UserInfo first = LoginManager.getInstance().userInfo;
        assertTrue(first.loggedIn);
        // Login type 1 marks the fast-login account path; the carrier path gives 512.
        assertEquals(1, first.loginType);
        assertEquals(login.getString(R.string.text_445), ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", 0);
        // The stored account starts with "lc"; later sign-ins read it back.
        assertTrue(prefs.getString("lc_account", "").startsWith("lc"));

        // signed out as the settings screen does; the next sign-in logs in the stored account
        LoginManager.getInstance().saveUserInfo(new UserInfo());
        main.findViewById(R.id.lc_tb_btn1).performClick();
        Host.signIn(main);
        UserInfo second = LoginManager.getInstance().userInfo;
        // The same tuid comes from the stored account, while each login issues a new token.
        assertEquals(first.tuid, second.tuid);
        assertNotEquals(first.token, second.token);
    }

    @Test
    public void savedUserIsRestoredAfterRestart() throws Exception {
        Host.signIn(Host.startApp());
        UserInfo before = LoginManager.getInstance().userInfo;
        // A second startApp reloads the saved user, so its fields must match those from before.
        LCMainActivity main = Host.startApp();
        UserInfo after = LoginManager.getInstance().userInfo;
        assertTrue(after.loggedIn);
        assertEquals(before.tuid, after.tuid);
        assertEquals(before.token, after.token);
        assertEquals(before.nickname, after.nickname);
        main.findViewById(R.id.lc_tb_btn4).performClick();
        assertEquals(main.mineFragment, main.currentFragment);
        // No login activity is started when a saved user opens tab 4.
        assertNull(Host.next());
    }

    @Test
    public void carrierSimSignsInWithOneKeyToken() throws Exception {
        // The flag is set before startApp so that tab 4 takes the one-key branch.
        OneKeyLoginManager.setCarrierAvailable(true);
        LCMainActivity main = Host.startApp();
        main.findViewById(R.id.lc_tb_btn4).performClick();
        Host.waitFor(() -> main.currentFragment == main.mineFragment);
        assertEquals(512, LoginManager.getInstance().userInfo.loginType);
        assertTrue(LoginManager.getInstance().userInfo.loggedIn);
        // the mine tab shows the carrier's number that sign-in stored
        Host.run(100);
        android.widget.TextView number = ((app.items.MultiTypeAdapter.VipHolder)
                main.mineFragment.recyclerView.findViewHolderForAdapterPosition(0)).numberText;
        assertEquals(android.view.View.VISIBLE, number.getVisibility());
        assertEquals(LoginManager.getInstance().userInfo.mobile, number.getText().toString());
        assertEquals(main.getString(R.string.text_445), ShadowToast.getTextOfLatestToast());
        // The SDK's auth screen is closed after login, and no app activity is left to open.
        assertFalse(OneKeyLoginManager.getInstance().authActivityOpen);
        assertNull(Host.next());
    }
}
