package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.auth.AppUtils;
import app.auth.RemoteApi;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;

import java.io.File;
import java.util.ArrayList;

public final class FeedBackSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final LCFeeBackActivity activity;

    public FeedBackSubmitClickListener(LCFeeBackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        LCFeeBackActivity activity = this.activity;
        switch (i) {
            case 0:
                // If the content is blank after trimming, only a toast shows and nothing is
                // uploaded or submitted.
                if (activity.contentEdit.getText().toString().trim().length() != 0) {
                    // Feedback type is the 1-based index of the selected category.
                    int i2 = 0;
                    while (true) {
                        ArrayList<CategoryItem> items = activity.typeItems;
                        if (i2 >= items.size()) {
                            break;
                        }
                        if (items.get(i2).selected) {
                            // E.g. with the third category selected, feedbackType becomes 3. With
                            // none selected, feedbackType keeps its earlier value.
                            activity.feedbackType = i2 + 1;
                            break;
                        }
                        i2++;
                    }
                    // With a file picked, the image is uploaded first and FeedBackUploadCallback
                    // submits afterwards; otherwise feedback is submitted at once.
                    if (activity.filePath != null && activity.filePath.length() > 0) {
                        RemoteApi.uploadPic(activity, activity.fileName, new File(activity.filePath), new FeedBackUploadCallback(activity));
                        return;
                    } else {
                        activity.submitFeedback();
                        return;
                    }
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.text_302));
                    return;
                }
            // Any other action hides the keyboard for both fields, but only when both exist.
            default:
                EditText editText = activity.contentEdit;
                if (editText != null && activity.contactEdit != null) {
                    AppUtils.hideKeyboard(activity, editText);
                    AppUtils.hideKeyboard(activity, activity.contactEdit);
                    return;
                }
                return;
        }
    }
}
