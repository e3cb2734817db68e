/*
 * Shows the page at the url extra under the title extra, in a WebView with JavaScript on and page
 * handling given to ProtocolWebViewClient.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.auth.AppUtils;
import app.listener.ViewClickHandler;
import app.ui.listener.ProtocolWebViewClient;

public class LCProtocolActivity extends LCBaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcprotocol);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        findViewById(R.id.lc_back_btn).setOnClickListener(new ViewClickHandler(4, this));
        
        this.webView = findViewById(R.id.lc_web_view);
        // Color 0 is fully transparent, and the background drawable's alpha is cleared too, so the
        // layout behind shows through until the page paints.
        this.webView.setBackgroundColor(0);
        this.webView.getBackground().setAlpha(0);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new ProtocolWebViewClient());

        final String title = this.getIntent().getStringExtra("title");
        ((TextView)findViewById(R.id.lc_title_tv)).setText(title);

        String url;
        url = this.getIntent().getStringExtra("url");
        // A null or empty url loads nothing and leaves the view blank.
        if (url != null && url.length() > 0) {
            this.webView.loadUrl(url);
        }
    }
}
