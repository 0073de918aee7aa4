/*
 * Stand-in for ZXing's NotFoundException (library internal named only by the uncalled MaxiCode
 * reader f6.a_2 and MultiRoleHelper's dead ZXing members): plain declaration so the fragments
 * compile.
 */
package t5;

public final class h_2 extends Exception {
    public static final h_2 i = new h_2();
}
