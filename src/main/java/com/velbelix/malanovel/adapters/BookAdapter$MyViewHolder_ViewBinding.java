/*
 * Fills the four view fields of a BookAdapter.MyViewHolder from its item view. Each field is found
 * by id in source and cast to its widget class, and the quoted field name is used in the error
 * message if the view is missing or of another type.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class BookAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public BookAdapter$MyViewHolder_ViewBinding(BookAdapter.MyViewHolder target, View source) {
        target.book_title = Utils.castView(Utils.findRequiredView(source, R.id.book_title, "field 'book_title'"), R.id.book_title, "field 'book_title'", TextView.class);
        target.author_name = Utils.castView(Utils.findRequiredView(source, R.id.author_name, "field 'author_name'"), R.id.author_name, "field 'author_name'", TextView.class);
        target.book_image = Utils.castView(Utils.findRequiredView(source, R.id.book_image, "field 'book_image'"), R.id.book_image, "field 'book_image'", ImageView.class);
        // The card is cast to CardView here, so the item_book layout must use a CardView for
        // book_card or the cast fails when the holder is created.
        target.book_card = Utils.castView(Utils.findRequiredView(source, R.id.book_card, "field 'book_card'"), R.id.book_card, "field 'book_card'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
