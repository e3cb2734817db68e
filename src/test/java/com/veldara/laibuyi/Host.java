package com.veldara.laibuyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

import app.auth.LoginManager;
import app.items.FormFieldAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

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
    public static LCMainActivity startApp() throws Exception {
        startServer();
        newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("lc_name_data", 0).edit()
                .putBoolean("lc_agree", true).commit();
        launch(com.veldara.laibuyi.ui.activity.LCLaunchActivity.class);
        run(600);
        LCMainActivity main = (LCMainActivity) next();
        waitFor(() -> app.auth.AppState.getInstance().nameLevels != null);
        return main;
    }

    /**
     * Signs a new account in from tab 4: signed out, the app falls back to the fast-login screen
     * (no carrier SIM here), where the service box is ticked; tab 4 then shows.
     */
    public static void signIn(LCMainActivity main) throws Exception {
        main.findViewById(R.id.lc_tb_btn4).performClick();
        run(100);
        fastLogin();
        waitFor(() -> main.currentFragment == main.mineFragment);
        run(300);
    }

    /** The activity finishes and Android destroys it. */
    public static void close(Activity activity) {
        activity.finish();
        for (org.robolectric.android.controller.ActivityController<?> controller : shown) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
    }

    /** On the fast-login screen that the app opened: the service box ticked, a new account signs in. */
    public static void fastLogin() throws Exception {
        LCFastLoginActivity login = (LCFastLoginActivity) next();
        login.agreeButton.performClick();
        login.loginButton.performClick();
        waitFor(() -> LoginManager.getInstance().userInfo.loggedIn);
        run(300);
    }

    /** Picks the time in the date dialog that the field opens (month from 1). */
    public static void pickDate(View field, int year, int month, int day, int hour, int minute) {
        field.performClick();
        run(100);
        CardDatePickerDialog dialog = (CardDatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.datePicker.updateDate(year, month - 1, day);
        dialog.hourPicker.setValue(hour);
        dialog.minutePicker.setValue(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
    }

    /** Signs in; tab 2's name analysis form. */
    public static View analysisForm() throws Exception {
        LCMainActivity main = startApp();
        signIn(main);
        main.findViewById(R.id.lc_tb_btn2).performClick();
        run(300);
        return main.nameTestFragment.rootView;
    }

    /** Fills in tab 2's analysis form (the gender by its button) and submits it: the analysis screen. */
    public static LCDesActivity analyse(View form, String surname, String name, int genderButton,
            int year, int month, int day, int hour, int minute) throws Exception {
        ((EditText) form.findViewById(R.id.lc_et1)).setText(surname);
        ((EditText) form.findViewById(R.id.lc_et2)).setText(name);
        form.findViewById(genderButton).performClick();
        pickDate(form.findViewById(R.id.lc_date_tv), year, month, day, hour, minute);
        form.findViewById(R.id.lc_submit_btn).performClick();
        run(300);
        return (LCDesActivity) next();
    }

    /** Scrolls the name list to its end and drags it up, as a finger does, until the next page has come. */
    public static void nextPage(LCNameListActivity list) throws Exception {
        int size = list.items.size();
        list.recyclerView.recyclerView.scrollToPosition(size - 1);
        run(1000);
        View view = list.recyclerView.refreshLayout;
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 25, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 250, 0));
        waitFor(() -> list.items.size() > size);
    }

    /** The name list's last page, scrolled to: the "more" row that ends it. */
    public static View moreRow(LCNameListActivity list) throws Exception {
        while (!list.items.get(list.items.size() - 1).isMore) nextPage(list);
        int last = list.items.size() - 1;
        list.recyclerView.recyclerView.scrollToPosition(last);
        run(300);
        return list.recyclerView.recyclerView.findViewHolderForAdapterPosition(last).itemView;
    }

    /** Signs in, opens VIP from tab 4 and fills its form for the surname: the VIP screen, ready to buy. */
    public static LCVIPActivity vipForm(LCMainActivity main, String surname) throws Exception {
        signIn(main);
        main.mineFragment.recyclerView.findViewById(R.id.lc_vip_btn1).performClick();
        LCVIPActivity vip = (LCVIPActivity) next();
        vip.activateButton.performClick();
        run(400);
        vip.infoView.surnameField.setText(surname);
        pickDate(vip.infoView.dateView, 2024, 1, 15, 8, 30);
        vip.infoView.findViewById(R.id.lc_btn5).performClick();
        run(400);
        return vip;
    }

    /** Signs in; tab 3's first master: its LCMNActivity. */
    public static LCMNActivity firstMaster(LCMainActivity main) throws Exception {
        signIn(main);
        main.findViewById(R.id.lc_tb_btn3).performClick();
        waitFor(() -> main.mastersFragment.items.size() > 0);
        run(300);
        main.mastersFragment.recyclerView.getChildAt(0).performClick();
        run(300);
        LCMNActivity master = (LCMNActivity) next();
        run(500);
        return master;
    }

    /** The master's order form, from its write button. */
    public static LCMWriteActivity masterForm(LCMNActivity master) throws Exception {
        master.findViewById(R.id.lc_write_btn).performClick();
        run(300);
        LCMWriteActivity write = (LCMWriteActivity) next();
        run(300);
        return write;
    }

    /** The form row at position of the master's order form, scrolled into view. */
    public static RecyclerView.ViewHolder formRow(LCMWriteActivity write, int position) {
        write.recyclerView.scrollToPosition(position);
        run(100);
        return write.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The required rows of the master's order form: the surname, 男, two characters, born 2024-06-18 08:15. */
    public static void fillMasterForm(LCMWriteActivity write, String surname) {
        ((FormFieldAdapter.MultiOptionHolder) formRow(write, 1)).inputText.setText(surname);
        ((FormFieldAdapter.MultiOptionHolder) formRow(write, 2)).button1.performClick();
        ((FormFieldAdapter.MultiOptionHolder) formRow(write, 3)).button2.performClick();
        pickDate(formRow(write, 4).itemView, 2024, 6, 18, 8, 15);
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
