/*
 * Stand-in for ZXing's MaxiCode tables and bit reader (library internal named only by the uncalled
 * MaxiCode reader f6.a_2): plain declaration so the fragment compiles. The stand-in carries no
 * MaxiCode tables (a and b are empty), so a read through it fails.
 */
package g6;

public final class a_2 {
    /** Per module row, the codeword bit number of each module (negative: none). */
    public static final int[][] a = new int[0][];
    /** The character sets, indexed by 6-bit codeword value. */
    public static final String[] b = new String[0];

    /**
     * Reads the given 1-based bit numbers of the 6-bit codewords, most significant bit first,
     * into one value.
     */
    public static int a(byte[] codewords, byte[] bitNumbers) {
        int value = 0;
        for (int k = 0; k < bitNumbers.length; k++) {
            int bit = bitNumbers[k] - 1;
            if ((codewords[bit / 6] & (1 << (5 - (bit % 6)))) != 0) {
                value |= 1 << ((bitNumbers.length - k) - 1);
            }
        }
        return value;
    }

    /** Maps count codewords from start through the first character set. */
    public static String b(byte[] codewords, int start, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int k = start; k < start + count; k++) {
            sb.append(b[0].charAt(codewords[k] & 63));
        }
        return sb.toString();
    }
}
