/*
 * Wraps an ElementList and returns a new ElementIterator bound to this collection on every
 * iterator() call.
 */
package collections;

import java.util.Iterator;

public final class ElementCollection implements ElementSource {

    public final ElementList elements;

    public ElementCollection(ElementList elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return new ElementIterator(this);
    }
}
