/*
 * Launch screen that reads a stored agreement flag: without it, the agreement view is toggled once
 * after the first layout pass, and with it, LaunchSplashTimer starts. Clicks from the agreement
 * view go to agreeCallback, and the back key is ignored.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import app.listener.MultiCallbackHandler;
import app.ui.listener.LaunchSplashTimer;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;

/****
 * 启动页
 */
public class LCLaunchActivity extends LCBaseActivity
{
    public LCAgreeView agreeView ;

    // 回调监听器
    public final MultiCallbackHandler agreeCallback = new MultiCallbackHandler(4, this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lclaunch);
        agreeView = findViewById(R.id.lc_agree_view);
        agreeView.setLcClickCallBack(agreeCallback);
        SharedPreferences preferences = getSharedPreferences("lc_name_data", MODE_PRIVATE);
        // 检查本地协议
        boolean agreed = preferences.getBoolean("lc_agree", false);
        if (!agreed)
        {
            // 初始化动作监听器
            agreeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Toggling inside onGlobalLayout waits until the view has been laid out;
                    // removing the listener right away keeps it from toggling again on later
                    // layouts.
                    agreeView.toggle();
                    agreeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        else
        {
            // 已同意协议
            LaunchSplashTimer launchSplashTimer = new LaunchSplashTimer(this);
            launchSplashTimer.start();
        }
    }

    /**
     * Overridden without calling super, so pressing back on this screen does nothing.
     */
    @Override
    public final void onBackPressed()
    {
    }
}
