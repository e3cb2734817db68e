package app.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestPermissions(@NonNull Activity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        int requestCodeBase = v.a_2.b;
        // indices of permissions to leave out of the request
        HashSet skipped = new HashSet();
        // The bound 2 is the length of STORAGE_PERMISSIONS. If that array changes, every literal 2
        // in this method must change with it.
        for (int index = 0; index < 2; index++) {
            // An empty entry throws IllegalArgumentException before any request is made.
            if (TextUtils.isEmpty(permissions[index])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            // POST_NOTIFICATIONS entries are skipped whenever b0.a_2.a() returns false.
            if (!b0.a_2.a()) {
                if (TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                    skipped.add(index);
                }
            }
        }
        int size = skipped.size();
        if (size > 0) {
            String[] remaining = new String[2 - size];
            // If every entry was skipped, no request is made.
            if (size == 2) {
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
        if (activity instanceof v.a_2.c_2) {
            ((v.a_2.c_2) activity).c();
        }
        v.a_2.b_2.b(activity, permissions, 65537);
    }

    /**
     * Returns true only when the check gives 0 for every storage permission. One other result is
     * enough to return false.
     */
    public static boolean hasStoragePermissions(@NonNull Context context) {
        String[] missing = new String[0];
        for (String permission : STORAGE_PERMISSIONS) {
            if (w.a_2.a(context, permission) != 0) {
                missing = Arrays.copyOf(missing, missing.length + 1);
                missing[missing.length - 1] = permission;
            }
        }
        return missing.length == 0;
    }
}
