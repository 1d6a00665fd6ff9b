/*
 * Standalone android.view.MenuItem, declared as p0.a_2, that keeps its state in public fields and
 * returns itself from setters so calls can chain. The checkable, checked, hidden and enabled
 * states share one flags bitmask. Item id, group and order are fixed. There are no sub-menus or
 * action views, and setters for action views, action providers and expand listeners throw
 * UnsupportedOperationException. Icon, tint-list and tint-mode setters all finish in
 * applyIconTint, so a tint set before or after the icon still reaches it.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.KeyEvent;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements p0.a_2 {
    public CharSequence title;
    public CharSequence titleCondensed;
    public Intent intent;
    public char alphabeticShortcut;
    public char numericShortcut;
    public int numericModifiers;
    public int alphabeticModifiers;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public ColorStateList iconTintList;
    /**
     * Set once a tint list is given, even a null one, so applyIconTint applies it.
     */
    public boolean hasIconTint;
    public android.graphics.PorterDuff.Mode iconTintMode;
    public boolean hasIconTintMode;
    public Drawable icon;
    /**
     * Needed only by the resource-id overloads of setTitle and setIcon; those throw if it is null.
     */
    public Context context;
    /**
     * Bit 1 means checkable, 2 checked, 8 hidden and 16 enabled. The starting value 0 gives an
     * item that is not checkable, not checked, visible and disabled.
     */
    public int flags;

    public final boolean collapseActionView() {
        return false;
    }

    public final boolean expandActionView() {
        return false;
    }

    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    public final View getActionView() {
        return null;
    }

    public final int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    public final char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    public final CharSequence getContentDescription() {
        return contentDescription;
    }

    public final int getGroupId() {
        return 0;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final ColorStateList getIconTintList() {
        return iconTintList;
    }

    public final android.graphics.PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    public final Intent getIntent() {
        return intent;
    }

    public final int getItemId() {
        // Every instance reports android.R.id.home whatever else is set.
        return android.R.id.home;
    }

    public final android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    public final int getNumericModifiers() {
        return numericModifiers;
    }

    public final char getNumericShortcut() {
        return numericShortcut;
    }

    public final int getOrder() {
        return 0;
    }

    public final SubMenu getSubMenu() {
        return null;
    }

    public final CharSequence getTitle() {
        return title;
    }

    public final CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        CharSequence titleCondensed = this.titleCondensed;
        if (titleCondensed != null) {
            return titleCondensed;
        }
        return title;
    }

    public final CharSequence getTooltipText() {
        return tooltipText;
    }

    public final boolean hasSubMenu() {
        return false;
    }

    public final boolean isActionViewExpanded() {
        return false;
    }

    public final boolean isCheckable() {
        return (flags & 1) != 0;
    }

    public final boolean isChecked() {
        return (flags & 2) != 0;
    }

    public final boolean isEnabled() {
        return (flags & 16) != 0;
    }

    public final boolean isVisible() {
        // Bit 8 is inverted: set means hidden.
        return (flags & 8) == 0;
    }

    public final android.view.MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    public final android.view.MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    public final android.view.MenuItem setAlphabeticShortcut(char c) {
        // Stored in lower case, so 'S' and 's' both become 's'.
        alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    public final android.view.MenuItem setCheckable(boolean z) {
        // -2 is ~1, so only bit 1 is cleared before being set from z. Example: flags 19 (16|2|1)
        // with false gives 18.
        flags = (flags & -2) | (z ? 1 : 0);
        return this;
    }

    public final android.view.MenuItem setChecked(boolean z) {
        // -3 is ~2 and clears only the checked bit.
        flags = (flags & -3) | (z ? 2 : 0);
        return this;
    }

    public final android.view.MenuItem setContentDescription(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }

    public final android.view.MenuItem setEnabled(boolean z) {
        // -17 is ~16 and clears only the enabled bit.
        flags = (flags & -17) | (z ? 16 : 0);
        return this;
    }

    public final android.view.MenuItem setIcon(Drawable drawable) {
        icon = drawable;
        // Re-applies any tint already set to the new drawable.
        applyIconTint();
        return this;
    }

    public final android.view.MenuItem setIconTintList(ColorStateList colorStateList) {
        iconTintList = colorStateList;
        hasIconTint = true;
        applyIconTint();
        return this;
    }

    public final android.view.MenuItem setIconTintMode(android.graphics.PorterDuff.Mode mode) {
        iconTintMode = mode;
        hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    public final android.view.MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public final android.view.MenuItem setNumericShortcut(char c) {
        numericShortcut = c;
        return this;
    }

    public final android.view.MenuItem setOnActionExpandListener(
            android.view.MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * The listener is ignored and never stored, so clicks reach no listener through this item.
     */
    public final android.view.MenuItem setOnMenuItemClickListener(
            android.view.MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    public final android.view.MenuItem setShortcut(char c, char c2) {
        numericShortcut = c;
        alphabeticShortcut = Character.toLowerCase(c2);
        return this;
    }

    /**
     * No-op, as is setShowAsActionFlags.
     */
    public final void setShowAsAction(int i) {
    }

    public final android.view.MenuItem setShowAsActionFlags(int i) {
        return this;
    }

    public final android.view.MenuItem setTitle(CharSequence charSequence) {
        title = charSequence;
        return this;
    }

    public final android.view.MenuItem setTitleCondensed(CharSequence charSequence) {
        titleCondensed = charSequence;
        return this;
    }

    public final android.view.MenuItem setTooltipText(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    public final android.view.MenuItem setVisible(boolean z) {
        // -9 is ~8. true leaves bit 8 clear, false sets it. Example: flags 24 with true gives 16.
        flags = (flags & -9) | (z ? 0 : 8);
        return this;
    }

    public final android.view.MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    public final android.view.MenuItem setAlphabeticShortcut(char c, int i) {
        alphabeticShortcut = Character.toLowerCase(c);
        // normalizeMetaState folds side-specific modifier bits into the general ones, for example
        // left shift into META_SHIFT_ON.
        alphabeticModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    /**
     * Same as setContentDescription but typed as p0.a_2.
     */
    public final p0.a_2 setContentDescription_2(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }

    public final android.view.MenuItem setNumericShortcut(char c, int i) {
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    public final android.view.MenuItem setTitle(int i) {
        // Resolves the string resource through context.
        title = context.getResources().getString(i);
        return this;
    }

    public final p0.a_2 setTooltipText_2(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    /**
     * a always throws, and b always returns null.
     */
    public final p0.a_2 a(v0.c_2 actionProvider) {
        throw new UnsupportedOperationException();
    }

    public final v0.c_2 b() {
        return null;
    }

    public final android.view.MenuItem setIcon(int i) {
        // Loads the drawable through context, then re-applies any stored tint.
        icon = context.getDrawable(i);
        applyIconTint();
        return this;
    }

    public final android.view.MenuItem setShortcut(char c, char c2, int i, int i2) {
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        alphabeticShortcut = Character.toLowerCase(c2);
        alphabeticModifiers = KeyEvent.normalizeMetaState(i2);
        return this;
    }

    /**
     * Mutates the drawable before tinting so the tint does not leak into other drawables sharing
     * its state, and keeps the mutated copy as icon. Does nothing until there is both an icon and
     * a tint list or mode.
     */
    public final void applyIconTint() {
        Drawable drawable = icon;
        if (drawable != null) {
            if (hasIconTint || hasIconTintMode) {
                Drawable mutate = drawable.mutate();
                icon = mutate;
                if (hasIconTint) {
                    mutate.setTintList(iconTintList);
                }
                if (hasIconTintMode) {
                    icon.setTintMode(iconTintMode);
                }
            }
        }
    }
}
