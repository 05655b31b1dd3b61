/*
 * Fills the image, title and author fields of a SliderAdapter.SliderAdapterVH from its item view.
 * Each view is found by id in source and cast to its widget class, and the quoted field name is
 * used in the error message if it is missing or mistyped.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class SliderAdapter$SliderAdapterVH_ViewBinding implements Unbinder {
    public SliderAdapter$SliderAdapterVH_ViewBinding(SliderAdapter.SliderAdapterVH target, View source) {
        target.imageSlider = Utils.castView(Utils.findRequiredView(source, R.id.imageSlider, "field 'imageSlider'"), R.id.imageSlider, "field 'imageSlider'", ImageView.class);
        target.book_title = Utils.castView(Utils.findRequiredView(source, R.id.book_title, "field 'book_title'"), R.id.book_title, "field 'book_title'", TextView.class);
        target.author_name = Utils.castView(Utils.findRequiredView(source, R.id.author_name, "field 'author_name'"), R.id.author_name, "field 'author_name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
