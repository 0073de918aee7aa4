/*
 * Stand-in for AndroidX PaintCompat (a = hasGlyph) (library internal named only by
 * MultiRoleHelper's dead emoji members): plain declaration so the fragment compiles.
 */
package f0;

import android.graphics.Paint;

public final class d_2 {

    public static boolean a(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
