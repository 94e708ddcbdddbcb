/*
 * Stand-in for androidx.fragment.app.FragmentActivity (androidx fragment is served only as an AAR
 * whose chain needs androidx.core and its R). Glide's with(...) is overloaded with a
 * FragmentActivity form and tests its context with instanceof FragmentActivity, so javac and the
 * run need the type. Nothing creates one.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
