/*
 * Fills the five view fields of a BookListAdapter.MyViewHolder from its item view. Each field is
 * found by id in source and cast to its widget class, and the quoted field name is used in the
 * error message if the lookup or the cast fails.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class BookListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public BookListAdapter$MyViewHolder_ViewBinding(BookListAdapter.MyViewHolder target, View source) {
        target.book_title = Utils.castView(Utils.findRequiredView(source, R.id.book_title, "field 'book_title'"), R.id.book_title, "field 'book_title'", TextView.class);
        target.author_name = Utils.castView(Utils.findRequiredView(source, R.id.author_name, "field 'author_name'"), R.id.author_name, "field 'author_name'", TextView.class);
        target.book_image = Utils.castView(Utils.findRequiredView(source, R.id.book_image, "field 'book_image'"), R.id.book_image, "field 'book_image'", ImageView.class);
        // Unlike the BookAdapter binding, the card here is cast to RelativeLayout, so
        // item_book_list must use that type for book_card.
        target.book_card = Utils.castView(Utils.findRequiredView(source, R.id.book_card, "field 'book_card'"), R.id.book_card, "field 'book_card'", RelativeLayout.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
