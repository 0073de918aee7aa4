/*
 * Stand-in for AndroidX ViewCompat.getElevation (library internal named only by FileComparator's
 * uncalled default mode): plain declaration so the fragment compiles.
 */
package app.views;

import android.view.View;

public final class ViewElevationHelper {

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
