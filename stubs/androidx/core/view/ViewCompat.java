/*
 * Stand-in for androidx.core.view.ViewCompat (androidx.core:core is served only as an AAR whose
 * classes need the R classes of its own resources, which this build does not make). It hands on to
 * the platform's own View methods.
 */
package androidx.core.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewCompat {
    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
