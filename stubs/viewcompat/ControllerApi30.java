/* Stand-in for AndroidX WindowInsetsControllerCompat.Impl30: light bars through the WindowInsetsController. */
package viewcompat;

import android.view.Window;
import android.view.WindowInsetsController;

import menu.MenuActionListener;
import utils.AppUtils;

public class ControllerApi30 extends AppUtils {
    public final WindowInsetsController controller;
    public Window window;

    /** keyboard is the keyboard controller of the real class; nothing here shows or hides it. */
    public ControllerApi30(WindowInsetsController controller, MenuActionListener keyboard) {
        this.controller = controller;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
