/*
 * Lists authors in a RecyclerView, each row showing the author's name and an image loaded through
 * ApiClient. The limit field picks both the row layout and the row count. Tapping a row's card
 * goes to an AuthorClickListener that is handed this adapter and the row position. That listener
 * reads authors and context back from this adapter.
 */
package com.velbelix.malanovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.models.Author;

import java.util.List;

import app.remote.home.ApiClient;

public final class AuthorAdapter extends RecyclerView.Adapter {
    public List<Author> authors;
    public Context context;
    /**
     * 0 means no cap. Any other value is read both in onCreateViewHolder and in getItemCount, so
     * it should be set before the list is first shown.
     */
    public int limit = 0;

    public AuthorAdapter(final List<Author> authors, final Context context) {
        this.authors = authors;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView;

        // With no limit each row uses the full-size author layout; with a limit, every row uses
        // the compact one.
        if (limit == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_author_full, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_author, parent, false);
        }
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;

        myHolder.author_name.setText(authors.get(position).getAuthor_name());
        ApiClient.loadImage(myHolder.author_image, authors.get(position).getAuthor_image());

        // A new listener is made on each bind, so a recycled holder carries the position of its
        // latest bind, not its first.
        myHolder.card_author.setOnClickListener(new AuthorClickListener(this, position));
    }

    @Override
    public final int getItemCount() {

        if (limit == 0) {
            return authors.size();
        } else {
            // Example: 12 authors with limit 5 gives 5 rows; 3 authors with limit 5 gives 3.
            return (Math.min(authors.size(), limit));
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.author_image)
        public ImageView author_image;
        @BindView(R.id.author_name)
        public TextView author_name;
        @BindView(R.id.card_author)
        public CardView card_author;

        public RecyclerViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
