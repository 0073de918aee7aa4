/*
 * Stand-in for ZXing's WhiteRectangleDetector (library internal named only by MultiRoleHelper's
 * dead ZXing constructor): plain declaration so the fragment compiles.
 */
package a6;

public final class a_2 {
    public a_2(z5.b_2 image) {
    }
}
