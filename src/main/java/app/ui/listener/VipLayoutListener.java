/*
 * One-shot global layout listener. On the first layout pass it copies the VIP activity's
 * infoCallback, surname, gender and date into infoView, then unregisters itself from infoView's
 * tree observer so later layouts do not repeat this.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;

import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LCVIPActivity activity;

    public VipLayoutListener(LCVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.infoView.setLcClickCallBack(activity.infoCallback);
        activity.infoView.setLcSurname(activity.surname);
        activity.infoView.setLcGender(activity.gender);
        activity.infoView.setLcDate(activity.date);
        // Remove Callback
        activity.infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
