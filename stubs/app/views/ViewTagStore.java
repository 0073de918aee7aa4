/*
 * Stand-in for AndroidX ViewCompat's per-view map (library internal named only by FileComparator's
 * uncalled default mode): plain declaration so the fragment compiles.
 */
package app.views;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static WeakHashMap viewMap = new WeakHashMap();
}
