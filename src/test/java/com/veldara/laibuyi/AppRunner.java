package com.veldara.laibuyi;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would (README's start command): the server stand-in, then the
 * launcher activity; runs the main looper, follows each activity the app starts itself, prints its
 * name and saves a PNG of each screen to target/screens. It presses nothing except the agreement
 * choice of a first run, -Dchoice=agree or -Dchoice=decline; after agreeing, a later run follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private int screens;

    @Test
    public void start() throws Exception {
        Host.startServer();
        String choice = System.getProperty("choice", "");
        LCLaunchActivity launch = Host.launch(LCLaunchActivity.class);
        Host.run(400);
        follow(launch, "first run");
        if (launch.agreeView.shown && !choice.isEmpty()) {
            launch.findViewById(choice.equals("agree") ? R.id.lc_btn2 : R.id.lc_btn1).performClick();
            Host.run(400);
            System.out.println("agreement: " + choice + (launch.isFinishing() ? ", app closed" : ""));
            follow(launch, "after " + choice);
            if (choice.equals("agree")) {
                follow(Host.launch(LCLaunchActivity.class), "later run");
            }
        }
    }

    private void follow(Activity activity, String label) throws Exception {
        while (activity != null) {
            Host.run(600);
            Thread.sleep(1500);
            Host.run(100);
            String name = activity.getClass().getSimpleName();
            System.out.println("shown (" + label + "): " + name + " -> "
                    + Host.screenshot(activity, String.format("%02d-%s", ++screens, name)));
            activity = Host.next();
        }
    }
}
