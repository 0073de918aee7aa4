/*
 * Stand-in for Glide's BitmapEncoder (library internal named only by MultiRoleHelper's dead Glide
 * members): plain declaration so the fragment compiles.
 */
package d2;

import java.io.File;

public abstract class b_2 {

    /** Writes the bitmap of resource to file; true when written. */
    public abstract boolean m(d_2 resource, File file, u1.h_2 options);
}
