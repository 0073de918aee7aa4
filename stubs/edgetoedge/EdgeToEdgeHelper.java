/* Stand-in for AndroidX EdgeToEdge's API 29 part: the system draws no scrim behind the bars. */
package edgetoedge;

import android.view.Window;

public class EdgeToEdgeHelper {

    public static void applyApi29(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
