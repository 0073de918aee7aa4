/*
 * Stand-in for AndroidX SimpleArrayMap (library internal named only by MultiRoleHelper's dead
 * RecyclerView and action-mode members): plain declaration so the fragment compiles. Keys and
 * values side by side, looked up by equals.
 */
package p;

import java.util.ArrayList;

public final class k_2 {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    /** Index of key, or -1. */
    public int e(Object key) {
        return keys.indexOf(key);
    }

    /** Value at index. */
    public Object l(int index) {
        return values.get(index);
    }

    /** Removes the entry at index. */
    public void j(int index) {
        keys.remove(index);
        values.remove(index);
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = e(key);
        return index >= 0 ? values.get(index) : defaultValue;
    }

    public Object put(Object key, Object value) {
        int index = e(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object remove(Object key) {
        int index = e(key);
        if (index < 0) {
            return null;
        }
        Object value = values.get(index);
        j(index);
        return value;
    }
}
