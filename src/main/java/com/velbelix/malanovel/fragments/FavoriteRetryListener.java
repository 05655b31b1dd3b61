/*
 * Forwards clicks on the favourites retry button to FavoriteFragment.retry; the debouncing base
 * class drops rapid repeat clicks.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FavoriteRetryListener extends DebouncingOnClickListener {
  private final FavoriteFragment fragment;

  FavoriteRetryListener(FavoriteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.retry();
  }
}
