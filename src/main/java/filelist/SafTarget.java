/*
 * Pairs a k0.a_2 document with a name and has no behaviour of its own.
 */
package filelist;

import k0.a_2;

public final class SafTarget {
    public a_2 document;
    public String name;
}
