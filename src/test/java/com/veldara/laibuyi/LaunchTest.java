/*
 * Drives the launch screen across two simulated processes and checks the agreement prompt: its
 * answer is stored as lc_agree in the lc_name_data preferences, and that flag decides whether a
 * later launch shows the prompt again.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch: the agreement on a first run (agree or decline), none on a later run. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private SharedPreferences preferences;

    /**
     * Each test starts the server and a new process, then opens the preferences file the launch
     * screen writes to; mode 0 is the private mode.
     */
    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.newProcess();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", 0);
    }

    @Test
    public void firstRunAgreeOpensMainAndLaterRunSkipsAgreement() throws Exception {
        LCLaunchActivity launch = Host.launch(LCLaunchActivity.class);
        Host.run(400);
        assertTrue(launch.agreeView.shown);
        launch.findViewById(R.id.lc_btn2).performClick();
        Host.run(1000);
        assertTrue(preferences.getBoolean("lc_agree", false));
        LCMainActivity main = (LCMainActivity) Host.next();
        // The fragment is compared only after app state holds the name levels, so the check does
        // not run ahead of the main screen's startup load.
        Host.waitFor(() -> app.auth.AppState.getInstance().nameLevels != null);
        assertEquals(main.namingFragment, main.currentFragment);

        // A new process with the stored flag still true: the prompt stays hidden and the launch
        // goes straight to the main screen.
        Host.newProcess();
        LCLaunchActivity later = Host.launch(LCLaunchActivity.class);
        Host.run(600);
        assertFalse(later.agreeView.shown);
        assertTrue(Host.next() instanceof LCMainActivity);
    }

    @Test
    public void firstRunDeclineClosesTheApp() throws Exception {
        LCLaunchActivity launch = Host.launch(LCLaunchActivity.class);
        Host.run(400);
        // lc_btn1 declines. The flag stays false, so the prompt's first-run condition still holds.
        launch.findViewById(R.id.lc_btn1).performClick();
        Host.run(1000);
        assertTrue(launch.isFinishing());
        assertNull(Host.next());
        assertFalse(preferences.getBoolean("lc_agree", false));
    }
}
