package com.velbelix.malanovel.adapters;

import android.widget.Filter;

import com.velbelix.malanovel.models.Books;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the adapter's books by title. The adapter owns both lists, and this filter replaces
 * filteredBooks on it.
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
        // Empty text shows every book again. Otherwise the match ignores case, so "night" keeps
        // "Tender Is the Night".
        if (charString.isEmpty()) {
            listAdapter.filteredBooks = listAdapter.books;
        } else {
            List<Books> filteredList = new ArrayList<>();
            for (Books row : listAdapter.books) {

                // case-insensitive match on the title
                if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }

            listAdapter.filteredBooks = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = listAdapter.filteredBooks;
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
