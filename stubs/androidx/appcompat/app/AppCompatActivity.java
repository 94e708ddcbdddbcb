/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity (androidx appcompat is served only as an
 * AAR whose classes need its own R and androidx.core's). pub.devrel.easypermissions 3.0.0 tests
 * its host with instanceof AppCompatActivity, so the class must load; the game's activity is a
 * plain Activity and takes easypermissions' Activity path.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
