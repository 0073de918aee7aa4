/* Stand-in for AndroidX WindowInsetsControllerCompat.Impl below API 23: no light bars there. */
package viewcompat;

import android.view.View;
import android.view.Window;

import menu.MenuActionListener;
import utils.AppUtils;

public class ControllerBase extends AppUtils {
    public final Window window;

    /** keyboard is the keyboard controller of the real class; nothing here shows or hides it. */
    public ControllerBase(Window window, MenuActionListener keyboard) {
        this.window = window;
    }

    /** Sets or clears one system-UI flag of the window's decor view. */
    protected void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? vis | flag : vis & ~flag);
    }
}
