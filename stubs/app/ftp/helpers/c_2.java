/*
 * Stand-in for AndroidX emoji2's EmojiEditableFactory (library internal named only by
 * MultiRoleHelper's dead EditText constructor): plain declaration so the fragment compiles. a = the
 * lock, b = the one factory, c = DynamicLayout's ChangeWatcher class when found.
 */
package app.ftp.helpers;

import android.text.Editable;

public final class c_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static c_2 b;
    public static Class c;
}
