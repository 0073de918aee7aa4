/*
 * Stand-in for AndroidX emoji2's EmojiMetadata (c = glyph check: 0 not yet, 1 missing, 2 present)
 * (library internal named only by MultiRoleHelper's dead emoji members): plain declaration so the
 * fragment compiles.
 */
package androidx.emoji2.text;

import n0.e0_2;

public abstract class p_2 {
    public int c;

    /** The metadata table of this emoji. */
    public abstract e0_2 b();
}
