/*
 * Stand-in for ZXing's ChecksumException (library internal named only by the uncalled MaxiCode
 * reader f6.a_2): plain declaration so the fragment compiles.
 */
package t5;

public final class b_2 extends Exception {
}
