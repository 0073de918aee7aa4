/*
 * Stand-in for AndroidX ViewPropertyAnimatorCompat (library internal named only by
 * MultiRoleHelper's dead members): plain declaration so the fragment compiles.
 */
package n0;

import android.view.View;

import androidx.appcompat.app.s_2;

/** Animates its view: a(alpha) fades it, b() cancels. */
public final class z0_2 {
    private final View view;

    public z0_2(View view) {
        this.view = view;
    }

    public void a(float alpha) {
        view.animate().alpha(alpha);
    }

    public void b() {
        view.animate().cancel();
    }

    public void d(s_2 listener) {
    }
}
