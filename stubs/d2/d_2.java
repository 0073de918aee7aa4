/*
 * Stand-in for Glide's BitmapResource (library internal named only by MultiRoleHelper's dead Glide
 * members): plain declaration so the fragment compiles.
 */
package d2;

import android.graphics.Bitmap;

public final class d_2 {
    public d_2(Bitmap bitmap, x1.a_2 bitmapPool) {
    }
}
