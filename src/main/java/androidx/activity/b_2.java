package androidx.activity;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h1_2;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.n_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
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
import auth.AppUtils;
import app.auth.LoadingDialog;
import app.auth.LoginManager;
import app.auth.Navigator;

import drag.DragHelper;

import fonts.FontResult;

import app.ui.listener.FastLoginPrivacySpan;
import app.ui.listener.NameListLoadCallback;
import app.ui.listener.PaymentPrepayCallback;
import app.ui.listener.PaymentPrepayCallback3;

import app.ui.handler.CoverFlowFragment.DetailCallback;

import app.ui.listeners.UserAgreementSpan;

import tracing.TraceHelper;

import typeface.TypefaceFiles;
import typeface.TypefaceHelper;

import java.nio.MappedByteBuffer;

/**
 * One Runnable for many posted actions. a picks the case, and b is the target, cast to a fixed
 * type per case. A mismatched pair throws ClassCastException. Any a outside 0 to 28 runs the
 * default case, which casts b to LCVIPInfoView.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;


    public @Override final void run() {
        switch (this.a) {
            case 0: {
                ((ComponentActivity) this.b).invalidateOptionsMenu();
                return;
            }
            case 1: {
                ((Toolbar) this.b).l();
                return;
            }
            case 2: {
                ((h1_2) this.b).c(false);
                return;
            }
            case 3: {
                l_2.b_2 loader = (l_2.b_2) this.b;
                // With no callback in h there is nobody to report to, so nothing is loaded.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                // The outer catch covers loader.d() itself, and the inner one covers all work
                // after it. Both report the failure to h under lock d and then call b(), so b() is
                // reached on every exit past the check above.
                try {
                    FontResult fontResult = loader.d();
                    try {
                        int e = fontResult.resultCode;
                        if (e == 2) {
                            synchronized (loader.d) {
                            }
                        }
                        // Any result code other than 0 becomes an exception carrying that code, so
                        // it reaches the failure callback.
                        if (e != 0) {
                            StringBuilder s = new StringBuilder();
                            throw new RuntimeException(s.append("fetchFonts result is not OK. (").append(e).append(")").toString());
                        }
                        n_2 repo;
                        try {
                            // Each begin is closed in a finally, inner section first, so a throw
                            // still leaves the trace sections balanced.
                            TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontResult[] fontResults = {fontResult};
                            Typeface typeface = TypefaceHelper.impl.createFromFontResults(loader.a, fontResults, 0);
                            MappedByteBuffer buffer = TypefaceFiles.mapFile(loader.a, fontResult.uri);
                            // A null typeface or a null mapped buffer is turned into an exception
                            // rather than passed on.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                                repo = new n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                            } finally {
                                TraceHelper.Section.end();
                            }
                        } finally {
                            TraceHelper.Section.end();
                        }
                        // h is read again under the lock, not carried over from the first check.
                        // If it is null by now, the result is dropped.
                        synchronized (loader.d) {
                            androidx.emoji2.text.f_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.b(repo);
                            }
                        }
                        loader.b();
                        return;
                    }
                    catch (Throwable throwable) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.f_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.a(throwable);
                            }
                        }
                        loader.b();
                        return;
                    }
                }
                catch (Throwable throwable) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(throwable);
                        }
                    }
                    loader.b();
                    return;
                }
            }
            case 4: {
                SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2) this.b;
                tracker.b = false;
                SideSheetBehavior sideSheetBehavior = tracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While settling continues, the same value is handed back to a. Only once it
                // stops, and h is 2, is s called.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.a(tracker.a);
                    return;
                }
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(tracker.a);
                    return;
                }
                return;
            }
            case 5: {
                Activity activity = (Activity) this.b;
                // A showing loading dialog is closed before one-key login starts.
                if (LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().dismiss();
                }
                LoginManager.getInstance().startOneKeyLogin(activity);
                return;
            }
            case 6: {
                LCFastLoginActivity activity = (LCFastLoginActivity) this.b;
                int n = LCFastLoginActivity.DEFAULT_CODE;
                activity.finish();
                return;
            }
            case 7: {
                FastLoginPrivacySpan fastLoginPrivacySpan = (FastLoginPrivacySpan) this.b;
                Navigator.openProtocol(fastLoginPrivacySpan.activity, fastLoginPrivacySpan.activity.getString(R.string.text_146), AppState.getInstance().pendingTitle);
                return;
            }
            case 8: {
                ((LCLaunchActivity) this.b).finish();
                return;
            }
            case 9: {
                LCMNActivity activity = (LCMNActivity) this.b;
                int n = LCMNActivity.DEFAULT_INDEX;
                activity.selectTab(0);
                return;
            }
            case 10: {
                LCMainActivity activity = (LCMainActivity) this.b;
                int n = LCMainActivity.DEFAULT_TAB;
                activity.selectTab(0);
                return;
            }
            case 11: {
                NameListLoadCallback nameListLoadCallback = (NameListLoadCallback) this.b;
                // 8 and 0 are View.GONE and View.VISIBLE. The no-data image shows only when the
                // list is null or empty.
                boolean empty = nameListLoadCallback.activity.items == null || nameListLoadCallback.activity.items.size() == 0;
                nameListLoadCallback.activity.noDataImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 12: {
                LCOrderActivity activity = (LCOrderActivity) this.b;
                int n = LCOrderActivity.defaultTab;
                activity.selectTab(0);
                return;
            }
            case 13: {
                ((LCPaymentActivity) this.b).payButton.setClickable(false);
                return;
            }
            case 14: {
                PaymentPrepayCallback paymentPrepayCallback = (PaymentPrepayCallback) this.b;
                paymentPrepayCallback.activity.payButton.setClickable(true);
                return;
            }
            case 15: {
                PaymentPrepayCallback3 paymentPrepayCallback3 = (PaymentPrepayCallback3) this.b;
                paymentPrepayCallback3.activity.payButton.setClickable(true);
                return;
            }
            case 16: {
                ((LCPaymentActivity.PayCallback) this.b).paymentActivity.payButton.setClickable(true);
                return;
            }
            case 17: {
                LCRecordActivity.RecordLoadCallback recordLoadCallback = (LCRecordActivity.RecordLoadCallback) this.b;
                boolean empty = recordLoadCallback.recordActivity.records == null || recordLoadCallback.recordActivity.records.size() == 0;
                recordLoadCallback.recordActivity.noDataImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 18: {
                LCVIPActivity activity = (LCVIPActivity) this.b;
                activity.successView.show();
                activity.vip2Layout.setVisibility(0);
                activity.vip3Layout.setVisibility(8);
                activity.vip1Text.setVisibility(8);
                return;
            }
            case 19: {
                DetailCallback detailCallback = (DetailCallback) this.b;
                boolean empty = detailCallback.coverFlowFragment.items == null || detailCallback.coverFlowFragment.items.size() == 0;
                // Same rule: navImage shows only for a null or empty list.
                detailCallback.coverFlowFragment.navImage.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 20: {
                UserAgreementSpan userAgreementSpan = (UserAgreementSpan) this.b;
                Navigator.openProtocol(userAgreementSpan.view.getContext(), userAgreementSpan.view.getContext().getString(R.string.text_146), "https://cdn.example/docs/policy.html");
                return;
            }
            case 21: {
                LCAlertView.AnimationListener alertListener = (LCAlertView.AnimationListener) this.b;
                // These cases only clear the view's animating flag; nothing else is reset.
                alertListener.alertView.animating = false;
                return;
            }
            case 22: {
                LCFilterPop1View.AnimationListener filterPop1Listener = (LCFilterPop1View.AnimationListener) this.b;
                filterPop1Listener.filterPop1View.animating = false;
                return;
            }
            case 23: {
                ((LCFilterPop3View) this.b).listView.b0(0);
                return;
            }
            case 24: {
                LCFilterPop3View.AnimationListener filterPop3Listener = (LCFilterPop3View.AnimationListener) this.b;
                filterPop3Listener.filterPop3View.animating = false;
                return;
            }
            case 25: {
                LCMWAlert1View.AnimationListener mwAlert1Listener = (LCMWAlert1View.AnimationListener) this.b;
                mwAlert1Listener.mwAlert1View.animating = false;
                return;
            }
            case 26: {
                LCNLBuy1View.AnimationListener nlBuy1Listener = (LCNLBuy1View.AnimationListener) this.b;
                nlBuy1Listener.nlBuy1View.animating = false;
                return;
            }
            case 27: {
                LCNLBuy2View.AnimationListener nlBuy2Listener = (LCNLBuy2View.AnimationListener) this.b;
                nlBuy2Listener.nlBuy2View.animating = false;
                return;
            }
            case 28: {
                LCNLBuy3View.AnimationListener nlBuy3Listener = (LCNLBuy3View.AnimationListener) this.b;
                nlBuy3Listener.nlBuy3View.animating = false;
                return;
            }
            default: {
                LCVIPInfoView vipInfoView = (LCVIPInfoView) this.b;
                int n = LCVIPInfoView.DEFAULT_INDEX;
                AppUtils.open(vipInfoView.getContext(), vipInfoView.surnameField);
            }
        }
    }

    public b_2(int n, Object object) {
        this.a = n;
        this.b = object;
    }
}
