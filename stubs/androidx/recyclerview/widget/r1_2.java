/*
 * Stand-in for AndroidX RecyclerView's ViewInfoStore.InfoRecord and its pool d (library internal
 * named only by MultiRoleHelper's dead RecyclerView members): plain declaration so the fragment
 * compiles.
 */
package androidx.recyclerview.widget;

import java.util.ArrayDeque;

/** a = flags, b = pre-layout info, c = post-layout info. */
public final class r1_2 {
    public static final Pool d = new Pool();

    public int a;
    public k0_2 b;
    public k0_2 c;

    /** A record from the pool, or a new one. */
    public static r1_2 a() {
        r1_2 record = d.records.poll();
        return record != null ? record : new r1_2();
    }

    /** The pool of cleared records. */
    public static final class Pool {
        final ArrayDeque<r1_2> records = new ArrayDeque<>();

        /** Gives a cleared record back. */
        public void c(r1_2 record) {
            records.push(record);
        }
    }
}
