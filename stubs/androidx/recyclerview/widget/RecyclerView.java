/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (androidx.recyclerview:recyclerview is
 * served only as an AAR whose classes need androidx.core and the R classes of its own resources,
 * which this build does not make): the code only declares a field of this type.
 */
package androidx.recyclerview.widget;

public class RecyclerView {
}
