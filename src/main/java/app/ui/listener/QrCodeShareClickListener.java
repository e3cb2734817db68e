/*
 * Handles the copy and open-app buttons of the QR code screen, chosen by mode. Mode 0 copies
 * codeText's current text to the system clipboard and confirms with a toast. Any other mode
 * launches a fixed external package's launcher activity through an explicit intent and shows a
 * toast if that activity cannot be found.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;

import app.auth.AppState;
import app.auth.AppUtils;

public final class QrCodeShareClickListener implements View.OnClickListener {
    public final int mode;
    public final LCQrCodeActivity activity;

    public QrCodeShareClickListener(LCQrCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The application context is used for the clipboard service and the toast, so
                // neither depends on the activity's window.
                Context applicationContext = activity.getApplicationContext();
                String text = activity.codeText.getText().toString();
                ((ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", text));
                AppUtils.showToast(applicationContext, applicationContext.getString(R.string.text_285));
                break;
            default:
                // Open WeChat directly on its launcher screen
                try {
                    Intent intent = new Intent("android.intent.action.MAIN", Uri.parse("weixin://"));
                    ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    // The MAIN action and LAUNCHER category, together with the explicit component,
                    // target that package's entry screen rather than resolving by the URI.
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launcher);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(activity, activity.getString(R.string.text_288));
                }
                break;
        }
    }
}
