/*
 * Stand-in for AndroidX emoji2's glyph checker (a = the paint it measures with, b = a per-thread
 * text builder) (library internal named only by MultiRoleHelper's dead emoji members): plain
 * declaration so the fragment compiles.
 */
package androidx.emoji2.text;

import android.graphics.Paint;

public final class e_2 {
    public static final ThreadLocal b = new ThreadLocal();

    public final Paint a = new Paint();
}
