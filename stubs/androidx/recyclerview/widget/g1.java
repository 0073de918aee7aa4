/*
 * Stand-in for AndroidX RecyclerView.ViewHolder (library internal named only by MultiRoleHelper's
 * dead RecyclerView members): plain declaration so the fragment compiles.
 */
package androidx.recyclerview.widget;

public abstract class g1 {
}
