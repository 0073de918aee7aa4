/*
 * Stand-in for ZXing's Result (library internal named only by the uncalled MaxiCode reader f6.a_2):
 * plain declaration so the fragment compiles.
 */
package t5;

public final class l_2 {
    public l_2(String text, byte[] rawBytes, n_2[] points, a_2 format) {
    }

    public void b(m_2 type, Object value) {
    }
}
