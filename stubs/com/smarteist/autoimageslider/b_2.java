// Stand-in for autoimageslider's SliderViewAdapter (library not served): a PagerAdapter whose
// pages come from q (onCreateViewHolder) and p (onBindViewHolder); c is getCount, o is
// notifyDataSetChanged.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class b_2 extends PagerAdapter {
    public abstract b_3 q(ViewGroup parent);

    public abstract void p(b_3 holder, int position);

    public abstract int c();

    public final void o() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        b_3 holder = q(container);
        p(holder, position);
        container.addView(holder.a);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((b_3) object).a);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((b_3) object).a == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** The slider's view holder; a is its itemView. */
    public abstract static class b_3 {
        public final View a;

        public b_3(View itemView) {
            a = itemView;
        }
    }
}
