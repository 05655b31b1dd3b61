/*
 * Forwards clicks on the category retry button to CategoryFragment.retry; the debouncing base
 * class drops rapid repeat clicks.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CategoryRetryListener extends DebouncingOnClickListener {
  private final CategoryFragment fragment;

  CategoryRetryListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.retry();
  }
}
