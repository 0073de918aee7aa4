/* Stand-in for AndroidX WindowInsetsControllerCompat.Impl26: adds the light navigation bar flag. */
package viewcompat;

import android.view.View;
import android.view.Window;

import menu.MenuActionListener;

public class ControllerApi26 extends ControllerApi23 {

    public ControllerApi26(Window window, MenuActionListener keyboard) {
        super(window, keyboard);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
