/*
 * Stand-in for androidx.recyclerview.widget.ItemTouchHelper (see RecyclerView): the code only
 * declares a field of this type.
 */
package androidx.recyclerview.widget;

public class ItemTouchHelper {
}
