/*
 * Click listener for one slider item. It first asks the interstitial helper to show an ad, and it
 * opens the detail screen only from the ad-closed callback. The book's fields are copied into the
 * intent as extras under fixed key names.
 */
package com.velbelix.malanovel.adapters;

import android.content.Intent;
import android.view.View;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;

public final class SliderItemClickListener implements View.OnClickListener {
    public final SliderAdapter adapter;
    public final int position;

    public SliderItemClickListener(SliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Null is passed for the activity argument, so only the adapter's context goes to the ad
        // helper.
        InterstitialMaster.show_interstitial(null, adapter.context, new ActionOnAdClosedListener() {
            @Override
            public final void ActionAfterAd() {
                // The book is looked up when the callback runs, not when the tap happened, so
                // position indexes whatever adapter.books holds at that moment.
                Intent intent = new Intent(adapter.context, Spect_ActivityDetail.class);
                intent.putExtra("id", adapter.books.get(position).getId());
                intent.putExtra("title", adapter.books.get(position).getTitle());
                intent.putExtra("author_name", adapter.books.get(position).getAuthor_name());
                intent.putExtra("date", adapter.books.get(position).getDate());
                intent.putExtra("views", adapter.books.get(position).getViews());
                intent.putExtra("description", adapter.books.get(position).getDescription());
                intent.putExtra("image", adapter.books.get(position).getImage());
                intent.putExtra("url", adapter.books.get(position).getFile_url());
                // The activity is started from the context stored in the adapter.
                adapter.context.startActivity(intent);
            }
        });
    }
}
