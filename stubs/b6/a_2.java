/*
 * Stand-in for ZXing's GenericGF Galois field (library internal named only by MultiRoleHelper's
 * dead polynomial members): plain declaration so the fragment compiles. Nothing builds a field, so
 * h stays null.
 */
package b6;

import app.ftp.helpers.MultiRoleHelper;

public final class a_2 {
    public static a_2 h;
    /** Logarithm of each non-zero element (index = element). */
    public int[] b;
    /** The zero polynomial. */
    public MultiRoleHelper c;

    /** Product of two field elements through the logarithm table. */
    public int b(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        int power = (b[x] + b[y]) % (b.length - 1);
        for (int element = 1; element < b.length; element++) {
            if (b[element] == power) {
                return element;
            }
        }
        throw new IllegalArgumentException();
    }
}
