/*
 * Stand-in for the library iterator of collections.ElementCollection (library internal named only
 * by the uncalled collections.ElementCollection): plain declaration so the fragment compiles. An
 * ElementList holds no elements of its own, so there is nothing to iterate.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator {
    public ElementIterator(ElementCollection collection) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
