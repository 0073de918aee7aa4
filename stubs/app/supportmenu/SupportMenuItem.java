/*
 * Stand-in for AndroidX SupportMenuItem (library internal named only by the uncalled
 * app.menu.MenuItemImpl, which implements it): plain declaration so the fragment compiles.
 */
package app.supportmenu;

import android.view.MenuItem;

import app.views.SupportActionProvider;

public interface SupportMenuItem extends MenuItem {

    SupportActionProvider getSupportActionProvider();

    SupportMenuItem setSupportActionProvider(SupportActionProvider provider);

    SupportMenuItem setSupportContentDescription(CharSequence contentDescription);

    SupportMenuItem setSupportTooltipText(CharSequence tooltipText);
}
