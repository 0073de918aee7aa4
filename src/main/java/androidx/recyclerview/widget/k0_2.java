package androidx.recyclerview.widget;

import android.graphics.Color;

/**
 * Several roles; the constructor picks one. new() and new(1): a colour pair, b the background and
 * c the text colour (light grey on black text until set).
 */
public final class k0_2 {
    public int b;
    public int c;

    public k0_2() {
        this(1);
    }

    public k0_2(int kind) {
        b = Color.LTGRAY;
        c = Color.BLACK;
    }

    /**
     * Dead role, named only by the uncalled table qrcode.VersionSpec (ZXing DataMatrix ECB): b
     * blocks of c data codewords each.
     */
    public k0_2(int count, int dataCodewords, int kind) {
        b = count;
        c = dataCodewords;
    }
}
