/* Stand-in for AndroidX ViewCompat's window-insets part: setOnApplyWindowInsetsListener. */
package viewcompat;

import android.view.View;

import insets.InsetsListener;

public class ViewElevationHelper {

    public static void setInsetsListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
