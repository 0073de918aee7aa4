/*
 * Stand-in for Glide's Downsampler.DecodeCallbacks (implemented by MultiRoleHelper's h and n)
 * (library internal named only by MultiRoleHelper's dead Glide members): plain declaration so the
 * fragment compiles.
 */
package d2;

import android.graphics.Bitmap;

public interface o_2 {

    void h(Bitmap bitmap, x1.a_2 bitmapPool);

    void n();
}
