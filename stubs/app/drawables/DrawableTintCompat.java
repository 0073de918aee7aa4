/*
 * Stand-in for AndroidX DrawableCompat's tint setters (library internal named only by the uncalled
 * app.menu.MenuItemImpl): plain declaration so the fragment compiles.
 */
package app.drawables;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTintCompat {

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
