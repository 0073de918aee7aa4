/*
 * Pairs an index with its own copy of a list. Equality and hash use the items only, so two
 * instances with different indexes but equal items compare equal.
 */
package app.pairs;

import java.util.ArrayList;

public final class IndexedList {

    public final ArrayList items;
    public final int index;

    public IndexedList(int index, ArrayList items) {
        this.items = new ArrayList(items);
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IndexedList) {
            IndexedList other = (IndexedList) o;
            if (items.equals(other.items))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the hash consistent with equals.
        return items.hashCode() ^ Boolean.FALSE.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
