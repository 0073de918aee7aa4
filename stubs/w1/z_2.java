/*
 * Stand-in for Glide's BitmapDrawableResource (library internal named only by MultiRoleHelper's
 * dead Glide members): plain declaration so the fragment compiles.
 */
package w1;

import android.graphics.drawable.BitmapDrawable;

public abstract class z_2 {

    public abstract BitmapDrawable get();
}
