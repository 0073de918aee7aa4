/*
 * Stand-in for AndroidX SoftwareKeyboardControllerCompat (obfuscated menu.MenuActionListener): the
 * keyboard controller of the view handed to the viewcompat controllers. Nothing here shows or hides
 * the keyboard, so it keeps nothing.
 */
package menu;

import android.view.View;

public class MenuActionListener {

    public MenuActionListener(View view) {
    }
}
