/* Stand-in for AndroidX WindowInsetsControllerCompat.Impl23: light status bar by system-UI flag. */
package viewcompat;

import android.view.View;
import android.view.Window;

import menu.MenuActionListener;

public class ControllerApi23 extends ControllerBase {

    public ControllerApi23(Window window, MenuActionListener keyboard) {
        super(window, keyboard);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }
}
