/*
 * Carries one delayed UI step as an action code plus the object the step works on, so a caller can
 * queue it as a single Runnable. run() reads both final fields, picks the case and does one small
 * step: it finishes or re-tabs a screen, toggles a pay button, shows or hides an empty-list image,
 * clears an animation flag, opens the privacy page, starts one-key login or raises the keyboard.
 * The cases share no state; all of it lives in the target. Most cases touch views, and Android
 * lets views be touched only on the main thread, so the runnable has to run there.
 */
package app.task;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNLBuy1View;
import com.veldara.laibuyi.ui.view.LCNLBuy2View;
import com.veldara.laibuyi.ui.view.LCNLBuy3View;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.LoginManager;
import app.auth.Navigator;

import app.ui.listener.FastLoginPrivacySpan;
import app.ui.listener.NameListCollectsPageCallback;
import app.ui.listener.NamingPrepayCallback;
import app.ui.listener.VipPrepayCallback;

import app.ui.handler.CoverFlowFragment.MasterListCallback;

import app.ui.listeners.AgreeViewPrivacySpan;

/**
 * One Runnable for many posted actions. action picks the case, and target is cast to a fixed
 * type per case. A mismatched pair throws ClassCastException. Any action outside 0 and 5 to 28
 * runs the default case, which casts target to LCVIPInfoView.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance repeats the same step each time it runs.
     */
    public final int action;
    /**
     * Never null-checked; a null target passes the cast but throws NullPointerException at the
     * first call or field read in its case.
     */
    public final Object target;


    /**
     * Every case ends in return, so each call runs exactly one branch and none falls through into
     * the default.
     */
    public @Override final void run() {
        switch (this.action) {
            // Marks the activity's options menu as changed, so the menu is built again.
            case 0: {
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            }
            case 5: {
                // Cast only to Activity, so any activity can be the target here, unlike cases 6
                // and 8, which need one exact screen class.
                Activity activity = (Activity) this.target;
                // A showing loading dialog is closed before one-key login starts.
                if (LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                }
                LoginManager.getInstance().startOneKeyLogin(activity);
                return;
            }
            case 6: {
                LCFastLoginActivity activity = (LCFastLoginActivity) this.target;
                // Closes the fast-login screen.
                activity.finish();
                return;
            }
            case 7: {
                FastLoginPrivacySpan fastLoginPrivacySpan = (FastLoginPrivacySpan) this.target;
                Navigator.openProtocol(fastLoginPrivacySpan.activity, fastLoginPrivacySpan.activity.getString(R.string.text_146), AppState.getInstance().privacyPolicyUrl);
                return;
            }
            // Closes the launch screen.
            case 8: {
                ((LCLaunchActivity) this.target).finish();
                return;
            }
            case 9: {
                // Cases 9, 10 and 12 each switch their host screen back to its first tab through
                // that screen's selectTab(0).
                LCMNActivity activity = (LCMNActivity) this.target;
                activity.selectTab(0);
                return;
            }
            case 10: {
                LCMainActivity activity = (LCMainActivity) this.target;
                activity.selectTab(0);
                return;
            }
            case 11: {
                // The items are read when the runnable runs, not when it is built, so the image
                // matches the list after any change made in between.
                NameListCollectsPageCallback nameListCollectsPageCallback = (NameListCollectsPageCallback) this.target;
                // The no-data image shows only when the list is null or empty.
                boolean empty = nameListCollectsPageCallback.activity.items == null || nameListCollectsPageCallback.activity.items.size() == 0;
                // For example, a list of size 0 gives VISIBLE and a list with one item gives GONE.
                nameListCollectsPageCallback.activity.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 12: {
                LCOrderActivity activity = (LCOrderActivity) this.target;
                activity.selectTab(0);
                return;
            }
            // Makes the payment button ignore taps; cases 14, 15 and 16 are the ones that make a
            // pay button clickable again.
            case 13: {
                ((LCPaymentActivity) this.target).payButton.setClickable(false);
                return;
            }
            case 14: {
                // Makes the pay button clickable again on the activity that the naming prepay
                // callback holds.
                NamingPrepayCallback namingPrepayCallback = (NamingPrepayCallback) this.target;
                namingPrepayCallback.activity.payButton.setClickable(true);
                return;
            }
            case 15: {
                // Same as case 14, reaching the activity through the VIP prepay callback.
                VipPrepayCallback vipPrepayCallback = (VipPrepayCallback) this.target;
                vipPrepayCallback.activity.payButton.setClickable(true);
                return;
            }
            // Same again, this time through the payment screen's own PayCallback.
            case 16: {
                ((LCPaymentActivity.PayCallback) this.target).paymentActivity.payButton.setClickable(true);
                return;
            }
            case 17: {
                // The same null-or-empty rule as case 11, applied to the record list.
                LCRecordActivity.RecordLoadCallback recordLoadCallback = (LCRecordActivity.RecordLoadCallback) this.target;
                boolean empty = recordLoadCallback.recordActivity.records == null || recordLoadCallback.recordActivity.records.size() == 0;
                recordLoadCallback.recordActivity.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 18: {
                // Puts the VIP screen into its bought state: the success view and the second
                // layout show, while the third layout and the first text hide.
                LCVIPActivity activity = (LCVIPActivity) this.target;
                activity.successView.show();
                activity.vip2Layout.setVisibility(View.VISIBLE);
                activity.vip3Layout.setVisibility(View.GONE);
                activity.vip1Text.setVisibility(View.GONE);
                return;
            }
            case 19: {
                // Works on the cover flow's master list.
                MasterListCallback masterListCallback = (MasterListCallback) this.target;
                boolean empty = masterListCallback.coverFlowFragment.items == null || masterListCallback.coverFlowFragment.items.size() == 0;
                // Same rule: noDataImage shows only for a null or empty list.
                masterListCallback.coverFlowFragment.noDataImage.setVisibility(!empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 20: {
                // Opens the protocol page with the title text_146, as case 7 does, but takes the
                // context from the span's view and passes a literal address instead of AppState's
                // privacyPolicyUrl.
                AgreeViewPrivacySpan privacySpan = (AgreeViewPrivacySpan) this.target;
                Navigator.openProtocol(privacySpan.view.getContext(), privacySpan.view.getContext().getString(R.string.text_146), "https://cdn.example/docs/policy.html");
                return;
            }
            case 21: {
                LCAlertView.AnimationListener alertListener = (LCAlertView.AnimationListener) this.target;
                // These cases only clear the view's animating flag; nothing else is reset.
                alertListener.alertView.animating = false;
                return;
            }
            case 22: {
                LCFilterPop1View.AnimationListener filterPop1Listener = (LCFilterPop1View.AnimationListener) this.target;
                filterPop1Listener.filterPop1View.animating = false;
                return;
            }
            // Scrolls the filter list back to its first row.
            case 23: {
                ((LCFilterPop3View) this.target).listView.scrollToPosition(0);
                return;
            }
            case 24: {
                LCFilterPop3View.AnimationListener filterPop3Listener = (LCFilterPop3View.AnimationListener) this.target;
                filterPop3Listener.filterPop3View.animating = false;
                return;
            }
            case 25: {
                LCMWAlert1View.AnimationListener mwAlert1Listener = (LCMWAlert1View.AnimationListener) this.target;
                mwAlert1Listener.mwAlert1View.animating = false;
                return;
            }
            case 26: {
                LCNLBuy1View.AnimationListener nlBuy1Listener = (LCNLBuy1View.AnimationListener) this.target;
                nlBuy1Listener.nlBuy1View.animating = false;
                return;
            }
            case 27: {
                LCNLBuy2View.AnimationListener nlBuy2Listener = (LCNLBuy2View.AnimationListener) this.target;
                nlBuy2Listener.nlBuy2View.animating = false;
                return;
            }
            case 28: {
                LCNLBuy3View.AnimationListener nlBuy3Listener = (LCNLBuy3View.AnimationListener) this.target;
                nlBuy3Listener.nlBuy3View.animating = false;
                return;
            }
            // Shows the soft keyboard on the VIP info view's surname field.
            default: {
                LCVIPInfoView vipInfoView = (LCVIPInfoView) this.target;
                AppUtils.showKeyboard(vipInfoView.getContext(), vipInfoView.surnameField);
            }
        }
    }

    /**
     * Stores both values as given; a wrong pair fails only when run() is called, not here.
     */
    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
