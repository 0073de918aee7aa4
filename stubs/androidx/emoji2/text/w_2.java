/*
 * Stand-in for AndroidX emoji2's EmojiSpan (library internal named only by MultiRoleHelper's dead
 * emoji members): plain declaration so the fragment compiles.
 */
package androidx.emoji2.text;

public abstract class w_2 {
}
