package app.ui.listeners;

import com.veldara.laibuyi.ui.view.LCVIPSuccessView;
import com.veldara.laibuyi.ui.view.LCVIPView;

/**
 * Posted by a view's fade-end listener: clears the view's animating flag, so the next toggle is
 * taken. type 0 is LCVIPSuccessView's listener, any other LCVIPView's.
 */
public final class VipFadeEndRunnable implements Runnable {
    public final Object listener;
    public final int type;

    public VipFadeEndRunnable(Object listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((LCVIPSuccessView.AnimationListener) listener).vipSuccessView.animating = false;
                return;
            default:
                ((LCVIPView.AnimationListener) listener).vipView.animating = false;
        }
    }
}
