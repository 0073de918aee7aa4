/*
 * Stand-in for a library item with a rank (library internal named only by FileComparator's uncalled
 * mode 5): plain declaration so the fragment compiles.
 */
package app.ranking;

public class RankedItem {
    public int rank;
}
