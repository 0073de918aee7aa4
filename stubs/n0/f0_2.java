/*
 * Stand-in for AndroidX ViewCompat (c = requestApplyInsets) (library internal named only by
 * MultiRoleHelper's dead members): plain declaration so the fragment compiles.
 */
package n0;

import android.view.ViewGroup;

public final class f0_2 {

    public static void c(ViewGroup view) {
        view.requestApplyInsets();
    }
}
