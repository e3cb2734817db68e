/*
 * Requests and checks the external-storage read and write permissions listed in
 * STORAGE_PERMISSIONS. requestPermissions rejects empty entries, lets a validating activity check
 * the request code, and then starts the system request through ActivityCompat, whose answer
 * arrives in the activity's permission-result callback. hasStoragePermissions reports whether all
 * of them are already granted.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestPermissions(@NonNull Activity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        // indices of permissions to leave out of the request
        HashSet skipped = new HashSet();
        // The bound 2 matches the length of STORAGE_PERMISSIONS and must change with it, here and
        // below.
        for (int index = 0; index < 2; index++) {
            if (TextUtils.isEmpty(permissions[index])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            // POST_NOTIFICATIONS entries are skipped below API 33, where that permission does not
            // exist.
            if (android.os.Build.VERSION.SDK_INT < 33) {
                if (TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                    skipped.add(index);
                }
            }
        }
        int size = skipped.size();
        if (size > 0) {
            String[] remaining = new String[2 - size];
            if (size == 2) {
                // If every entry was skipped, no request is made at all.
                return;
            }
            int target = 0;
            for (int source = 0; source < 2; source++) {
                if (!skipped.contains(Integer.valueOf(source))) {
                    remaining[target] = permissions[source];
                    target++;
                }
            }
        }
        // An activity that implements the validator gets the request code before the request is
        // made, and may reject it by throwing.
        if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
            ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity).validateRequestPermissionsRequestCode(65537);
        }
        ActivityCompat.requestPermissions(activity, permissions, 65537);
    }

    public static boolean hasStoragePermissions(@NonNull Context context) {
        String[] missing = new String[0];
        for (String permission : STORAGE_PERMISSIONS) {
            // 0 is PackageManager.PERMISSION_GRANTED, and any other result marks the permission as
            // missing.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                missing = Arrays.copyOf(missing, missing.length + 1);
                missing[missing.length - 1] = permission;
            }
        }
        // True only when nothing was found missing; a single denial returns false.
        return missing.length == 0;
    }
}
