/*
 * Stand-in for AndroidX LinearLayoutManager (not usable here: the served archive needs the Android
 * Gradle plugin). The RecyclerView stand-in always lays its items out in a vertical list.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
