/*
 * Stand-in for ZXing's FormatException (library internal named only by the uncalled MaxiCode reader
 * f6.a_2): plain declaration so the fragment compiles.
 */
package t5;

public final class d_2 extends Exception {

    public static d_2 a() {
        return new d_2();
    }
}
