/*
 * Stand-in for AndroidX LongSparseArray (library internal named only by MultiRoleHelper's dead
 * RecyclerView members): plain declaration so the fragment compiles. i = the values, a removed one
 * replaced by the marker k; b = some are so marked.
 */
package p;

public final class e_2 {
    public static final Object k = new Object();

    public boolean b;
    public Object[] i = new Object[0];

    /** Number of values. */
    public int g() {
        return i.length;
    }

    /** Value at index. */
    public Object h(int index) {
        return i[index];
    }
}
