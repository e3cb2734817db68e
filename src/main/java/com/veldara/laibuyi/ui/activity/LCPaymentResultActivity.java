/*
 * Shows the paid price after a verified payment and decides where to go next. Extras forwarded by
 * LCPaymentActivity choose which buttons show. finishWithBroadcast maps payType and its action
 * code to a local broadcast, a jump to the main screen, or staying put. System back does nothing,
 * so leaving depends on the click listeners set here.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.auth.AppUtils;
import app.auth.Navigator;
import app.listener.ViewClickHandler;
import app.ui.listener.PaymentResultClickListener;

public class LCPaymentResultActivity extends LCBaseActivity {
    public int payType, namingAction, vipAction;
    public String price, qrUrl, wxAccount;
    public Button qrCodeButton, doneButton;
    public TextView priceText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcpayment_result);

        // Absent extras become 0. finishWithBroadcast treats payType 0 as nothing to do.
        this.payType = this.getIntent().getIntExtra("type", 0);
        this.namingAction = this.getIntent().getIntExtra("naming_action", 0);
        this.vipAction = this.getIntent().getIntExtra("vip_action", 0);
        this.price = this.getIntent().getStringExtra("price");
        this.qrUrl = this.getIntent().getStringExtra("qr_url");
        this.wxAccount = this.getIntent().getStringExtra("wx_account");

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.qrCodeButton = findViewById(R.id.lc_btn1);
        this.doneButton = findViewById(R.id.lc_btn2);
        this.priceText = findViewById(R.id.lc_price_tv);

        // qrCodeButton stays visible only when payType is 3.
        if (this.payType != 3) {
            this.qrCodeButton.setVisibility(View.GONE);
        }
        // doneButton gets the text_406 label for payType 1, and for payType 2 with vipAction 1.
        if (this.payType == 1 || (this.payType == 2 && this.vipAction == 1)) {
            this.doneButton.setText(this.getString(R.string.text_406));
        }

        findViewById(R.id.lc_back_btn).setOnClickListener(new PaymentResultClickListener(this, 0));
        this.qrCodeButton.setOnClickListener(new ViewClickHandler(3, this));
        this.doneButton.setOnClickListener(new PaymentResultClickListener(this, 1));

        // A missing price extra is appended as the text null.
        this.priceText.setText(this.getString(R.string.text_110) + this.price);
    }

    /**
     * Not calling super is what swallows the press.
     */
    @Override
    public final void onBackPressed() {
        // 禁用系统返回按钮
    }

    /**
     * Closes the result screen, as finishWithBroadcast does.
     */
    public final void closeResult() {
        finishWithBroadcast();
    }

    /**
     * For payType 1, namingAction 1 sends LC_BROADCAST_NL_2, 2 sends LC_BROADCAST_NL_3, and other
     * values send nothing; each of these then finishes. For payType 2, vipAction 1 sends
     * LC_BROADCAST_NL_1 and 3 sends LC_BROADCAST_VIP_1, both finishing; 2 opens main without
     * finishing; any other value returns and the screen stays open. payType 3 opens main, and any
     * other payType returns without finishing.
     */
    public final void finishWithBroadcast() {
        switch (this.payType) {
            case 1:
                if (this.namingAction == 1) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LC_BROADCAST_NL_2"));
                } else if (this.namingAction == 2) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LC_BROADCAST_NL_3"));
                }
                break;
            case 2:
                if (this.vipAction == 1) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LC_BROADCAST_NL_1"));
                } else if (this.vipAction == 2) {
                    Navigator.openMain(this);
                    return;
                } else if (this.vipAction == 3) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LC_BROADCAST_VIP_1"));
                } else {
                    return;
                }
                break;
            case 3:
                Navigator.openMain(this);
                return;
            default:
                return;
        }
        finish();
    }
}
