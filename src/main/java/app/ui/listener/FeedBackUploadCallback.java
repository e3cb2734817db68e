package app.ui.listener;

import app.callback.Callback2;

import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;

import java.util.Objects;

public final class FeedBackUploadCallback implements Callback2 {
    public final LCFeeBackActivity activity;

    public FeedBackUploadCallback(LCFeeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        Objects.toString(data);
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
