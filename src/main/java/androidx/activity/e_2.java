package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h1_2;
import androidx.emoji2.text.l_2;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity.PaymentMessageHandler;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import adapter.FilterListAdapter;

import app.auth.AppState;
import app.auth.LoginManager;
import app.auth.Navigator;

import app.ui.listener.FastLoginAgreementSpan;
import app.ui.listener.LaunchSplashTimer;
import app.ui.listener.NameListLoadCallback;
import app.ui.listener.PaymentPrepayCallback2;

import app.items.ActionClickListener;

import app.ui.handler.CoverFlowFragment.DetailCallback;

import app.ui.listeners.PrivacyAgreementSpan;

import fragment.NameListFragment;

import dropdown.DropdownController;
import dropdown.EndIconController;

import model.NameModel;

import recreate.ActivityRecreateHelper;
import recreate.RecreateCleanupTask;
import recreate.RecreateStartTask;

import java.util.Map;

/**
 * Same dispatch as b_2. Every listed case returns. The code after the switch runs only for
 * unlisted values, including 6, 7 and anything above 28, and casts b to
 * LCNLFilter1View.AnimationListener.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;


    public @Override final void run() {
        switch (this.a) {
            case 0: {
                f_2.b((f_2) this.b);
                return;
            }
            case 1: {
                ((OnBackPressedDispatcher) this.b).b();
                return;
            }
            case 2: {
                // When M or its b is null, nothing is collapsed.
                Toolbar.f_2 presenter = ((Toolbar) this.b).M;
                androidx.appcompat.view.menu.h_2 item = presenter == null ? null : presenter.b;
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            }
            case 3: {
                ((h1_2) this.b).a();
                return;
            }
            case 4: {
                boolean recreated;
                Activity activity = (Activity) this.b;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int n2 = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate is used directly.
                if (n2 >= 28) {
                    activity.recreate();
                    recreated = true;
                } else {
                    // Below 28 at least one performStop variant must exist, and on 26 and 27 also
                    // relaunchMethod. Otherwise the reflective path is skipped and the plain
                    // recreate runs.
                    boolean relaunchLegacy = n2 == 26 || n2 == 27;
                    boolean missingRelaunch = relaunchLegacy && ActivityRecreateHelper.relaunchMethod == null;
                    recreated = false;
                    if (!(missingRelaunch || ActivityRecreateHelper.performStopMethod == null && ActivityRecreateHelper.performStopCompatMethod == null)) {
                        try {
                            // Token and main thread are read reflectively. If either is null,
                            // nothing is relaunched here and the plain recreate runs below.
                            Object token = ActivityRecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // Callbacks are registered and the start task is posted before
                                    // the relaunch. The cleanup task is posted in finally, so it
                                    // receives the callbacks even when the relaunch throws.
                                    ActivityRecreateHelper.LifecycleCallbacks callbacks = new ActivityRecreateHelper.LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreateHelper.mainHandler;
                                    handler.post(new RecreateStartTask(callbacks, token));
                                    try {
                                        if (relaunchLegacy) {
                                            // Argument count and order must match relaunchMethod's
                                            // parameters, or invoke throws and the plain recreate
                                            // takes over.
                                            Object[] objectArray = new Object[9];
                                            objectArray[0] = token;
                                            objectArray[1] = null;
                                            objectArray[2] = null;
                                            objectArray[3] = 0;
                                            objectArray[4] = false;
                                            objectArray[5] = null;
                                            objectArray[6] = null;
                                            objectArray[7] = false;
                                            objectArray[8] = false;
                                            ActivityRecreateHelper.relaunchMethod.invoke(mainThread, objectArray);
                                        } else {
                                            activity.recreate();
                                        }
                                        // Set only after the call returns, so any throw leaves it
                                        // false. If activity.recreate() above threw, it is tried
                                        // once more below.
                                        recreated = true;
                                    }
                                    finally {
                                        handler.post(new RecreateCleanupTask(application, callbacks));
                                    }
                                }
                            }
                        }
                        catch (Throwable throwable) {
                            // fall back to a plain recreate below
                        }
                    }
                }
                if (recreated) return;
                activity.recreate();
                return;
            }
            case 5: {
                ((l_2.b_2) this.b).c();
                return;
            }
            case 8: {
                ((EndIconController) this.b).animateIcon(true);
                return;
            }
            case 9: {
                DropdownController dropdownController = (DropdownController) this.b;
                // The icon follows the live popup state before the stored flag is overwritten.
                boolean popupShowing = dropdownController.textView.isPopupShowing();
                dropdownController.updateIcon(popupShowing);
                dropdownController.popupShowing = popupShowing;
                return;
            }
            case 10: {
                Context context = (Context) this.b;
                if (context != null) {
                    Vibrator vibrator = (Vibrator)(context.getSystemService("vibrator"));
                    // getSystemService("vibrator") is Context.VIBRATOR_SERVICE. The 1 ms pulse
                    // fires only on hardware that has a vibrator; a null context does nothing.
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(1L);
                    }
                }
                return;
            }
            case 11: {
                FastLoginAgreementSpan fastLoginAgreementSpan = (FastLoginAgreementSpan) this.b;
                Navigator.openProtocol(fastLoginAgreementSpan.activity, fastLoginAgreementSpan.activity.getString(R.string.text_147), AppState.getInstance().pendingUrl);
                return;
            }
            case 12: {
                LCLaunchActivity launchActivity = (LCLaunchActivity) this.b;
                launchActivity.agreeView.hide();
                new LaunchSplashTimer(launchActivity).start();
                return;
            }
            case 13: {
                LCMNActivity activity = (LCMNActivity) this.b;
                int n = LCMNActivity.DEFAULT_INDEX;
                // Logged-out users are sent to one-key login instead of the writer screen.
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                    return;
                }
                NameModel model = activity.model;
                Intent intent = new Intent(activity, LCMWriteActivity.class);
                // The writer gets the model as JSON under the "model" extra, so NameModel has to
                // stay Gson-serializable.
                intent.putExtra("model", new Gson().toJson(model));
                activity.startActivity(intent);
                return;
            }
            case 14: {
                NameListLoadCallback nameListLoadCallback = (NameListLoadCallback) this.b;
                // View.GONE (8) when items exist, View.VISIBLE (0) when the list is null or empty.
                boolean empty = nameListLoadCallback.activity.items == null || nameListLoadCallback.activity.items.size() == 0;
                nameListLoadCallback.activity.noDataImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 15: {
                LCPaymentActivity paymentActivity = (LCPaymentActivity) this.b;
                int n = LCPaymentActivity.defaultValue;
                // payV2 blocks until the Alipay flow ends, so this case has to run off the main
                // thread. The result map is sent back through the handler with what = 1.
                Map<String, String> map = new PayTask(paymentActivity).payV2(paymentActivity.extraText, true);
                Message message = new Message();
                message.what = 1;
                message.obj = map;
                paymentActivity.messageHandler.sendMessage(message);
                return;
            }
            case 16: {
                PaymentPrepayCallback2 paymentPrepayCallback2 = (PaymentPrepayCallback2) this.b;
                // Re-enables the pay button that b_2 case 13 disabled.
                paymentPrepayCallback2.activity.payButton.setClickable(true);
                return;
            }
            case 17: {
                PaymentMessageHandler paymentMessageHandler = (PaymentMessageHandler) this.b;
                paymentMessageHandler.paymentActivity.payButton.setClickable(true);
                return;
            }
            case 18: {
                LCPaymentActivity.PayCallback payCallback = (LCPaymentActivity.PayCallback) this.b;
                payCallback.paymentActivity.payButton.setClickable(true);
                return;
            }
            case 19: {
                ActionClickListener actionClickListener = (ActionClickListener) this.b;
                actionClickListener.owner.context.startActivity(new Intent(actionClickListener.owner.context, LCSetUpActivity.class));
                return;
            }
            case 20: {
                FilterListAdapter filterListAdapter = (FilterListAdapter) this.b;
                filterListAdapter.refresh();
                return;
            }
            case 21: {
                DetailCallback detailCallback = (DetailCallback) this.b;
                boolean empty = detailCallback.coverFlowFragment.items == null || detailCallback.coverFlowFragment.items.size() == 0;
                detailCallback.coverFlowFragment.navImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 22: {
                NameListFragment.LoadCallback loadCallback = (NameListFragment.LoadCallback) this.b;
                boolean empty = loadCallback.owner.items == null || loadCallback.owner.items.size() == 0;
                loadCallback.owner.noDataImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 23: {
                PrivacyAgreementSpan privacyAgreementSpan = (PrivacyAgreementSpan) this.b;
                Navigator.openProtocol(privacyAgreementSpan.view.getContext(), privacyAgreementSpan.view.getContext().getString(R.string.text_147), "https://cdn.example/docs/user.html");
                return;
            }
            case 24: {
                LCAgreeView.AnimationListener agreeListener = (LCAgreeView.AnimationListener) this.b;
                agreeListener.agreeView.animating = false;
                return;
            }
            case 25: {
                LCFilterPop1View filterPop1View = (LCFilterPop1View) this.b;
                filterPop1View.listView.b0(0);
                return;
            }
            case 26: {
                LCFilterPop2View.AnimationListener filterPop2Listener = (LCFilterPop2View.AnimationListener) this.b;
                filterPop2Listener.filterPop2View.animating = false;
                return;
            }
            case 27: {
                LCMNStyleView.AnimationListener mnStyleListener = (LCMNStyleView.AnimationListener) this.b;
                mnStyleListener.mnStyleView.animating = false;
                return;
            }
            case 28: {
                LCNLBuyMoreView.AnimationListener nlBuyMoreListener = (LCNLBuyMoreView.AnimationListener) this.b;
                nlBuyMoreListener.nlBuyMoreView.animating = false;
                return;
            }
        }
        LCNLFilter1View.AnimationListener nlFilter1Listener = (LCNLFilter1View.AnimationListener) this.b;
        nlFilter1Listener.nlFilter1View.animating = false;
    }

    public e_2(int n, Object object) {
        this.a = n;
        this.b = object;
    }
}
