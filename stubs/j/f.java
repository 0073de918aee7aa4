/*
 * Stand-in for AndroidX AppCompat's SupportActionModeWrapper (a framework ActionMode) (library
 * internal named only by MultiRoleHelper's dead action-mode members): plain declaration so the
 * fragment compiles.
 */
package j;

import android.view.ActionMode;

public abstract class f extends ActionMode {
}
