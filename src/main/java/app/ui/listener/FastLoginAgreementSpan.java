/*
 * Makes a clickable, underlined and recoloured stretch of text on the fast-login screen; a tap is
 * forwarded to the activity's UI thread as an ActionRunnable2 task with action 11.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;

import androidx.core.content.ContextCompat;
import app.task.ActionRunnable2;

public final class FastLoginAgreementSpan extends ClickableSpan {
    public final LCFastLoginActivity activity;

    public FastLoginAgreementSpan(LCFastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        ActionRunnable2 runnable = new ActionRunnable2(11, this);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base method sets the default link colour and underline, so the colour set below must
        // come after it to take effect.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(ContextCompat.getColor(this.activity, R.color.c_DB4D34));
    }
}
