/*
 * Click listener tied to one row: on a click it takes the book at its stored position in the
 * adapter's filtered list and passes it to the adapter's selection listener.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;

public final class BookListItemClickListener implements View.OnClickListener {
    public final BookListAdapter adapter;
    public final int position;

    public BookListItemClickListener(BookListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is an index into filteredBooks, not into the unfiltered list, and the book
        // is looked up when the click happens.
        adapter.listener.onBookSelected(adapter.filteredBooks.get(position));
    }
}
