/*
 * Stand-in for ZXing's ResultPoint (library internal named only by the uncalled MaxiCode reader and
 * MultiRoleHelper's dead ZXing members): plain declaration so the fragments compile.
 */
package t5;

public final class n_2 {
    public final float a;
    public final float b;

    public n_2(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
