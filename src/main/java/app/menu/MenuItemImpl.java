/*
 * A standalone menu item that only stores what is set on it: titles, icon and tint, shortcuts and
 * state flags, with no submenu or action view. Setters return the item for chaining. Every icon or
 * tint change runs applyIconTint, so a tint set earlier also covers icons set later. Setters for
 * action providers, action views and expand listeners throw UnsupportedOperationException. The id
 * is fixed and the group and order are always 0. The resource-id setters read context, so context
 * must be set first.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.content.DrawableLoader;

import app.drawables.DrawableTintCompat;

import app.supportmenu.SupportMenuItem;

import app.views.SupportActionProvider;

import com.bumptech.glide.c_2;

public final class MenuItemImpl implements SupportMenuItem {

    /**
     * flags bit 1 means checkable, bit 2 checked, bit 16 enabled, and bit 8 hidden. A new item
     * therefore starts visible, disabled and unchecked.
     */
    public int alphabeticModifiers, numericModifiers, flags;
    public char alphabeticShortcut, numericShortcut;
    public Context context;
    public ColorStateList iconTintList;
    public Drawable icon;
    public Intent intent;
    public CharSequence contentDescription, title, titleCondensed, tooltipText;
    public PorterDuff.Mode iconTintMode;
    /**
     * The shown code sets these only to true and never clears them, so once a tint is given it
     * keeps being applied to every later icon.
     */
    public boolean hasIconTint, hasIconTintMode;

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    public final void applyIconTint() {
        if (icon != null) {
            // With no tint list or mode ever set, the icon is left exactly as given.
            if (hasIconTint || hasIconTintMode) {
                // icon is reassigned both before and after mutate so the field ends up holding the
                // mutated drawable. mutate stops the tint from changing other drawables that share
                // its constant state.
                Drawable drawable = c_2.i0(icon);
                icon = drawable;
                drawable = drawable.mutate();
                icon = drawable;
                if (hasIconTint)
                    DrawableTintCompat.setTintList(drawable, iconTintList);
                // icon and drawable are the same object here, so both tint calls act on the one
                // mutated drawable.
                if (hasIconTintMode)
                    DrawableTintCompat.setTintMode(icon, iconTintMode);
            }
        }
    }

    @Override
    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public final CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final Drawable getIcon() {
        return icon;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    @Override
    public final Intent getIntent() {
        return intent;
    }

    @Override
    public final int getItemId() {
        // Every instance reports android.R.id.home as its id, whatever it is used for.
        return android.R.id.home;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public final char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final SupportActionProvider getSupportActionProvider() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public final CharSequence getTooltipText() {
        return tooltipText;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return (flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        return (flags & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // The bit is inverted, so a zero flags value reads as visible.
        return (flags & 8) == 0;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        // Stored in lower case, so 'A' becomes 'a'. Numeric shortcuts are kept as given.
        alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean b) {
        // -2 is every bit except bit 1, so this clears bit 1 and then sets it only if b is true.
        // For example, flags 18 (checked and enabled) become 19.
        flags = (flags & -2) | (b ? 1 : 0);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean b) {
        // -3 clears only bit 2 and leaves checkable, enabled and visibility unchanged.
        flags = (flags & -3) | (b ? 2 : 0);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean b) {
        // -17 clears only bit 16, the enabled bit.
        flags = (flags & -17) | (b ? 16 : 0);
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        icon = drawable;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        iconTintList = colorStateList;
        hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode mode) {
        iconTintMode = mode;
        hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        numericShortcut = c;
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2) {
        numericShortcut = c;
        alphabeticShortcut = Character.toLowerCase(c2);
        return this;
    }

    @Override
    public final void setShowAsAction(int i) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        return this;
    }

    @Override
    public final SupportMenuItem setSupportActionProvider(SupportActionProvider supportActionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        title = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        titleCondensed = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean b) {
        // The bit is inverted: showing the item clears bit 8, and hiding it sets bit 8.
        flags = (flags & -9) | (b ? 0 : 8);
        return this;
    }

    @Override
    public final MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c, int i) {
        alphabeticShortcut = Character.toLowerCase(c);
        // normalizeMetaState folds left- and right-specific meta bits into the general SHIFT, ALT
        // and similar bits before they are stored.
        alphabeticModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final SupportMenuItem setSupportContentDescription(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c, int i) {
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setTitle(int title) {
        // The string is resolved once, when called, and needs a non-null context. Later resource
        // changes do not update the stored title.
        this.title = context.getResources().getString(title);
        return this;
    }

    @Override
    public final SupportMenuItem setSupportTooltipText(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setIcon(int icon) {
        // Loads the drawable through DrawableLoader with the item's context, then reapplies any
        // tint already set.
        this.icon = DrawableLoader.getDrawable(context, icon);
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2, int i, int i2) {
        // The first char and modifier pair go to the numeric shortcut, and the second pair to the
        // alphabetic shortcut in lower case.
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        alphabeticShortcut = Character.toLowerCase(c2);
        alphabeticModifiers = KeyEvent.normalizeMetaState(i2);
        return this;
    }
}
