/*
 * Stand-in for AndroidX AppCompat's ActionMode (library internal named only by MultiRoleHelper's
 * dead action-mode members): plain declaration so the fragment compiles.
 */
package j;

public abstract class a_2 {
}
