/*
 * Stand-in for Glide's RecyclableBufferedInputStream (library internal named only by
 * MultiRoleHelper's dead Glide members): plain declaration so the fragment compiles.
 */
package d2;

public final class w_2 {
    /** The buffer. */
    public byte[] b;
    /** The mark limit. */
    public int i;
}
