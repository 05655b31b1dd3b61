/*
 * Lists books with title, author, description and cover image. A click on each row's container is
 * routed to a BookListItemClickListener given this adapter and the position. Every call to
 * getFilter builds a new BookListFilter around this adapter.
 */
package com.velbelix.malanovel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.models.Books;

import java.util.List;

import app.remote.home.ApiClient;

/**
 * Same split as BookAdapter between the full books list and the filteredBooks shown on screen.
 * Filtering lives in BookListFilter, which writes filteredBooks when it publishes its results.
 */
public final class BookListAdapter extends RecyclerView.Adapter implements Filterable {
    public List<Books> books;
    public List<Books> filteredBooks;
    public BookSelectListener listener;

    /**
     * Callback shape for receiving the Books object that a row stands for.
     */
    public interface BookSelectListener {
        void onBookSelected(Books book);
    }

    public BookListAdapter(final List<Books> books, final BookSelectListener listener) {
        this.books = books;
        // Both fields point at one list until a filter publishes results, so at first every book
        // shows in the order given.
        this.filteredBooks = books;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        Books book = filteredBooks.get(position);

        myHolder.book_title.setText(book.getTitle());
        myHolder.author_name.setText(book.getAuthor_name());
        myHolder.description.setText(book.getDescription());
        ApiClient.loadImage(myHolder.book_image, book.getImage());

        // A new listener per bind keeps the position current for recycled holders; the position
        // indexes filteredBooks.
        myHolder.book_card.setOnClickListener(new BookListItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // The count follows the displayed list, so a query with no matches leaves 0 rows.
        return filteredBooks.size();
    }

    @Override
    public final Filter getFilter() {
        // No filter object is cached; each new one starts from the adapter's current books list.
        return new BookListFilter(this);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_title)
        public TextView book_title;

        @BindView(R.id.author_name)
        public TextView author_name;

        @BindView(R.id.description)
        public TextView description;

        @BindView(R.id.book_image)
        public ImageView book_image;

        @BindView(R.id.book_card)
        public RelativeLayout book_card;

        public MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
