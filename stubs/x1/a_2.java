/*
 * Stand-in for Glide's BitmapPool (library internal named only by MultiRoleHelper's dead Glide
 * members): plain declaration so the fragment compiles.
 */
package x1;

import android.graphics.Bitmap;

public interface a_2 {

    /** Gives a bitmap back to the pool. */
    void f(Bitmap bitmap);
}
