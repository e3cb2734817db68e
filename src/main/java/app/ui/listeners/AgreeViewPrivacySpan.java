/*
 * Formats and handles the privacy link inside an LCAgreeView, styled like the agreement span. A
 * click posts an ActionRunnable with code 20 to the view, so the work runs later on the UI thread
 * rather than during the click dispatch.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;


import androidx.core.content.ContextCompat;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import app.task.ActionRunnable;

public final class AgreeViewPrivacySpan extends ClickableSpan {
    public final LCAgreeView view;

    public AgreeViewPrivacySpan(LCAgreeView view) {
        this.view = view;
    }

    /**
     * Drops the default underline and colors the link c_DB4D34, the same as the agreement span.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        Context context = this.view.getContext();
        ds.setColor(ContextCompat.getColor(context, R.color.c_DB4D34));
    }

    @Override
    public final void onClick(View widget) {
        // Code 20 with the plain ActionRunnable, where the agreement span uses code 23 with
        // ActionRunnable2.
        Runnable task = new ActionRunnable(20, this);
        view.post(task);
    }
}
