/*
 * Title click handler for BookAdapter rows. It casts the adapter's listener to HomeFragment and
 * shows an interstitial with that fragment's activity and context. A BookAdClosedListener receives
 * the fragment and the book at this position in filteredBooks.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;

import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.fragments.HomeFragment;

import listeners.BookAdClosedListener;

public final class BookTitleClickListener implements View.OnClickListener {
    public final BookAdapter adapter;
    public final int position;

    public BookTitleClickListener(final BookAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        HomeFragment homeFragment = (HomeFragment) adapter.listener;
        InterstitialMaster.show_interstitial(
                homeFragment.getActivity(),
                homeFragment.getContext(),
                new BookAdClosedListener(
                        homeFragment,
                        adapter.filteredBooks.get(position)
                )
        );
    }
}
