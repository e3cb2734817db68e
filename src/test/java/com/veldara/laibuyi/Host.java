package com.veldara.laibuyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The host's part under Robolectric: the server stand-in, starting activities, running the looper. */
public final class Host {
    private static boolean serverStarted;
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> shown =
            new java.util.ArrayList<>();

    /** Starts the server stand-in on the port that R.string.lc_http_url_r names, once per JVM. */
    public static synchronized void startServer() throws Exception {
        if (serverStarted) return;
        try {
            server.AppServer.start(18080);
        } catch (java.net.BindException alreadyRunning) {
            // started by an earlier sandbox of this JVM
        }
        serverStarted = true;
    }

    /** Runs the main looper (timers included) for the given time. */
    public static void run(long millis) {
        // in steps, so that what a step posts (timers, frames) runs within the time given
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            // the clock moves too, so that frames (and the layout barrier they lift) run
            run(20);
        }
    }

    /** A fresh process: the app's singletons are dropped, as when Android starts the app anew. */
    public static void newProcess() {
        // the old process's screens go with it
        for (org.robolectric.android.controller.ActivityController<?> controller : shown) {
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException alreadyGone) {
                    // a screen of an earlier test's application
                }
            }
        }
        shown.clear();
        app.auth.RemoteApi.INSTANCE.orderCounter = 1;
        app.auth.AppState.instance = null;
        app.auth.AppConfig.instance = null;
        app.auth.LoginManager.INSTANCE = null;
        app.auth.LoadingDialog.INSTANCE = null;
    }

    /**
     * The app's start with the agreement already accepted: LCLaunchActivity, then the main screen
     * it opens, once the base config has arrived from the server stand-in.
     */
    public static com.veldara.laibuyi.ui.activity.LCMainActivity startApp() throws Exception {
        startServer();
        newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", 0).edit()
                .putBoolean("lc_agree", true).commit();
        launch(com.veldara.laibuyi.ui.activity.LCLaunchActivity.class);
        run(600);
        com.veldara.laibuyi.ui.activity.LCMainActivity main =
                (com.veldara.laibuyi.ui.activity.LCMainActivity) next();
        waitFor(() -> app.auth.AppState.getInstance().tags != null);
        return main;
    }

    /**
     * Signs a new account in from tab 4: signed out, the app falls back to the fast-login screen
     * (no carrier SIM here), where the service box is ticked; tab 4 then shows.
     */
    public static void signIn(com.veldara.laibuyi.ui.activity.LCMainActivity main) throws Exception {
        main.findViewById(R.id.lc_tb_btn4).performClick();
        run(100);
        com.veldara.laibuyi.ui.activity.LCFastLoginActivity login =
                (com.veldara.laibuyi.ui.activity.LCFastLoginActivity) next();
        login.imageButton.performClick();
        login.loginButton.performClick();
        waitFor(() -> main.currentFragment == main.mineFragment);
        run(300);
    }

    /** Pays the order through Alipay, paid on the test's word to PayTask and the server: the result screen. */
    public static LCPaymentResultActivity pay(LCPaymentActivity payment) throws Exception {
        PayTask.setPaid(true);
        payment.payButton.performClick();
        waitFor(() -> payment.orderNo != null);
        server.AppServer.running.markPaid(payment.orderNo);
        waitFor(payment::isFinishing);
        return (LCPaymentResultActivity) next();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        // animation frames run only as the clock moves (the loading spinner repeats forever)
        ShadowChoreographer.setPaused(true);
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type);
        shown.add(controller);
        return controller.setup().get();
    }

    /** The activity that the app started last, created and shown as Android would; null if none. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent);
        shown.add(controller);
        return controller.setup().get();
    }

    /** Saves a PNG of the activity's window to target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
