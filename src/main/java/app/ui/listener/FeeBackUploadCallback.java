package app.ui.listener;

import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;


public final class FeeBackUploadCallback implements RequestCallback {
    public final LCFeeBackActivity activity;

    public FeeBackUploadCallback(LCFeeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The upload result is stored in picturePath as a string before the feedback is submitted.
        String imageUrl = (String) data;
        LCFeeBackActivity activity = this.activity;
        activity.picturePath = imageUrl;
        activity.submitFeedback();
    }

    /**
     * If the upload fails, no feedback is submitted.
     */
    @Override
    public final void onFailure() {
    }
}
