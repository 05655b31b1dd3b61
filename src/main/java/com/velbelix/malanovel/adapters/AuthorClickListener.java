/*
 * Click handler for an author card. It first shows an interstitial through InterstitialMaster.
 * Only in the ad-closed callback does it build a BookFragment whose arguments hold the clicked
 * author's id and name. It then swaps that fragment into the main activity's container.
 */
package com.velbelix.malanovel.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.BookFragment;

public final class AuthorClickListener implements View.OnClickListener {
    public final AuthorAdapter adapter;
    public final int position;

    public AuthorClickListener(final AuthorAdapter myAdapter, final int adapterPosition) {
        this.adapter = myAdapter;
        this.position = adapterPosition;
    }

    @Override
    public final void onClick(final View v) {
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context or this click throws ClassCastException.
        InterstitialMaster.show_interstitial((Activity) adapter.context, adapter.context, new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {

                Bundle bundle = new Bundle();
                // The author is looked up when the callback runs, not when the card was tapped, so
                // it indexes adapter.authors as that list stands after the ad closes.
                bundle.putInt("author_id", adapter.authors.get(position).getA_id());
                bundle.putString("author_name", adapter.authors.get(position).getAuthor_name());

                Fragment bookFragment = new BookFragment();
                bookFragment.setArguments(bundle);
                // The fragment manager comes from a static field on Spect_MainActivity, so that
                // activity must have set it before any author is clicked.
                FragmentManager fragmentManager = Spect_MainActivity.fragmentManager;
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.replace(R.id.fragment_container, bookFragment);
                // Putting the replace on the back stack lets the back button bring the author list
                // back.
                ft.addToBackStack(null);
                ft.commit();
            }
        });
    }
}
