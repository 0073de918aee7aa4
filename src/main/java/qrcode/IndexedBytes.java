/*
 * Holds a byte array reference paired with an int index, both final.
 */
package qrcode;

public final class IndexedBytes {
    public final byte[] bytes;
    public final int index;

    public IndexedBytes(byte[] bytes, int index) {
        this.index = index;
        this.bytes = bytes;
    }

}
