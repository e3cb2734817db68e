/*
 * Shows a quick-login screen whose toolbar sits below the status bar, sends back, agree and login
 * clicks to handler objects built around this activity, and turns two fixed character ranges of an
 * agreement string into tappable links. finishLogin is the completion path: it may send a local
 * login broadcast, then shows a toast and queues a follow-up action on the UI thread.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.task.ActionRunnable;
import app.auth.AppState;
import app.auth.AppUtils;
import app.click.LCClickHandler;
import app.ui.listener.FastLoginAgreementSpan;
import app.ui.listener.FastLoginClickListener;
import app.ui.listener.FastLoginPrivacySpan;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

/****
 * 快速登录
 */
public class LCFastLoginActivity extends LCBaseActivity
{
    /**
     * Code given to the back button's FastLoginClickListener; the login button gets the same
     * listener type with 1 instead.
     */
    public static final int DEFAULT_CODE = 0;

    public Button loginButton;

    public ImageButton agreeButton;

    public TextView titleText;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcfast_login);
        // 调适布局
        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams tbParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar's top margin is set to the status bar height so it is not drawn under the
        // status bar; the cast only works while the toolbar's parent is a ConstraintLayout.
        tbParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(tbParams);
        agreeButton = findViewById(R.id.lc_btn2);
        loginButton = findViewById(R.id.lc_btn3);
        titleText = findViewById(R.id.lc_title1_tv);
        // 初始化布局
        findViewById(R.id.lc_back_btn).setOnClickListener(new FastLoginClickListener(this, DEFAULT_CODE));
        agreeButton.setOnClickListener(new LCClickHandler(4, this));
        loginButton.setOnClickListener(new FastLoginClickListener(this, 1));
        // 显示跳转内容
        String message = getString(R.string.text_486);
        // Span offsets are character indices with the end excluded, so 3..9 covers the six
        // characters at indices 3 to 8 and 10..16 covers indices 10 to 15, leaving index 9 plain;
        // if the string text changes these numbers must move with it, and setSpan throws when the
        // string is shorter than 16 characters.
        SpannableString agreeText = new SpannableString(message);
        // 初始化监听器
        FastLoginAgreementSpan agreementSpan = new FastLoginAgreementSpan(this);
        FastLoginPrivacySpan privacySpan = new FastLoginPrivacySpan(this);
        // 协议一
        agreeText.setSpan(agreementSpan, 3, 9, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 协议二
        agreeText.setSpan(privacySpan, 10, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(agreeText);
        // Without LinkMovementMethod the clickable spans never receive taps; the transparent
        // highlight hides the colored background a pressed link would otherwise show.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 处理登录结果
     */
    public final void finishLogin()
    {
        AppState state = AppState.getInstance();
        // The broadcast goes out only when pendingMineTab is exactly 1. The counter is cleared first,
        // so a second call does not send it again.
        if (state.pendingMineTab == 1)
        {
            state.pendingMineTab = 0;
            Intent intent = new Intent("LC_BROADCAST_LOGIN_1");
            // LocalBroadcastManager delivers the intent only to receivers registered inside this
            // app process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // 消息提示
        AppUtils.showToast(this, getString(R.string.text_445));
        // The ActionRunnable is built with code 6 and queued after the toast.
        runOnUiThread(new ActionRunnable(6, this));
    }
}
