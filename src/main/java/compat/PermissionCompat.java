/*
 * Requests runtime permissions, calling the platform method directly on Android 6.0 and later and
 * delegating to ActivityCompat on older releases.
 */
package compat;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public final class PermissionCompat {
    // 结果回到activity的onRequestPermissionsResult
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
