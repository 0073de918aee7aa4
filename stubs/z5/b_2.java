/*
 * Stand-in for ZXing's BitMatrix (library internal named only by the uncalled MaxiCode reader
 * f6.a_2 and MultiRoleHelper's dead ZXing members): plain declaration so the fragments compile.
 * Rows of i ints, 32 pixels to an int, lowest bit first.
 */
package z5;

public class b_2 {
    /** Width in pixels. */
    public int b;
    /** Height in pixels. */
    public int h;
    /** Ints per row. */
    public int i;
    public int[] j;

    /** Whether the pixel at (x, y) is set. */
    public boolean b(int x, int y) {
        return ((j[(y * i) + (x >> 5)] >>> (x & 31)) & 1) != 0;
    }
}
