/*
 * Wires a DownloadFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to its field's type and assigns it, including the NestedScrollView shimmer and the
 * emptyList layout. It then hooks the retry button to DownloadRetryListener, which calls
 * DownloadFragment.retry. It has to run before the fragment uses any bound field.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelix.malanovel.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  public DownloadFragment_ViewBinding(final DownloadFragment fragment, View view) {
    // findRequiredView throws, naming the field, when the id is absent from the layout, and
    // castView throws on a type mismatch, so the layout must hold every one of these ids with
    // matching view types.
    fragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.item_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.item_shimmer, "field 'item_shimmer'"), R.id.item_shimmer, "field 'item_shimmer'", NestedScrollView.class);
    fragment.no_internet = Utils.castView(Utils.findRequiredView(view, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
    fragment.emptyList = Utils.castView(Utils.findRequiredView(view, R.id.emptyList, "field 'emptyList'"), R.id.emptyList, "field 'emptyList'", LinearLayout.class);
    // The retry button is looked up once and used both for the field and for the click listener.
    View Retrybtn = Utils.findRequiredView(view, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
    fragment.Retrybtn = Utils.castView(Retrybtn, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
    retryButtonView = Retrybtn;
    Retrybtn.setOnClickListener(new DownloadRetryListener(fragment));
    fragment.txtErorMsg = Utils.castView(Utils.findRequiredView(view, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
  }

  private View retryButtonView;
}
