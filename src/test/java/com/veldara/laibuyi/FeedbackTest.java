/*
 * Tests the feedback screen, opened from row 2 of tab 4 after a sign-in. The first test picks the
 * second kind, text and contact, then walks the storage-permission request and a gallery result
 * that serves a PNG through a content URI. Two uploads then fail, with an empty file and then a
 * wrong base URL, before a third succeeds and the server's stored entry is checked. The second
 * test refuses blank text, then sends text alone with the default kind, no upload and an empty
 * pic_path. Each outcome is read from the latest toast, the loading dialog and whether the
 * activity finishes.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldara.laibuyi.ui.activity.LCFeeBackActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.auth.AppState;
import app.auth.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Feedback: tab 4's row, a type, text, contact and a picture from the gallery, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Signs in from tab 4, then opens its feedback row. */
    private static LCFeeBackActivity openFeedback() throws Exception {
        LCMainActivity main = Host.startApp();
        Host.signIn(main);
        // Row 2 of tab 4's list opens LCFeeBackActivity.
        main.mineFragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        LCFeeBackActivity feedback = (LCFeeBackActivity) Host.next();
        Host.run(100);
        return feedback;
    }

    /** This user's stored feedback, newest last. */
    private static JsonObject lastFeedback() {
        // feedbackJson is a JSON array of every stored entry; its last element is the most recent
        // submission.
        JsonArray all = JsonParser.parseString(server.AppServer.running.feedbackJson()).getAsJsonArray();
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void feedbackWithAPickedPictureIsUploadedThenStored() throws Exception {
        LCFeeBackActivity feedback = openFeedback();
        // the second kind, 问题反馈
        feedback.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        feedback.contentEdit.setText("名字列表加载很慢");
        feedback.contactEdit.setText("13800000000");

        // the photo asks for storage access first; once allowed, a second tap opens the gallery
        ShadowActivity shadow = shadowOf(feedback);
        feedback.photoView.performClick();
        // Without the grant, the first tap only requests the permission, with this request code,
        // and opens nothing.
        assertEquals(65537, shadow.getLastRequestedPermission().requestCode);
        // The grant is on the application, so the activity's permission check passes on the next
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        feedback.photoView.performClick();
        // The captured intent, with its request code, is what receiveResult needs below.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // the gallery hands back a content URI of a picture
        File picture = new File(feedback.getCacheDir(), "gallery.png");
        // A 64x48 red PNG written to the cache directory gives the resolver real bytes to serve.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/42");
        // openInputStream on this URI now reads the file; each call gets a fresh stream, and the
        // checked exception is wrapped because the supplier cannot throw it.
        shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (java.io.FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        // This is delivered to the activity's result handler as the gallery's reply, under the
        // request code of the intent it started.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(feedback.photoView.getDrawable());
        // Once the picture is shown, the image view carries no tint list.
        assertNull(feedback.photoView.getImageTintList());
        // The picked picture was copied to a local file, and filePath names that non-empty copy.
        assertTrue(new File(feedback.filePath).length() > 0);

        // refused uploads, an empty picture and then a wrong address, hide the loading dialog
        byte[] saved = Files.readAllBytes(Paths.get(feedback.filePath));
        // The saved bytes are kept so the file can be restored after the empty-picture case.
        Files.write(Paths.get(feedback.filePath), new byte[0]);
        feedback.findViewById(R.id.lc_btn).performClick();
        // Uploads run off the main thread, so the test waits for the refusal toast and the dialog
        // to close.
        Host.waitFor(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()) && !LoadingDialog.getInstance().isShowing());
        Files.write(Paths.get(feedback.filePath), saved);
        String address = AppState.getInstance().baseUrl;
        // Appending a path the server does not serve makes the upload fail with text_298.
        AppState.getInstance().baseUrl = address + "missing/";
        feedback.findViewById(R.id.lc_btn).performClick();
        String failed = feedback.getString(R.string.text_298);
        Host.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()) && !LoadingDialog.getInstance().isShowing());
        AppState.getInstance().baseUrl = address;
        // Neither failed upload closed the screen.
        assertFalse(feedback.isFinishing());

        // With the picture and the address restored, the upload succeeds and the feedback is sent.
        feedback.findViewById(R.id.lc_btn).performClick();
        String thanks = feedback.getString(R.string.text_300);
        Host.waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonObject stored = lastFeedback();
        // The second kind is stored as type 2, and the default first kind as type 1 in the next
        // test.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("名字列表加载很慢", stored.get("desc").getAsString());
        assertEquals("13800000000", stored.get("contact").getAsString());
        // The path the upload returned is what the feedback stores as pic_path.
        assertEquals(feedback.picturePath, stored.get("pic_path").getAsString());
        assertTrue(feedback.picturePath.startsWith("files/"));
    }

    @Test
    public void emptyTextIsRefusedAndFeedbackWithoutPictureSkipsTheUpload() throws Exception {
        LCFeeBackActivity feedback = openFeedback();
        feedback.contentEdit.setText("   ");
        feedback.findViewById(R.id.lc_btn).performClick();
        // Whitespace-only text is refused with text_302 before anything is sent.
        assertEquals(feedback.getString(R.string.text_302), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.contentEdit.setText("希望增加更多字库");
        feedback.findViewById(R.id.lc_btn).performClick();
        String thanks = feedback.getString(R.string.text_300);
        Host.waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = lastFeedback();
        assertEquals(1, stored.get("type").getAsInt());
        assertEquals("希望增加更多字库", stored.get("desc").getAsString());
        // No picture was picked, so the upload is skipped and pic_path is stored empty.
        assertEquals("", stored.get("pic_path").getAsString());
        // filePath stays null when no picture was chosen.
        assertNull(feedback.filePath);
    }
}
