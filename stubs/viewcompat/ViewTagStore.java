/* Stand-in for AndroidX ViewCompat's static per-view map. */
package viewcompat;

import java.util.WeakHashMap;

public class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
}
