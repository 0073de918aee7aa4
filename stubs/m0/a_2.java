/*
 * Stand-in for AndroidX Pair (library internal named only by MultiRoleHelper's dead emoji members):
 * plain declaration so the fragment compiles.
 */
package m0;

import android.graphics.Rect;

public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Rect first, Rect second) {
        this.a = first;
        this.b = second;
    }
}
