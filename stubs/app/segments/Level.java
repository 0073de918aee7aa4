/*
 * Stand-in for a library level type (library internal named only by the uncalled app.pairs.Triplet,
 * which prints value): plain declaration so the fragment compiles.
 */
package app.segments;

public class Level {
    public int value;
}
