/*
 * Stand-in for ZXing's ResultMetadataType (library internal named only by the uncalled MaxiCode
 * reader f6.a_2): plain declaration so the fragment compiles.
 */
package t5;

public enum m_2 {
    ERROR_CORRECTION_LEVEL
}
