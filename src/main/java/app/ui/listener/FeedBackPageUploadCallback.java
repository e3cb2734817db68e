package app.ui.listener;

import app.callback.RequestCallback;

import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;


public final class FeedBackPageUploadCallback implements RequestCallback {
    public final LCFeedBackActivity activity;

    public FeedBackPageUploadCallback(LCFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The upload result is stored in picturePath as a string before the feedback is submitted.
        String imageUrl = (String) data;
        LCFeedBackActivity activity = this.activity;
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
