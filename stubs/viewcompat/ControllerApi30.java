/* Stand-in for AndroidX WindowInsetsControllerCompat.Impl30: light bars through the WindowInsetsController. */
package viewcompat;

import android.view.Window;
import android.view.WindowInsetsController;

import menu.MenuActionListener;
import utils.AppUtils;

public class ControllerApi30 extends AppUtils {
    public final WindowInsetsController controller;
    public final MenuActionListener keyboard;
    public Window window;

    public ControllerApi30(WindowInsetsController controller, MenuActionListener keyboard) {
        this.controller = controller;
        this.keyboard = keyboard;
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
