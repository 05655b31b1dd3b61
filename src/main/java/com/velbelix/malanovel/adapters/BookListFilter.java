package com.velbelix.malanovel.adapters;

import android.widget.Filter;

import com.velbelix.malanovel.models.Books;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the adapter's books by title. The adapter owns both lists, and this filter replaces
 * filteredBooks on it when it publishes its results.
 */
public final class BookListFilter extends Filter {
    public final BookListAdapter listAdapter;

    public BookListFilter(final BookListAdapter adapter) {
        super();
        this.listAdapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(final CharSequence constraint) {
        final String charString = constraint.toString();
        // This runs on a worker thread, so it fills a local list; the adapter's own list changes
        // only in publishResults, on the UI thread, with its notification.
        List<Books> filteredBooks;
        // Empty text shows every book again. Otherwise the match ignores case, so "night" keeps
        // "Tender Is the Night".
        if (charString.isEmpty()) {
            filteredBooks = listAdapter.books;
        } else {
            List<Books> filteredList = new ArrayList<>();
            for (Books row : listAdapter.books) {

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
        listAdapter.filteredBooks = (ArrayList<Books>) results.values;
        // Every row is redrawn, because no per-item change is computed.
        listAdapter.notifyDataSetChanged();
    }
}
