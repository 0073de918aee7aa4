/*
 * Stand-in for AndroidX DividerItemDecoration (obfuscated k_2; not usable here: the served archive
 * needs the Android Gradle plugin). a is the divider drawn between the items of a RecyclerView.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class k_2 {
    public Drawable a;

    public k_2(Context context) {
    }
}
