/*
 * Reads a MaxiCode symbol from a bitmap in a single call to a. It finds the bounding box of all
 * set pixels, samples a 30 by 33 module grid inside that box, and packs the module bits into 144
 * six-bit codewords using the position table in g6.a_2. The c_2 field, shared by all calls, is
 * then run over the codeword blocks. The mode in codeword 0 sets how many bytes are kept, and
 * g6.a_2's helpers turn those bytes into text. Modes 2 and 3 put a postcode, country and service
 * header in front of the message.
 */
package f6;

import qrcode.c_2;

import java.text.DecimalFormat;
import java.util.EnumMap;

import t5.b_2;
import t5.d_2;
import t5.h_2;
import t5.j_2;
import t5.l_2;
import t5.m_2;
import t5.n_2;

public final class a_2 implements j_2 {
    /**
     * Empty point array given to every result, so results carry no point positions.
     */
    public static final n_2[] b = new n_2[0];

    /**
     * One c_2 instance, built with 1, is created with the reader and reused by every call to a.
     */
    public final c_2 a = new c_2(1);

    @Override
    public final l_2 a(k0.a_2 bitmap, EnumMap map) throws b_2, d_2, h_2 {
        z5.b_2 matrix = bitmap.r();
        // bounding box of all set modules
        int left = matrix.b;
        int height = matrix.h;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            int word = 0;
            while (word < matrix.i) {
                // Each int holds 32 pixels, and an all-zero word has nothing to add, so it is
                // skipped.
                int bits = matrix.j[(matrix.i * y) + word];
                if (bits == 0) {
                    word++;
                } else {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // x is the pixel column of the word's bit 0, that is word * 32.
                    int x = word << 5;
                    if (x < left) {
                        int shift = 0;
                        // Shifting left by 31 - shift keeps only bits 0 to shift, so the loop
                        // stops at the lowest set bit, which is the leftmost pixel; bits = 8 (bit
                        // 3) stops at shift 3 and gives column x + 3.
                        while ((bits << (31 - shift)) == 0) {
                            shift++;
                        }
                        if (x + shift < left) {
                            left = x + shift;
                        }
                    }
                    // The word is searched only when its last column could push right further out.
                    if (x + 31 > right) {
                        int shift = 31;
                        // Counting down from bit 31, bits >>> shift first becomes nonzero at the
                        // highest set bit, which is the rightmost pixel of the word.
                        while ((bits >>> shift) == 0) {
                            shift--;
                        }
                        if (x + shift > right) {
                            right = x + shift;
                        }
                    }
                    word++;
                }
            }
        }
        int[] box;
        if (right < left || bottom < top) {
            box = null;
        } else {
            // Box holds left, top, width and height; left 10 and right 99 give a width of 90.
            box = new int[]{left, top, (right - left) + 1, (bottom - top) + 1};
        }
        if (box == null) {
            // A bitmap with no set pixel ends here with h_2.i thrown.
            throw h_2.i;
        }
        int boxLeft = box[0];
        int boxTop = box[1];
        int boxWidth = box[2];
        int boxHeight = box[3];
        // sample the 30x33 module grid; odd rows are shifted by half a module
        int[] rows = new int[33];
        for (int y = 0; y < 33; y++) {
            // Each grid row is sampled at the centre of its 1/33 slice of the box: with height 99,
            // row 0 reads top + 49/33 = top + 1 and row 1 reads top + 148/33 = top + 4.
            int sampleY = (((y * boxHeight) + (boxHeight / 2)) / 33) + boxTop;
            for (int x = 0; x < 30; x++) {
                // Odd rows add half the box width before the division by 30: with width 90, column
                // 0 reads left + 1 on even rows and left + 3 on odd rows.
                if (matrix.b(((((x * boxWidth) + (boxWidth / 2)) + (((y & 1) * boxWidth) / 2)) / 30) + boxLeft, sampleY)) {
                    // Since x < 30, x / 32 is always 0, so a row's 30 samples fit in the single
                    // int rows[y], with column x at bit x.
                    rows[(x / 32) + y] = rows[(x / 32) + y] | (1 << (x & 31));
                }
            }
        }
        c_2 decoder = this.a;
        // map each module to its bit in the 6-bit codewords
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            int[] bitNumbers = g6.a_2.a[y];
            for (int x = 0; x < 30; x++) {
                int bitNumber = bitNumbers[x];
                // A negative table entry marks a module that feeds no codeword.
                if (bitNumber >= 0 && ((rows[(x / 32) + y] >>> (x & 31)) & 1) != 0) {
                    // Bit number n sets bit 5 - n % 6 of codeword n / 6, so codewords fill from
                    // the most significant bit; n = 13 adds 16 to codeword 2.
                    codewords[bitNumber / 6] = (byte) ((1 << (5 - (bitNumber % 6))) | codewords[bitNumber / 6]);
                }
            }
        }
        // This call runs before codeword 0 is read for the mode.
        decoder.a(codewords, 0, 10, 10, 0);
        // The mode is the low four bits of codeword 0; only 2 to 5 are accepted, and any other
        // value throws d_2.a().
        int mode = codewords[0] & 15;
        byte[] data;
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode == 5) {
                decoder.a(codewords, 20, 68, 56, 1);
                decoder.a(codewords, 20, 68, 56, 2);
                data = new byte[78];
            } else {
                throw d_2.a();
            }
        } else {
            decoder.a(codewords, 20, 84, 40, 1);
            decoder.a(codewords, 20, 84, 40, 2);
            data = new byte[94];
        }
        int length = data.length;
        // Data takes codewords 0 to 9 and then codewords from 20 on, skipping 10 to 19: 10 + 84 =
        // 94 bytes in modes 2 to 4, and 10 + 68 = 78 in mode 5.
        System.arraycopy(codewords, 0, data, 0, 10);
        System.arraycopy(codewords, 20, data, 10, length - 10);
        StringBuilder sb = new StringBuilder(144);
        if (mode != 2 && mode != 3) {
            if (mode != 4) {
                if (mode == 5) {
                    // Modes 4 and 5 pass every byte after the first (77 or 93 bytes) to g6.a_2.b.
                    sb.append(g6.a_2.b(data, 1, 77));
                }
            } else {
                sb.append(g6.a_2.b(data, 1, 93));
            }
        } else {
            // Mode 2 holds a numeric postcode, zero-padded to a length read from six bits, at most
            // 10. Mode 3 holds six characters looked up in the first table.
            if (mode == 2 && g6.a_2.a(data, new byte[]{39, 40, 41, 42, 31, 32}) > 10) {
                throw d_2.a();
            }
            // A mode 2 length of 5 with value 1234 gives the pattern 00000 and the text 01234.
            String postcode = mode == 2 ? new DecimalFormat("0000000000".substring(0, g6.a_2.a(data, new byte[]{39, 40, 41, 42, 31, 32}))).format(g6.a_2.a(data, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2})) : String.valueOf(new char[]{g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{39, 40, 41, 42, 31, 32})), g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{33, 34, 35, 36, 25, 26})), g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{27, 28, 29, 30, 19, 20})), g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{21, 22, 23, 24, 13, 14})), g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{15, 16, 17, 18, 7, 8})), g6.a_2.b[0].charAt(g6.a_2.a(data, new byte[]{9, 10, 11, 12, 1, 2}))});
            DecimalFormat decimalFormat = new DecimalFormat("000");
            // Country and service are ten-bit values printed with at least three digits, so 5
            // becomes 005.
            String country = decimalFormat.format(g6.a_2.a(data, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = decimalFormat.format(g6.a_2.a(data, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            // In modes 2 and 3 the free message starts at data index 10, after the structured
            // fields.
            sb.append(g6.a_2.b(data, 10, 84));
            String message = sb.toString();
            // When the message opens with the seven characters [)>, RS, 01, GS, the header goes in
            // at index 9, after that prefix and the two characters that follow it; otherwise the
            // header leads the text. GS (char 29) ends each header field.
            if (message.startsWith("[)>\u001e01\u001d")) {
                sb.insert(9, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
            } else {
                sb.insert(0, postcode + (char) 29 + country + (char) 29 + service + (char) 29);
            }
        }
        String text = sb.toString();
        String level = String.valueOf(mode);
        // The mode number is attached to the result as its error correction level.
        l_2 result = new l_2(text, data, b, t5.a_2.MAXICODE);
        if (level != null) {
            result.b(m_2.ERROR_CORRECTION_LEVEL, level);
        }
        return result;
    }

    @Override
    public final void b() {
    }
}
