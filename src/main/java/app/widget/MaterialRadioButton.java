/*
 * A radio button that can take its button tint from the Material theme. The constructor wraps the
 * context with a theme overlay, reads the styled attributes, applies any explicit tint from XML
 * and records whether theme colors are wanted; onAttachedToWindow then applies the theme tint only
 * if no tint is set yet. The theme tint list is built once on first use and cached in tintList,
 * and setUseMaterialThemeColors switches the button between that list and no tint.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.R.styleable;
import com.velbelix.malanovel.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * State sets in the same order as the colors built in getMaterialThemeColorsTintList: enabled
     * checked, enabled unchecked, disabled checked, disabled unchecked; a negated attribute id
     * means that state must be absent.
     */
    public static final int[][] ENABLED_STATES = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Cached theme tint list, null until first requested and reused after that.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(final Context context, final AttributeSet attrs) {
                // The context is wrapped first so the overlay's theme attributes are in effect for
                // the superclass and for the attribute read below.
                super(
                                        MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
                // getContext returns the wrapped context, so the attributes resolve against the
                // overlay theme.
                final Context theme = this.getContext();
        final TypedArray a =
                                        ThemeEnforcement.obtainStyledAttributes(
                                                                                theme,
                                                attrs,
                                                styleable.MaterialRadioButton,
                                                R.attr.radioButtonStyle,
                                                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // buttonTint holds an explicit button tint from XML. A tint set here stops onAttachedToWindow
        // from applying the theme colors.
        if (a.hasValue(styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(theme, a, styleable.MaterialRadioButton_buttonTint));
        }

        // useMaterialThemeColors defaults to false when absent.
        this.useMaterialThemeColors = a.getBoolean(styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycled only after both reads; the TypedArray must not be read afterwards.
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred until attach: the theme tint is applied only when requested and no tint exists,
        // so an explicit buttonTint from XML wins.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Colors are resolved from theme attributes on the view's context at the first call only.
        if (this.tintList == null) {
            final int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            final int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            final int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            final int[][] enabledStates = ENABLED_STATES;
            final int[] colors = new int[this.ENABLED_STATES.length];
            final byte firstIndex = 0;
            // Each entry layers a color over colorSurface at an alpha: enabled checked takes
            // colorControlActivated at 1.0, enabled unchecked colorOnSurface at 0.54, and both
            // disabled states colorOnSurface at 0.38.
            int disabledCheckedCompositeColor = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
            colors[firstIndex] = disabledCheckedCompositeColor;
            disabledCheckedCompositeColor = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[1] = disabledCheckedCompositeColor;
            disabledCheckedCompositeColor = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[2] = disabledCheckedCompositeColor;
            disabledCheckedCompositeColor = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = disabledCheckedCompositeColor;
            this.tintList = new ColorStateList(enabledStates, colors);
        }

        return this.tintList;
    }

    public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null but keeps the cached list, so turning theme colors
        // back on reuses it.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
    }

}
