/*
 * Handles the two buttons of the QR code screen, chosen by mode. Mode 0 closes the screen. Any
 * other mode saves the image currently shown in codeImage to the device gallery through MediaStore
 * and reports the outcome with a toast.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;

import app.auth.AppUtils;

public final class QrCodeSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final LCQrCodeActivity activity;

    public QrCodeSaveClickListener(LCQrCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // With no drawable set, nothing is saved and the failure text_287 toast is shown.
                Drawable drawable = activity.codeImage.getDrawable();
                if (drawable != null) {
                    // The cast assumes the shown drawable is a BitmapDrawable; any other drawable
                    // type throws ClassCastException.
                    Bitmap bitmap = ((BitmapDrawable) activity.codeImage.getDrawable()).getBitmap();
                    // Save the QR code into the gallery
                    String savedUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                            bitmap, activity.getString(R.string.app_name),
                            activity.getString(R.string.app_name) + "_user_ds_qrcode");
                    // insertImage returns the new image's URL string, or null when the insert
                    // fails. Both null and an empty string pick the failure text_287, and only a
                    // non-empty result picks text_286.
                    AppUtils.showToast(activity,
                            activity.getString(!TextUtils.isEmpty(savedUrl) ? R.string.text_286 : R.string.text_287));
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.text_287));
                }
                break;
        }
    }
}
