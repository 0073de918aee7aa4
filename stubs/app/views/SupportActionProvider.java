/*
 * Stand-in for AndroidX ActionProvider (library internal named only by the uncalled
 * app.menu.MenuItemImpl): plain declaration so the fragment compiles.
 */
package app.views;

public abstract class SupportActionProvider {
}
