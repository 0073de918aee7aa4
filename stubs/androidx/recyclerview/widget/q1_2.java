/*
 * Stand-in for AndroidX RecyclerView's ViewBoundsCheck.Callback (library internal named only by
 * MultiRoleHelper's dead RecyclerView members): plain declaration so the fragment compiles.
 */
package androidx.recyclerview.widget;

import android.view.View;

public interface q1_2 {

    /** The child at index. */
    View a(int index);

    /** The parent's end. */
    int b();

    /** The parent's start. */
    int c();

    /** The child's end. */
    int d(View child);

    /** The child's start. */
    int e(View child);
}
