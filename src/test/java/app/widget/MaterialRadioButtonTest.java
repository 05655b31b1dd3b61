/*
 * Builds MaterialRadioButton from Robolectric attribute sets inside a TestActivity and reads back
 * its button tint. With useMaterialThemeColors on, the tint is a four-state list taken from the
 * theme. An explicit buttonTint in the XML wins over it. Switching the theme colours off
 * afterwards leaves no tint at all.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.R.attr;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    /**
     * Adds the button to the activity's content frame, so every check sees it as it is once
     * attached to a live layout.
     */
    private static MaterialRadioButton attached(AttributeSetBuilder attrs) {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MaterialRadioButton button = new MaterialRadioButton(activity, attrs.build());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button);
        return button;
    }

    @Test
    public void themeColorsTintTheFourStates() {
        ColorStateList tint = attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")).getButtonTintList();

        // colorAccent at full strength; colorOnSurface (black) over colorSurface (white) at 54% and 38%.
        assertEquals(0xFFFF4081, tint.getColorForState(new int[]{attr.state_enabled, attr.state_checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[]{attr.state_enabled}, 0));
        // Disabled states get one colour whether checked or not, and the empty state set falls
        // back to that same colour.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{attr.state_checked}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{}, 0));
    }

    @Test
    public void anXmlTintWinsOverThemeColorsAndTurningThemOffClearsTheTint() {
        MaterialRadioButton button = attached(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "@color/colorPrimary"));
        // The XML colour resource becomes the tint's default colour, in place of the theme-derived
        // list.
        assertEquals(0xFF3F51B5, button.getButtonTintList().getDefaultColor());

        // Turning the option off clears the tint completely instead of restoring the XML value.
        button.setUseMaterialThemeColors(false);
        assertNull(button.getButtonTintList());
    }
}
