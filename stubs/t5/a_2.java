/*
 * Stand-in for ZXing's BarcodeFormat (library internal named only by the uncalled MaxiCode reader
 * f6.a_2): plain declaration so the fragment compiles.
 */
package t5;

public enum a_2 {
    MAXICODE
}
