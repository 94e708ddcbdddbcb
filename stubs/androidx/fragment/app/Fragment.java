/*
 * Stand-in for androidx.fragment.app.Fragment (androidx fragment is served only as an AAR whose
 * chain needs androidx.core and its R). Only its name is needed: pub.devrel.easypermissions 3.0.0
 * and Glide overload the methods the callers use with a Fragment form, and javac must see the type
 * to choose the other form. Nothing creates one.
 */
package androidx.fragment.app;

public class Fragment {
}
