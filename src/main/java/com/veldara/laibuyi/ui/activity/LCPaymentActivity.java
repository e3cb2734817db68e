/*
 * Pays for an order. It reads the order type, two action codes, a surname and a JSON order from
 * the intent, lists the payment options, and for paymentMethod 2 starts payment on a new thread.
 * Payment outcomes reach PaymentMessageHandler on the main thread in one of two forms: what 1 with
 * a result map, or what 2 built by PaymentResultReceiver from the LC_BROADCAST_WX_PAY local
 * broadcast. Both success paths call checkPayStatus, which verifies orderNo with RemoteApi. Status
 * 1 may extend AppState.allowedEntries, then opens LCPaymentResultActivity and closes this screen.
 * The receiver lives from onCreate to onDestroy.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.task.ActionRunnable;
import app.task.ActionRunnable2;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.RemoteApi;
import app.callback.RequestCallback;
import app.click.LCClickHandler;
import app.items.PaymentAdapter;
import app.listener.MultiCallbackHandler;
import app.listener.ViewClickHandler;
import app.model.PayInfo;
import app.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Map;

public class LCPaymentActivity extends LCBaseActivity {
    /**
     * Appended to AppState.allowedEntries when a payType 2 order verifies with status 1.
     */
    public String surname;
    public PaymentAdapter payAdapter;
    public RecyclerView recyclerView;
    public Button payButton;
    public String orderNo;
    public PayInfo.OrderInfo orderModel;
    public String prepayId;
    /**
     * Copied from the intent, defaulting to 0, and passed unchanged to the result screen.
     */
    public int payType, namingAction, vipAction;
    public LCPaymentActivity.PaymentResultReceiver resultReceiver;
    public final ArrayList<PayInfo> paymentItems = new ArrayList<>();
    /**
     * Initial selected position for the adapter. Position 0 holds the blank PayInfo added first in
     * onCreate.
     */
    public final static int defaultValue = 0;
    public final MultiCallbackHandler itemCallback = new MultiCallbackHandler(6, this);
    /**
     * Built with the no-argument Handler constructor during field setup. That binds it to the
     * looper of the thread creating the activity, the main thread, so handleMessage can touch
     * views.
     */
    public final PaymentMessageHandler messageHandler = new PaymentMessageHandler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcpayment);

        this.payType = this.getIntent().getIntExtra("type", 0);
        this.namingAction = this.getIntent().getIntExtra("naming_action", 0);
        this.vipAction = this.getIntent().getIntExtra("vip_action", 0);
        this.surname = this.getIntent().getStringExtra("surname");
        String model = this.getIntent().getStringExtra("model");
        // Only fields marked @Expose are read, and setVersion(1.0) skips fields whose @Since is
        // above 1.0. The pretty-printing and map-key options shape output only and do not change
        // this parse.
        final Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .setVersion(1.0).create();
        // Gson returns null for a null string, so the model extra must be present: startPayment
        // and checkPayStatus both dereference orderModel.
        this.orderModel = gson.fromJson(model, PayInfo.OrderInfo.class);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.payButton = findViewById(R.id.lc_payment_btn);
        this.recyclerView = findViewById(R.id.lc_rv);
        this.payAdapter = new PaymentAdapter(this, this.itemCallback);
        this.recyclerView.setAdapter(this.payAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // 微信支付结果
        this.resultReceiver = new PaymentResultReceiver();
        // Local broadcasts stay inside this process, and this receiver hears only
        // LC_BROADCAST_WX_PAY.
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(this.resultReceiver,
                new IntentFilter("LC_BROADCAST_WX_PAY"));

        findViewById(R.id.lc_back_btn).setOnClickListener(new ViewClickHandler(2, this));
        this.payButton.setOnClickListener(new LCClickHandler(5, this));

        // 填充数据源
        PayInfo item;
        // This blank entry takes position 0, so the option built below sits at position 1.
        this.paymentItems.add(new PayInfo());
        // 支付宝
        item = new PayInfo();
        item.icon = DrawableUtils.getDrawable(this, R.drawable.zf_zfb);
        item.name = this.getString(R.string.text_112);
        // Marks this option with type 2 and selected true. The adapter's own selected position is
        // set separately below.
        item.type = 2; item.selected = true;
        this.paymentItems.add(item);

        this.payAdapter.setItems(this.paymentItems);
        this.payAdapter.info = this.orderModel;
        this.payAdapter.setSelectedPosition(LCPaymentActivity.defaultValue);
    }

    /**
     * Does nothing unless the order's paymentMethod is 2. In that case the runnable with code 15
     * runs on a fresh thread, so this call returns at once.
     */
    public final void startPayment() {
        if (this.orderModel.paymentMethod == 2) {
            Runnable runnable = new ActionRunnable2(15, this);
            // 在新线程中执行
            Thread payThread = new Thread(runnable);
            payThread.start();
        }
    }

    /**
     * Asks RemoteApi.verifyOrder about orderNo. The reply is read as a string map holding status,
     * qr_url and wx_account.
     */
    public final void checkPayStatus() {
        RemoteApi.INSTANCE.verifyOrder(this, new PayCallback() {
            @Override
            public void onSuccess(final Object reply) {
                final Map<String, String> response = (Map<String, String>)reply;
                int status;
                // A reply without status makes Integer.parseInt throw NumberFormatException.
                status = Integer.parseInt(response.get("status"));
                if (status == 1) {
                    // payType 1 needs no extra step and payType 2 records the surname. Every type
                    // with status 1 then goes on to the result screen.
                    if (LCPaymentActivity.this.payType == 1) {
                    } else if (LCPaymentActivity.this.payType == 2) {
                        final AppState appState = AppState.getInstance();
                        final String surname = LCPaymentActivity.this.surname;
                        final String[] allowedEntries = appState.allowedEntries;
                        String[] destArray;
                        // Grows the list by one: entries A and B become A, B, surname, and a null
                        // or empty array becomes just surname. A new array replaces the field, and
                        // no duplicate check is made, so verifying twice adds the surname twice.
                        if (allowedEntries == null || allowedEntries.length == 0) {
                            destArray = new String[1];
                        } else {
                            destArray = new String[allowedEntries.length + 1];
                            for (int i = 0; i < appState.allowedEntries.length; ++i) {
                                destArray[i] = appState.allowedEntries[i];
                            }
                        }
                        destArray[destArray.length - 1] = surname;
                        appState.allowedEntries = destArray;
                    }
                    final int payType = LCPaymentActivity.this.payType;
                    final int namingAction = LCPaymentActivity.this.namingAction;
                    final int vipAction = LCPaymentActivity.this.vipAction;
                    final String price = LCPaymentActivity.this.orderModel.getPrice();
                    final String qrUrl = response.get("qr_url");
                    final String wxAccount = response.get("wx_account");
                    // Forwards the action codes, the price, and the reply's qr_url and wx_account.
                    // The result screen reads them under the same keys.
                    final Intent intent = new Intent((Context)LCPaymentActivity.this, (Class)LCPaymentResultActivity.class);
                    intent.putExtra("type", payType);
                    intent.putExtra("naming_action", namingAction);
                    intent.putExtra("vip_action", vipAction);
                    intent.putExtra("price", price);
                    intent.putExtra("qr_url", qrUrl);
                    intent.putExtra("wx_account", wxAccount);
                    LCPaymentActivity.this.startActivity(intent);
                    // Finished, so this screen is removed from the back stack behind the result
                    // screen.
                    LCPaymentActivity.this.finish();
                } else {
                    // Any status other than 1 shows text_304, and then the code 18 action runs
                    // later on the UI thread.
                    AppUtils.showToast(LCPaymentActivity.this, LCPaymentActivity.this.getString(R.string.text_304));
                    LCPaymentActivity.this.payButton.post(new ActionRunnable2(18, this));
                }
            }
            
            @Override
            public void onFailure() {
                // A failed request shows no message; it only posts the code 16 action.
                LCPaymentActivity.this.payButton.post(new ActionRunnable(16, this));
            }
        }, this.orderNo);
    }

    /**
     * The verifyOrder reply of checkPayStatus; ActionRunnable case 16 and ActionRunnable2 case 18 re-enable the pay button
     * through paymentActivity.
     */
    public abstract class PayCallback implements RequestCallback {
        public final LCPaymentActivity paymentActivity = LCPaymentActivity.this;
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.resultReceiver);
        super.onDestroy();
    }

    public final class PaymentResultReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Message message = new Message();
            message.what = 2;
            // A missing wx_res yields -999. The int is boxed into obj and read back in case 2 of
            // the handler.
            message.obj = intent.getIntExtra("wx_res", -999);
            // Sending through the handler moves the handling out of onReceive into a later
            // main-thread message.
            LCPaymentActivity.this.messageHandler.sendMessage(message);
        }
    }

    public final class PaymentMessageHandler extends Handler {
        public final LCPaymentActivity paymentActivity = LCPaymentActivity.this;

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Message codes other than 1 and 2 are ignored.
            switch (message.what) {
                case 1: {
                    message.obj.toString();
                    // Defaults that apply when obj is not a map with a numeric resultStatus.
                    // -99999 is never 6001, so such input goes on to checkPayStatus.
                    int resultInt = -99999;
                    String resultMemo = LCPaymentActivity.this.getString(R.string.text_304);

                    try {
                        resultInt = Integer.parseInt((String) ((Map) message.obj).get("resultStatus"));
                        resultMemo = (String) ((Map) message.obj).get("memo");
                    } catch (Exception ignored) {}

                    // Only resultStatus 6001 stops here, with a toast of the memo, code 17 and no
                    // server check. For example, "9000" and a parse failure both reach
                    // checkPayStatus.
                    if (resultInt == 6001) {
                        AppUtils.showToast(LCPaymentActivity.this, resultMemo);
                        LCPaymentActivity.this.payButton.post(new ActionRunnable2(17, this));
                        break;
                    }

                    LCPaymentActivity.this.checkPayStatus();
                } break;
                case 2: {
                    Object msgObj = message.obj;
                    // obj is unboxed here. A non-Integer throws, the exception is ignored, and
                    // -999 stays. Then 0 verifies the order, -2 shows text_421, and any other
                    // code, -999 included, shows text_422.
                    int errCode = -999;
                    try {
                        errCode = (int) msgObj;
                    } catch (Exception ignored) {
                    }
                    if (errCode != 0) {
                        AppUtils.showToast(LCPaymentActivity.this, LCPaymentActivity.this.getString(errCode == -2 ? R.string.text_421 : R.string.text_422));
                    } else {
                        LCPaymentActivity.this.checkPayStatus();
                    }
                } break;
            }
        }
    }
}
