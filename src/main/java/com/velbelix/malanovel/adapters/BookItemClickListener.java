/*
 * Card click handler for BookAdapter rows. It casts the adapter's listener to HomeFragment and
 * shows an interstitial with that fragment's activity and context. The clicked book and the
 * fragment are handed to a BookAdClosedListener for the ad callback.
 */
package com.velbelix.malanovel.adapters;

import android.view.View;

import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.fragments.HomeFragment;

import listeners.BookAdClosedListener;

public final class BookItemClickListener implements View.OnClickListener {
        public final BookAdapter adapter;
        public final int position;

    public BookItemClickListener(final BookAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        HomeFragment homeFragment = (HomeFragment) adapter.listener;
                // The book is taken from filteredBooks at click time, so after filtering it is the
                // book displayed at that position.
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
