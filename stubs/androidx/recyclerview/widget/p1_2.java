/*
 * Stand-in for AndroidX RecyclerView's ViewBoundsCheck.BoundFlags (library internal named only by
 * MultiRoleHelper's dead RecyclerView members): plain declaration so the fragment compiles.
 */
package androidx.recyclerview.widget;

/**
 * b holds the wanted relations, four bits each: child start against parent start (bits 0-3),
 * child start against parent end (4-7), child end against parent start (8-11), child end against
 * parent end (12-15); in each, 1 = greater, 2 = equal, 4 = less. c, d are the parent's start and
 * end, e, f the child's.
 */
public final class p1_2 {
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;

    /** Whether every relation asked for in b holds. */
    public boolean a() {
        return matches(e, c, 0) && matches(e, d, 4) && matches(f, c, 8) && matches(f, d, 12);
    }

    private boolean matches(int x, int y, int shift) {
        int wanted = (b >> shift) & 7;
        int actual = x > y ? 1 : x == y ? 2 : 4;
        return wanted == 0 || (wanted & actual) != 0;
    }
}
