/*
 * Verifies that the custom light text view in the settings rows uses the Roboto-Light asset. It
 * compares rendered text widths rather than Typeface identity. Native graphics mode is enabled so
 * Paint measures with real font data.
 */
package com.velbelix.malanovel.customfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTextViewRobotoLightTest {
    /**
     * Width of a fixed string at text size 40. Two typefaces giving the same width here are
     * treated as the same font.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText("Rate this app");
    }

    @Test
    public void settingsRowLabelsUseTheFontAsset() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_setting, null);
        // The label is the first child of the ll_1 row inflated from fragment_setting.
        MyTextView_Roboto_Light label = (MyTextView_Roboto_Light) ((ViewGroup) rows.findViewById(R.id.ll_1)).getChildAt(0);

        Typeface asset = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        assertEquals(width(asset), width(label.getTypeface()), 0.01f);
        // The label must differ from the default typeface by more than 0.5. Otherwise a silent
        // fallback to the default font would pass the first check only if the widths happened to
        // match.
        assertNotEquals(width(Typeface.DEFAULT), width(label.getTypeface()), 0.5f);
    }
}
