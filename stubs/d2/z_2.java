/*
 * Stand-in for Glide's animated-image drawable resource (library internal named only by
 * MultiRoleHelper's dead Glide members): plain declaration so the fragment compiles.
 */
package d2;

import android.graphics.drawable.AnimatedImageDrawable;

public final class z_2 {
    private final int kind;
    private final AnimatedImageDrawable drawable;

    public z_2(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
