/*
 * Stand-in for ZXing's DataMatrix ECBlocks (library internal named only by the uncalled table
 * qrcode.VersionSpec): plain declaration so the fragment compiles. b = error-correction codewords
 * per block, h = the k0_2 block groups.
 */
package androidx.appcompat.app;

import androidx.recyclerview.widget.k0_2;

public final class h_2 {
    public int b;
    public Object h;

    public h_2(int ecCodewords, k0_2... blocks) {
        this.b = ecCodewords;
        this.h = blocks;
    }
}
