/*
 * Checkbox that can tint its button from theme colors. When the flag is turned on, it builds a
 * four-state tint from the activated, on-surface and surface theme attributes, caches it and
 * applies it; when turned off, it clears the button tint. onAttachedToWindow reapplies the theme
 * tint if the flag is on but no tint is present.
 */
package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.R;

import compat.CompatCompoundButton;

import themecolors.ThemeColors;

import tints.ButtonTints;

public final class ThemedCheckBox extends CompatCompoundButton {
    /**
     * Each row pairs with the same index of the colors array. A negative attribute means that
     * state must be absent, and ColorStateList uses the first row that matches.
     */
    public static final int[][] TINT_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and reused, so the theme colors read on first use stay in effect afterward.
        if (materialTintList == null) {
            int[] colors = new int[4];
            int activated = ThemeColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = ThemeColors.getColor(this, statussaver.statusdownloader.downloadstatus.savestatus.R.attr.colorOnSurface);
            int surface = ThemeColors.getColor(this, statussaver.statusdownloader.downloadstatus.savestatus.R.attr.colorSurface);
            // Enabled and checked uses the activated color at 1.0 over surface, enabled and
            // unchecked uses on-surface at 0.54, and both disabled rows use on-surface at 0.38.
            colors[0] = ThemeColors.layer(surface, 1.0f, activated);
            colors[1] = ThemeColors.layer(surface, 0.54f, onSurface);
            colors[2] = ThemeColors.layer(surface, 0.38f, onSurface);
            colors[3] = ThemeColors.layer(surface, 0.38f, onSurface);
            materialTintList = new ColorStateList(TINT_STATES, colors);
        }
        return materialTintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when no button tint is present, so a tint set elsewhere is kept.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTints.setButtonTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
