/* Stand-in for AndroidX SoftwareKeyboardControllerCompat (obfuscated menu.MenuActionListener): holds the view it works on. */
package menu;

import android.view.View;

public class MenuActionListener {
    public final View view;

    public MenuActionListener(View view) {
        this.view = view;
    }
}
