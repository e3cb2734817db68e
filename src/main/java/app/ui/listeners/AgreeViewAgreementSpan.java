/*
 * Formats and handles the agreement link inside an LCAgreeView: the link is drawn in c_DB4D34 with
 * no underline, and a click posts an ActionRunnable2 with code 23 to the view's queue, so it runs
 * after the current click dispatch instead of inside it.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;


import androidx.core.content.ContextCompat;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import app.task.ActionRunnable2;

public final class AgreeViewAgreementSpan extends ClickableSpan {
    public final LCAgreeView view;

    public AgreeViewAgreementSpan(LCAgreeView view) {
        this.view = view;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Cleared after super, since ClickableSpan's default drawing turns the underline on.
        ds.setUnderlineText(false);
        Context context = view.getContext();
        ds.setColor(ContextCompat.getColor(context, R.color.c_DB4D34));
    }

    @Override
    public final void onClick(View widget) {
        Runnable task = new ActionRunnable2(23, this);
        view.post(task);
    }
}
