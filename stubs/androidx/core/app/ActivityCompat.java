/*
 * Stand-in for androidx.core.app.ActivityCompat (androidx.core:core is served only as an AAR, kept
 * off the class paths: see androidx.core.view.ViewCompat): what pub.devrel.easypermissions 3.0.0
 * calls on it for a plain Activity, handing on to the Activity's own permission methods, and the
 * callback interface its PermissionCallbacks extends.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
