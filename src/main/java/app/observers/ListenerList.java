/*
 * Serializable, iterable holder of listeners backed by a copy-on-write list. Iteration sees a
 * snapshot that concurrent adds or removals cannot disturb.
 */
package app.observers;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList implements Serializable, Iterable {

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    @Override
    public final Iterator iterator() {
        return listeners.iterator();
    }
}
