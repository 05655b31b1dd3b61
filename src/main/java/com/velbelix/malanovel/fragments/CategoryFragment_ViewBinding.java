/*
 * Wires a CategoryFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to its field's type and stores it on the fragment. It also connects the retry
 * button to CategoryRetryListener, so a click reaches CategoryFragment.retry. It has to run after
 * the layout is inflated and before the fragment reads any of these fields.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelix.malanovel.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment_ViewBinding(final CategoryFragment fragment, View view) {
    // findRequiredView throws, naming the field, if the layout lacks the id, and castView throws
    // if the view is not a RecyclerView, so the layout and the field types must agree.
    fragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.item_category_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.item_category_shimmer, "field 'item_category_shimmer'"), R.id.item_category_shimmer, "field 'item_category_shimmer'", LinearLayout.class);
    fragment.no_internet = Utils.castView(Utils.findRequiredView(view, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
    // One lookup serves both the field and the click listener, so the description names both.
    View Retrybtn = Utils.findRequiredView(view, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
    fragment.Retrybtn = Utils.castView(Retrybtn, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
    retryButtonView = Retrybtn;
    Retrybtn.setOnClickListener(new CategoryRetryListener(fragment));
    fragment.txtErorMsg = Utils.castView(Utils.findRequiredView(view, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
  }

  private View retryButtonView;
}
