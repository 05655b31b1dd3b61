/*
 * Text view that loads the Roboto Light font from the app's assets and applies it when
 * constructed, skipping the load in the layout editor preview.
 */
package com.velbelix.malanovel.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView_Roboto_Light extends AppCompatTextView {
    public MyTextView_Roboto_Light(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            setTypeface(typeface);
        }
    }
}
