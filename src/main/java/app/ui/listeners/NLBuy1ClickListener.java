/*
 * Handles clicks for an LCNLBuy1View: type 0 toggles its visibility. Any other type switches the
 * view to its second option: it marks btn2View as the active button, fills the title views with
 * that option's strings, and then refreshes the price.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNLBuy1View;

import app.util.DrawableUtils;

import app.text.SpanUtils;

public final class NLBuy1ClickListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLBuy1View nlBuyView;

    public NLBuy1ClickListener(LCNLBuy1View nlBuyView, int type) {
        this.type = type;
        this.nlBuyView = nlBuyView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLBuy1View nlBuyView = this.nlBuyView;
        switch (type) {
            case 0:
                nlBuyView.toggleVisibility();
                break;
            default:
                // Set before anything else. NLBuy1PayListener reads mode to choose between the
                // gs,1 and gs,2 orders.
                nlBuyView.mode = 2;
                // Swaps the button look: btn1View gets the lc_view_null background and c_626262
                // text, and btn2View gets the lc_view_bg_cdb4d34_r1000 background and white text.
                nlBuyView.btn1View.setBackground(DrawableUtils.getDrawable(nlBuyView.getContext(), R.drawable.lc_view_null));
                nlBuyView.btn2View.setBackground(DrawableUtils.getDrawable(nlBuyView.getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
                nlBuyView.btn1View.setTextColor(nlBuyView.getContext().getColor(R.color.c_626262));
                nlBuyView.btn2View.setTextColor(nlBuyView.getContext().getColor(R.color.white));
                nlBuyView.title3View.setText(nlBuyView.getContext().getString(R.string.text_456));
                nlBuyView.title4View.setText(nlBuyView.getContext().getString(R.string.text_457));
                nlBuyView.title5View.setText(nlBuyView.getContext().getString(R.string.text_476));
                nlBuyView.title6View.setText(nlBuyView.getContext().getString(R.string.text_458));
                TextView textView = nlBuyView.title7View;
                // text_436 is shown with its text_452 part colored c_DB4D34, with 16 passed as
                // that part's extra SpanUtils value.
                textView.setText(SpanUtils.colorize(nlBuyView.getContext().getString(R.string.text_436), new String[]{nlBuyView.getContext().getString(R.string.text_452)}, new int[]{nlBuyView.getContext().getColor(R.color.c_DB4D34)}, new int[]{16}));
                nlBuyView.title8View.setText(nlBuyView.getContext().getString(R.string.text_460));
                nlBuyView.title9View.setText(nlBuyView.getContext().getString(R.string.text_461));
                // Runs last, once mode is already 2 and every title is set.
                nlBuyView.updatePriceText();
                break;
        }
    }
}
