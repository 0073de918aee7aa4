/*
 * Stand-in for AndroidX AppCompat's MenuBuilder (a Menu) (library internal named only by
 * MultiRoleHelper's dead action-mode members): plain declaration so the fragment compiles.
 */
package k;

import android.view.Menu;

public abstract class k_2 implements Menu {
}
