/*
 * Stand-in for Glide's animated-image drawable resource (library internal named only by
 * MultiRoleHelper's dead Glide members): plain declaration so the fragment compiles.
 */
package d2;

import android.graphics.drawable.AnimatedImageDrawable;

public final class z_2 {
    public z_2(int kind, AnimatedImageDrawable drawable) {
    }
}
