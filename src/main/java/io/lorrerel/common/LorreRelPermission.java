/*
 * Wraps EasyPermissions requests for one activity and sends the results to a single listener.
 * requestPermissions answers at once through the listener when everything is already granted, and
 * otherwise asks EasyPermissions to prompt. The host must pass its onRequestPermissionsResult
 * here, so EasyPermissions can call onPermissionsGranted or onPermissionsDenied, which relay to
 * the listener from the latest request.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LorreRelPermission implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private onPermissionResult listener;
    private Activity activity;

    public LorreRelPermission(@NonNull Activity activity) {
        // @NonNull is not enforced at runtime, so a null activity is rejected here rather than
        // failing on a later request.
        if (activity == null) {
            throw new IllegalArgumentException("Can't check permissions for null activity");
        }
        this.activity = activity;
    }

    public void requestPermissions(int requestCode, @NonNull String rationale, @NonNull onPermissionResult listener, @NonNull String... perms) {
        if (perms == null || perms.length <= 0) {
            LorreRelLog.e("permissions is empty! Did you input permissions?");
            return;
        }

        LorreRelLog.d("requestPermissions - " + Arrays.toString(perms));
        if (activity == null) {
            LorreRelLog.e("Require activity! Did you set activity?");
            return;
        }

        // Stored before the shortcut below, and each request replaces the previous listener, so
        // overlapping requests all report to the newest one.
        this.listener = LorreRelUtils.checkNotNull(listener);
        // When everything is already granted, the listener gets the full list synchronously, no
        // prompt appears and onPermissionsDenied is never called.
        if (hasPermission(activity, perms)) {
            List<String> perm = new ArrayList<>();
            for (String perms2 : perms) {
                perm.add(perms2);
            }
            listener.onPermissionsGranted(requestCode, perm);
            return;
        }

        // An exception here is only logged, and the listener is not called for this request.
        try {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
        } catch (Exception e) {
            LorreRelLog.e("exception requestPermissions", e);
        }
    }

    private boolean hasPermission(Context context, @NonNull String... perms) {
        return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context, perms);
    }

    public boolean somePermissionPermanentlyDenied(@NonNull Activity host, @NonNull List<String> deniedPermissions) {
        return pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(host, deniedPermissions);
    }

    public interface onPermissionResult {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LorreRelLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());

        if (listener != null) {
            listener.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LorreRelLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        if (listener != null) {
            listener.onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LorreRelLog.d("onRequestPermissionsResult - " + requestCode + ", " + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults));
        // Passes this object as the callback target, which is how results reach the overrides
        // above.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
