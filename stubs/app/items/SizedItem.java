/*
 * Stand-in for a library item with a size (library internal named only by FileComparator's uncalled
 * mode 7): plain declaration so the fragment compiles.
 */
package app.items;

public class SizedItem {
    public int size;
}
