/*
 * Submits feedback from LCFeedBackActivity when the action is 0 and otherwise hides the keyboard.
 * Submission needs non-blank content and records the chosen category as feedbackType. It then
 * either uploads the picked image, with FeedBackPageUploadCallback storing the result and
 * submitting, or submits at once.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.auth.AppUtils;
import app.auth.RemoteApi;

import app.model.CategoryItem;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

import java.io.File;
import java.util.ArrayList;

public final class FeedBackPageSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final LCFeedBackActivity activity;

    public FeedBackPageSubmitClickListener(LCFeedBackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LCFeedBackActivity activity = this.activity;
        switch (action) {
            case 0:
                // Trimming before the length test makes content of only spaces count as empty, so
                // the text_302 toast is shown and nothing is sent.
                if (activity.contentEdit.getText().toString().trim().length() != 0) {
                    // Feedback type is the 1-based index of the selected category.
                    int index = 0;
                    // The scan stops at the first selected item: with items [on, off],
                    // feedbackType is 1. With nothing selected, feedbackType is left at its
                    // previous value.
                    while (true) {
                        ArrayList<CategoryItem> items = activity.typeItems;
                        if (index >= items.size()) {
                            break;
                        }
                        if (items.get(index).selected) {
                            activity.feedbackType = index + 1;
                            break;
                        }
                        index++;
                    }
                    // With a file picked, the image is uploaded first and FeedBackPageUploadCallback
                    // submits afterwards; otherwise feedback is submitted at once.
                    if (activity.filePath != null && activity.filePath.length() > 0) {
                        // The upload call returns immediately; submission happens only in the
                        // callback's success path, and its failure path submits nothing.
                        RemoteApi.uploadPic(activity, activity.fileName, new File(activity.filePath), new FeedBackPageUploadCallback(activity));
                        return;
                    } else {
                        activity.submitFeedback();
                        return;
                    }
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.text_302));
                    return;
                }
            default:
                EditText editText = activity.contentEdit;
                // Either field being null skips hiding the keyboard altogether.
                if (editText != null && activity.contactEdit != null) {
                    AppUtils.hideKeyboard(activity, editText);
                    AppUtils.hideKeyboard(activity, activity.contactEdit);
                    return;
                }
                return;
        }
    }
}
