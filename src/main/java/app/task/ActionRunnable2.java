/*
 * Runs one small UI, navigation or payment step chosen by the action code on the object it is
 * given. Callers build it with an action number and a target, then post it, as CoverFlowFragment
 * does with action 21 on its noDataImage, or run it elsewhere. Each case casts target to the one
 * type that case expects, so a wrong action and target pair shows up as a ClassCastException only
 * when run() executes. Case 15 blocks on the Alipay call and then reports through the activity's
 * handler, while the other cases only touch fields, views or activity starts.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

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

import app.base.BaseListAdapter;

import app.auth.AppState;
import app.auth.LoginManager;
import app.auth.Navigator;

import app.ui.listener.FastLoginAgreementSpan;
import app.ui.listener.LaunchSplashTimer;
import app.ui.listener.NameListCollectsPageCallback;
import app.ui.listener.DsPrepayCallback;

import app.items.SettingsButtonClickListener;

import app.ui.handler.CoverFlowFragment.MasterListCallback;

import app.ui.listeners.AgreeViewAgreementSpan;

import app.pages.OrderPageFragment;

import app.model.MasterInfo;

import java.util.Map;

/**
 * Same dispatch as ActionRunnable. Every listed case returns. The code after the switch runs only
 * for unlisted actions, including 0 to 9 and anything above 28, and casts target to
 * LCNLFilter1View.AnimationListener.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Set once by the constructor, so an instance always performs the same step however often it
     * is run.
     */
    public final int action;
    /**
     * Its type depends on action. Only case 10 checks for null; every other case dereferences
     * target straight away.
     */
    public final Object target;


    public @Override final void run() {
        switch (this.action) {
            case 10: {
                Context context = (Context) this.target;
                if (context != null) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // The 1 ms pulse fires only on hardware that has a vibrator; a null context does nothing.
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(1L);
                    }
                }
                return;
            }
            case 11: {
                FastLoginAgreementSpan fastLoginAgreementSpan = (FastLoginAgreementSpan) this.target;
                // The page title comes from string text_147 and the address from AppState's
                // userTermsUrl. Case 23 opens the same title with a fixed address instead.
                Navigator.openProtocol(fastLoginAgreementSpan.activity, fastLoginAgreementSpan.activity.getString(R.string.text_147), AppState.getInstance().userTermsUrl);
                return;
            }
            case 12: {
                LCLaunchActivity launchActivity = (LCLaunchActivity) this.target;
                // The agreement view is hidden before the timer starts. Each run builds a new
                // LaunchSplashTimer, so running this twice starts two timers.
                launchActivity.agreeView.hide();
                new LaunchSplashTimer(launchActivity).start();
                return;
            }
            case 13: {
                LCMNActivity activity = (LCMNActivity) this.target;
                // Logged-out users are sent to one-key login instead of the writer screen.
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                    return;
                }
                // The model is passed on as the activity holds it. Gson turns a null master into
                // the text "null".
                MasterInfo model = activity.master;
                Intent intent = new Intent(activity, LCMWriteActivity.class);
                // The writer gets the model as JSON under the "model" extra, so MasterInfo has
                // to stay Gson-serializable.
                intent.putExtra("model", new Gson().toJson(model));
                activity.startActivity(intent);
                return;
            }
            case 14: {
                NameListCollectsPageCallback nameListCollectsPageCallback = (NameListCollectsPageCallback) this.target;
                // View.GONE when items exist, View.VISIBLE when the list is null or empty.
                boolean empty = nameListCollectsPageCallback.activity.items == null || nameListCollectsPageCallback.activity.items.size() == 0;
                // Cases 21 and 22 use the same empty-list rule for their own lists and images.
                nameListCollectsPageCallback.activity.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 15: {
                LCPaymentActivity paymentActivity = (LCPaymentActivity) this.target;
                // payV2 blocks until the Alipay flow ends, so this case has to run off the main
                // thread. The result map is sent back through the handler with what = 1.
                Map<String, String> map = new PayTask(paymentActivity).payV2(paymentActivity.prepayId, true);
                Message message = new Message();
                message.what = 1;
                message.obj = map;
                // The handler gets the map on its own looper thread, so any UI changes for the
                // result happen there and not on this worker thread.
                paymentActivity.messageHandler.sendMessage(message);
                return;
            }
            case 16: {
                DsPrepayCallback dsPrepayCallback = (DsPrepayCallback) this.target;
                // Re-enables the pay button that ActionRunnable case 13 disabled.
                dsPrepayCallback.activity.payButton.setClickable(true);
                return;
            }
            case 17: {
                PaymentMessageHandler paymentMessageHandler = (PaymentMessageHandler) this.target;
                // Cases 16, 17 and 18 all make the same payButton clickable again, each reached
                // through a different holder of the payment activity: the prepay callback, the
                // message handler and the PayCallback.
                paymentMessageHandler.paymentActivity.payButton.setClickable(true);
                return;
            }
            case 18: {
                LCPaymentActivity.PayCallback payCallback = (LCPaymentActivity.PayCallback) this.target;
                payCallback.paymentActivity.payButton.setClickable(true);
                return;
            }
            case 19: {
                SettingsButtonClickListener settingsButtonClickListener = (SettingsButtonClickListener) this.target;
                // Starts the settings screen from the adapter's context without any extras.
                settingsButtonClickListener.adapter.context.startActivity(new Intent(settingsButtonClickListener.adapter.context, LCSetUpActivity.class));
                return;
            }
            case 20: {
                BaseListAdapter listAdapter = (BaseListAdapter) this.target;
                // Only asks the adapter to refresh; the list it shows is not changed here.
                listAdapter.refresh();
                return;
            }
            case 21: {
                MasterListCallback masterListCallback = (MasterListCallback) this.target;
                // CoverFlowFragment.MasterListCallback posts this when loading fails. The callback
                // leaves items untouched in that case, so the image follows whatever the last
                // successful load left, and it stays visible if nothing has loaded yet.
                boolean empty = masterListCallback.coverFlowFragment.items == null || masterListCallback.coverFlowFragment.items.size() == 0;
                masterListCallback.coverFlowFragment.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 22: {
                OrderPageFragment.LoadCallback loadCallback = (OrderPageFragment.LoadCallback) this.target;
                boolean empty = loadCallback.owner.items == null || loadCallback.owner.items.size() == 0;
                loadCallback.owner.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 23: {
                AgreeViewAgreementSpan agreementSpan = (AgreeViewAgreementSpan) this.target;
                // The title is resolved through the view's context because this span holds a view,
                // not an activity.
                Navigator.openProtocol(agreementSpan.view.getContext(), agreementSpan.view.getContext().getString(R.string.text_147), "https://cdn.example/docs/user.html");
                return;
            }
            case 24: {
                LCAgreeView.AnimationListener agreeListener = (LCAgreeView.AnimationListener) this.target;
                // Cases 24, 26, 27 and 28, and the code after the switch, each set a view's
                // animating flag back to false through the listener that holds that view.
                agreeListener.agreeView.animating = false;
                return;
            }
            case 25: {
                LCFilterPop1View filterPop1View = (LCFilterPop1View) this.target;
                // Scrolls to the first row, as ValueActionRunnable does after new titles arrive.
                filterPop1View.listView.scrollToPosition(0);
                return;
            }
            case 26: {
                LCFilterPop2View.AnimationListener filterPop2Listener = (LCFilterPop2View.AnimationListener) this.target;
                filterPop2Listener.filterPop2View.animating = false;
                return;
            }
            case 27: {
                LCMNStyleView.AnimationListener mnStyleListener = (LCMNStyleView.AnimationListener) this.target;
                mnStyleListener.mnStyleView.animating = false;
                return;
            }
            case 28: {
                LCNLBuyMoreView.AnimationListener nlBuyMoreListener = (LCNLBuyMoreView.AnimationListener) this.target;
                nlBuyMoreListener.nlBuyMoreView.animating = false;
                return;
            }
        }
        // Any target here that is not an LCNLFilter1View.AnimationListener throws on this cast.
        LCNLFilter1View.AnimationListener nlFilter1Listener = (LCNLFilter1View.AnimationListener) this.target;
        nlFilter1Listener.nlFilter1View.animating = false;
    }

    /**
     * Nothing is checked when the object is built; a mismatch between action and target only
     * appears when run() executes.
     */
    public ActionRunnable2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
