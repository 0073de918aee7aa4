/*
 * Stand-in for AndroidX ViewCompat (a = the view animators, a(view) = animate) (library internal
 * named only by MultiRoleHelper's dead members): plain declaration so the fragment compiles.
 */
package n0;

import android.view.View;

import java.util.WeakHashMap;

public final class t0_2 {
    public static WeakHashMap a = new WeakHashMap();

    /** The animator of view, made on first use. */
    public static z0_2 a(View view) {
        z0_2 animator = (z0_2) a.get(view);
        if (animator == null) {
            animator = new z0_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
