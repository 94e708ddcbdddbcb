/*
 * Stand-in for androidx.core.content.ContextCompat (androidx.core:core is served only as an AAR,
 * kept off the class paths: see androidx.core.view.ViewCompat): the permission check
 * pub.devrel.easypermissions 3.0.0 calls, handing on to the Context.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
