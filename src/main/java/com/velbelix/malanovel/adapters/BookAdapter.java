/*
 * Shows books in a RecyclerView and narrows them by title through its Filter. It keeps books as
 * the full set and filteredBooks as what is displayed; both start as the same list. Binding,
 * counting and both click listeners index filteredBooks, so a position always refers to the
 * displayed list. Clicks on the card and on the title go to separate listener classes that receive
 * this adapter and the position.
 */
package com.velbelix.malanovel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.models.Books;

import java.util.ArrayList;
import java.util.List;

import app.remote.home.ApiClient;

public final class BookAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full set; the filter always searches this list, never the currently filtered one, so each
     * query starts from every book.
     */
    public List<Books> books;
    /**
     * Displayed list; it is replaced whole in publishResults, never edited in place.
     */
    public List<Books> filteredBooks;
    /**
     * Both click listener classes cast this field to HomeFragment, so whatever is passed here must
     * be a HomeFragment.
     */
    public BookClickListener listener = null;

    /**
     * Declares no methods; here it serves only as the declared type of listener.
     */
    public interface BookClickListener {

    }

    public BookAdapter(final List<Books> books, final BookClickListener listener) {
        this.books = books;
        this.filteredBooks = books;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book,
                parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        Books book = filteredBooks.get(position);

        myHolder.book_title.setText(book.getTitle());
        myHolder.author_name.setText(book.getAuthor_name());
        ApiClient.loadImage(myHolder.book_image, book.getImage());

        // Card and title get separate listeners that each show an interstitial and hand the same
        // book to BookAdClosedListener.
        myHolder.book_card.setOnClickListener(new BookItemClickListener(this, position));

        myHolder.book_title.setOnClickListener(new BookTitleClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return filteredBooks.size();
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public final FilterResults performFiltering(final CharSequence constraint) {
                final String charString = constraint.toString();
                // This runs on a worker thread, so it fills a local list; the adapter's own list
                // changes only in publishResults, on the UI thread, with its notification.
                List<Books> filteredBooks;
                // An empty query restores the full list by handing back the books reference
                // itself, not a copy.
                if (charString.isEmpty()) {
                    filteredBooks = books;
                } else {
                    List<Books> filteredList = new ArrayList<>();
                    // Example: the query "Sea" keeps "The Sea Wolf" and "seafarer" and drops
                    // "Ocean Tales", since both sides are lower-cased before contains.
                    for (Books row : books) {

                        // case-insensitive match on the title
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filteredBooks = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredBooks;
                return filterResults;
            }

            @Override
            public final void publishResults(final CharSequence constraint,
                                             final FilterResults results) {
                // This assigns the adapter's own field, because the local of the same name exists
                // only inside performFiltering; the notify then rebinds every row from the new
                // list.
                filteredBooks = (ArrayList<Books>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.book_title)
        public TextView book_title;
        @BindView(R.id.author_name)
        public TextView author_name;
        @BindView(R.id.book_image)
        public ImageView book_image;
        @BindView(R.id.book_card)
        public CardView book_card;


        public MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
