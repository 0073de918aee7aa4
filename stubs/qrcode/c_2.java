/*
 * Stand-in for the MaxiCode reader's Reed-Solomon error corrector (library internal named only by
 * the uncalled MaxiCode reader f6.a_2): plain declaration so the fragment compiles. It corrects
 * nothing: the codewords are left as read.
 */
package qrcode;

public final class c_2 {
    private final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public void a(byte[] codewords, int start, int dataCount, int ecCount, int mode) {
    }
}
