/*
 * Stand-in for AndroidX PaintCompat's per-thread pair of bounds (library internal named only by
 * MultiRoleHelper's dead emoji members): plain declaration so the fragment compiles.
 */
package f0;

public final class e_2 {
    public static final ThreadLocal a = new ThreadLocal();
}
