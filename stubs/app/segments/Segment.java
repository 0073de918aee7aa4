/*
 * Stand-in for a library segment type (library internal named only by the uncalled
 * app.pairs.Triplet): plain declaration so the fragment compiles.
 */
package app.segments;

public class Segment {
}
