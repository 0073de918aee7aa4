/*
 * Stand-in for the library base class of collections.ElementList (library internal named only by
 * the uncalled collections.ElementList): plain declaration so the fragment compiles.
 */
package base;

public class ElementBase {
}
