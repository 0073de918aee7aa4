/*
 * Stand-in for Glide's ResourceEncoder (implemented by MultiRoleHelper's m and f) (library internal
 * named only by MultiRoleHelper's dead Glide members): plain declaration so the fragment compiles.
 */
package u1;

import java.io.File;

public interface k_2 {

    boolean m(Object resource, File file, h_2 options);

    int f(h_2 options);
}
