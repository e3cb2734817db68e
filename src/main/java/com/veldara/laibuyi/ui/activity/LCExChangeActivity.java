/*
 * Builds a screen with one text field, with the toolbar pushed below the status bar. The back
 * button and toolbar go to ExchangeClickListener with codes 0 and 1, the exchange button and the
 * lc_s_view area go to ExchangeInputClickListener with codes 0 and 1, and focus changes on the
 * field go to FocusChangeHandler with code 1.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.AppUtils;
import app.listener.FocusChangeHandler;
import app.ui.listener.ExchangeClickListener;
import app.ui.listener.ExchangeInputClickListener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCExChangeActivity extends LCBaseActivity {

    public EditText inputEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcex_change);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        inputEditText = findViewById(R.id.lc_et);

        findViewById(R.id.lc_back_btn).setOnClickListener(new ExchangeClickListener(this,0));

        findViewById(R.id.lc_exchange_btn).setOnClickListener(new ExchangeInputClickListener(this,0));

        findViewById(R.id.lc_tb).setOnClickListener(new ExchangeClickListener(this,1));

        findViewById(R.id.lc_s_view).setOnClickListener(new ExchangeInputClickListener(this,1));

        inputEditText.setOnFocusChangeListener(new FocusChangeHandler(1,this));
    }



    @Override
    public final void onStop() {
        super.onStop();
        // Hides the soft keyboard attached to the input field whenever the screen stops, so the
        // keyboard does not stay open after the user leaves.
        AppUtils.hideKeyboard(inputEditText.getContext(),inputEditText);
    }
}
