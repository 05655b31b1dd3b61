package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewLookup;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class CategoryAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds the name and thumbnail views by id. Both must exist in item_category and
     * item_category_recent, since this holder serves either layout.
     */
    public CategoryAdapter$RecyclerViewHolder_ViewBinding(CategoryAdapter.RecyclerViewHolder target, View source) {
        target.categoryName = ViewLookup.castView(ViewLookup.findRequiredView(source, R.id.categoryName, "field 'categoryName'"), R.id.categoryName, "field 'categoryName'", TextView.class);
        target.categoryThumb = ViewLookup.castView(ViewLookup.findRequiredView(source, R.id.categoryThumb, "field 'categoryThumb'"), R.id.categoryThumb, "field 'categoryThumb'", ImageView.class);
    }
}
