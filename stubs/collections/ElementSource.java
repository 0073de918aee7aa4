/*
 * Stand-in for the library interface of collections.ElementCollection (library internal named only
 * by the uncalled collections.ElementCollection, which implements it): plain declaration so the
 * fragment compiles.
 */
package collections;

import java.util.Iterator;

public interface ElementSource {

    Iterator iterator();
}
