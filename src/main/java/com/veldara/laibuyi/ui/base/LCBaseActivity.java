/*
 * Base screen for the app's activities. It builds a title-less window with the shared base layout
 * and lets content draw under transparent status and navigation bars with dark status-bar icons.
 * It ignores the back key while the shared loading dialog is showing.
 */
package com.veldara.laibuyi.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.veldara.laibuyi.R;

import app.auth.LoadingDialog;

public abstract class LCBaseActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcbase);
        Window window = getWindow();
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar, and
        // LIGHT_STATUS_BAR gives that bar dark icons.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without this flag the transparent bar colours set below have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setBackgroundColor(getColor(R.color.main_color));
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        // While the loading dialog is up, back is swallowed, so the activity is not closed behind
        // it.
        if (!LoadingDialog.getInstance().isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
