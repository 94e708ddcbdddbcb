/*
 * Stand-in for androidx.core.content.ContextCompat (androidx core is not served as a jar): the
 * permission check pub.devrel.easypermissions 3.0.0 calls, handing on to the Context.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
