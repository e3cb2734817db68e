/*
 * Handles clicks for an LCNLBuy2View: type 0 toggles its visibility. Any other type switches the
 * view to its second option: it restyles the buttons, sets new titles, and then refreshes the
 * price.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCNLBuy2View;

import app.util.DrawableUtils;

import app.text.SpanUtils;

public final class NLBuy2ClickListener
        implements View.OnClickListener {
    public final int type;
    public final LCNLBuy2View nlBuyView;

    public NLBuy2ClickListener(LCNLBuy2View nlBuyView, int type) {
        this.type = type;
        this.nlBuyView = nlBuyView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LCNLBuy2View nlBuyView = this.nlBuyView;
        switch (type) {
            case 0:
                nlBuyView.toggleVisibility();
                break;
            default:
                // Set first. NLBuy2PayListener reads mode to choose between the bs,1 and bs,2
                // orders.
                nlBuyView.mode = 2;
                nlBuyView.btn1View.setBackground(DrawableUtils.getDrawable(nlBuyView.getContext(), R.drawable.lc_view_null));
                // Here the highlighted background goes on btn2Layout and the white text on
                // title5View and title6View, while btn1View gets the lc_view_null background and
                // c_626262 text.
                nlBuyView.btn2Layout.setBackground(DrawableUtils.getDrawable(nlBuyView.getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
                nlBuyView.btn1View.setTextColor(nlBuyView.getContext().getColor(R.color.c_626262));
                nlBuyView.title5View.setTextColor(nlBuyView.getContext().getColor(R.color.white));
                nlBuyView.title6View.setTextColor(nlBuyView.getContext().getColor(R.color.white));
                nlBuyView.title3View.setText(nlBuyView.getContext().getString(R.string.text_323));
                nlBuyView.title4View.setText(SpanUtils.highlightBold(nlBuyView.getContext(), nlBuyView.getContext().getString(R.string.text_463), new String[]{nlBuyView.getContext().getString(R.string.text_454), nlBuyView.getContext().getString(R.string.text_465)}, new boolean[0]));
                // Runs last, once mode is already 2 and both titles are set.
                nlBuyView.updatePriceText();
                break;
        }
    }
}
