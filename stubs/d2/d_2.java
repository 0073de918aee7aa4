/*
 * Stand-in for Glide's BitmapResource (library internal named only by MultiRoleHelper's dead Glide
 * members): plain declaration so the fragment compiles.
 */
package d2;

import android.graphics.Bitmap;

public final class d_2 {
    private final Bitmap bitmap;
    private final x1.a_2 bitmapPool;

    public d_2(Bitmap bitmap, x1.a_2 bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }
}
