/*
 * Stand-in for AndroidX AppCompatResources/ContextCompat.getDrawable (library internal named only
 * by the uncalled app.menu.MenuItemImpl): plain declaration so the fragment compiles.
 */
package app.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
