/*
 * Stand-in for Glide's ExceptionPassthroughInputStream (h = the exception it caught) (library
 * internal named only by MultiRoleHelper's dead Glide members): plain declaration so the fragment
 * compiles.
 */
package p2;

import java.io.IOException;

public final class f {
    public IOException h;
}
