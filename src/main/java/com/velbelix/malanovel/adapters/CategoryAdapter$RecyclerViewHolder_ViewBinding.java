/*
 * Fills the name and thumbnail fields of a CategoryAdapter.RecyclerViewHolder from its item view.
 * Each view is found by id in source and cast to its widget class, and the quoted field name is
 * used in the error message on failure.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class CategoryAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
    public CategoryAdapter$RecyclerViewHolder_ViewBinding(CategoryAdapter.RecyclerViewHolder target, View source) {
        target.categoryName = Utils.castView(Utils.findRequiredView(source, R.id.categoryName, "field 'categoryName'"), R.id.categoryName, "field 'categoryName'", TextView.class);
        target.categoryThumb = Utils.castView(Utils.findRequiredView(source, R.id.categoryThumb, "field 'categoryThumb'"), R.id.categoryThumb, "field 'categoryThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
