/*
 * Fills the three view fields of an AuthorAdapter.RecyclerViewHolder from its item view. Each
 * field is looked up by id in source and cast to its widget class, and the quoted field name
 * appears in the error message if the lookup or the cast fails.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

public class AuthorAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
    public AuthorAdapter$RecyclerViewHolder_ViewBinding(AuthorAdapter.RecyclerViewHolder target, View source) {
        // findRequiredView throws instead of returning null when the id is absent, so the item
        // layout must contain all three ids with matching widget types.
        target.author_name = Utils.castView(Utils.findRequiredView(source, R.id.author_name, "field 'author_name'"), R.id.author_name, "field 'author_name'", TextView.class);
        target.author_image = Utils.castView(Utils.findRequiredView(source, R.id.author_image, "field 'author_image'"), R.id.author_image, "field 'author_image'", ImageView.class);
        target.card_author = Utils.castView(Utils.findRequiredView(source, R.id.card_author, "field 'card_author'"), R.id.card_author, "field 'card_author'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
