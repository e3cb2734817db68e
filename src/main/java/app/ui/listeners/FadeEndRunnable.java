package app.ui.listeners;

import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

/**
 * Posted by a view's fade-end listener: clears the view's animating flag, so the next toggle is
 * taken. type picks the listener's class: 0 LCNLFilter2View, 1 LCNameLNView, any other
 * LCVIPInfoView.
 */
public final class FadeEndRunnable implements Runnable {
    public final int type;
    public final Object listener;

    public FadeEndRunnable(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((LCNLFilter2View.AnimationListener) listener).nlFilter2View.animating = false;
                return;
            case 1:
                ((LCNameLNView.AnimationListener) listener).nameLNView.animating = false;
                return;
            default:
                ((LCVIPInfoView.AnimationListener) listener).vipInfoView.animating = false;
        }
    }
}
