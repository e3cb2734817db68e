/*
 * Shows a QR image, loaded by Glide from the qr_url extra, next to the wx_account text. Above them
 * are two titles, each built from five string resources that alternate the qrcode_1 and qrcode_2
 * text appearances. Four buttons share two listener classes, told apart by index 0 or 1.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.auth.AppUtils;
import app.ui.listener.QrCodeSaveClickListener;
import app.ui.listener.QrCodeShareClickListener;

public class LCQrCodeActivity extends LCBaseActivity {
    public String qrUrl, wxAccount;
    public ImageView codeImage;
    public TextView title1Text, title2Text, codeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcqr_code);

        this.qrUrl = this.getIntent().getStringExtra("qr_url");
        this.wxAccount = this.getIntent().getStringExtra("wx_account");

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.title1Text = findViewById(R.id.lc_title1_tv);
        this.title2Text = findViewById(R.id.lc_title2_tv);
        this.codeText   = findViewById(R.id.lc_code_tv);
        this.codeImage  = findViewById(R.id.lc_code_iv);

        // A null wxAccount shows as empty text.
        this.codeText.setText(this.wxAccount);
        // Without a non-empty URL no load starts, and the image keeps whatever the layout gives
        // it.
        if (this.qrUrl != null && this.qrUrl.length() > 0) {
            Glide.with(this).load(this.qrUrl).centerCrop().into(this.codeImage);
        }

        final String t1s1 = this.getString(R.string.text_269);
        final String t1s2 = this.getString(R.string.text_270);
        final String t1s3 = this.getString(R.string.text_271);
        final String t1s4 = this.getString(R.string.text_272);
        final String t1s5 = this.getString(R.string.text_273);
        // Parts are joined with single spaces except s3 and s4, which touch. The span offsets
        // below depend on exactly this layout.
        String t1Content = t1s1 + " " + t1s2 + " " + t1s3 + t1s4 + " " + t1s5;
        SpannableString t1StyleString = new SpannableString(t1Content);
        // With part lengths 3, 2, 4, 2 and 3 the text is 17 long, and each span end is exclusive.
        // 0 to 4 is s1 and a space in qrcode_1, and 4 to 6 is s2 in qrcode_2. 6 to 11 is a space
        // and s3 in qrcode_1, and 11 to 13 is s4 in qrcode_2. 13 to 17 is a space and s5 in
        // qrcode_1.
        t1StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), 0, t1s1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t1StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2), t1s1.length() + 1, t1s1.length() + 1 + t1s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t1StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), t1s1.length() + 1 + t1s2.length(), t1s1.length() + 1 + t1s2.length() + t1s3.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t1StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2), t1s1.length() + 1 + t1s2.length() + t1s3.length() + 1, t1s1.length() + 1 + t1s2.length() + t1s3.length() + 1 + t1s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t1StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), t1s1.length() + 1 + t1s2.length() + t1s3.length() + 1 + t1s4.length(), t1StyleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.title1Text.setText(t1StyleString);

        // Same five-part layout and span offsets as the first title.
        final String t2s1 = this.getString(R.string.text_276);
        final String t2s2 = this.getString(R.string.text_277);
        final String t2s3 = this.getString(R.string.text_278);
        final String t2s4 = this.getString(R.string.text_279);
        final String t2s5 = this.getString(R.string.text_280);
        String t2Content = t2s1 + " " + t2s2 + " " + t2s3 + t2s4 + " " + t2s5;
        SpannableString t2StyleString = new SpannableString(t2Content);
        t2StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), 0, t2s1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2), t2s1.length() + 1, t2s1.length() + 1 + t2s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), t2s1.length() + 1 + t2s2.length(), t2s1.length() + 1 + t2s2.length() + t2s3.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2), t2s1.length() + 1 + t2s2.length() + t2s3.length() + 1, t2s1.length() + 1 + t2s2.length() + t2s3.length() + 1 + t2s4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2StyleString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1), t2s1.length() + 1 + t2s2.length() + t2s3.length() + 1 + t2s4.length(), t2StyleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.title2Text.setText(t2StyleString);

        // The back button and lc_btn1 use the save listener class with 0 and 1. lc_code_btn and
        // lc_btn2 use the share class with 0 and 1.
        findViewById(R.id.lc_back_btn).setOnClickListener(new QrCodeSaveClickListener(this, 0));
        findViewById(R.id.lc_code_btn).setOnClickListener(new QrCodeShareClickListener(this, 0));
        findViewById(R.id.lc_btn1).setOnClickListener(new QrCodeSaveClickListener(this, 1));
        findViewById(R.id.lc_btn2).setOnClickListener(new QrCodeShareClickListener(this, 1));
    }
}
