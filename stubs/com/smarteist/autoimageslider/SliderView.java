// Stand-in for autoimageslider's SliderView (library not served): a ViewPager that shows the
// adapter's slides and, each time its Runnable runs from the handler s, moves to the next slide
// and schedules itself again after w milliseconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler s = new Handler(Looper.getMainLooper());
    public int w = 2000;
    public final ViewPager pager;
    public z8.f_2 indicatorAnimation;
    public t8.a_2 transformAnimation;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(b_2 adapter) {
        pager.setAdapter(adapter);
    }

    public void setIndicatorAnimation(z8.f_2 animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(t8.a_2 animation) {
        transformAnimation = animation;
    }

    @Override
    public void run() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count > 0) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        }
        s.postDelayed(this, w);
    }
}
