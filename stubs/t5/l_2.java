/*
 * Stand-in for ZXing's Result (library internal named only by the uncalled MaxiCode reader f6.a_2):
 * plain declaration so the fragment compiles. It keeps what it is given.
 */
package t5;

import java.util.EnumMap;

public final class l_2 {
    private final String text;
    private final byte[] rawBytes;
    private final n_2[] points;
    private final a_2 format;
    private final EnumMap<m_2, Object> metadata = new EnumMap<>(m_2.class);

    public l_2(String text, byte[] rawBytes, n_2[] points, a_2 format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = points;
        this.format = format;
    }

    public void b(m_2 type, Object value) {
        metadata.put(type, value);
    }
}
