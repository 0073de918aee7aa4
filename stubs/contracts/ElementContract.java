/*
 * Stand-in for a library interface of collections.ElementList (library internal named only by the
 * uncalled collections.ElementList): plain declaration so the fragment compiles.
 */
package contracts;

public interface ElementContract {
}
