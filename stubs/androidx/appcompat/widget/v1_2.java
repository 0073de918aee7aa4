/*
 * Stand-in for AndroidX AppCompat's DropDownListView (library internal named only by the uncalled
 * app.menu.MenuPopup): plain declaration so the fragment compiles.
 */
package androidx.appcompat.widget;

public abstract class v1_2 {
}
