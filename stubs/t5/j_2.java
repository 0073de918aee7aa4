/*
 * Stand-in for ZXing's Reader interface (library internal named only by the uncalled MaxiCode
 * reader f6.a_2): plain declaration so the fragment compiles.
 */
package t5;

import java.util.EnumMap;

public interface j_2 {

    l_2 a(k0.a_2 image, EnumMap hints) throws b_2, d_2, h_2;

    void b();
}
