/*
 * Forwards clicks on the download retry button to DownloadFragment.retry; the debouncing base
 * class drops rapid repeat clicks.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DownloadRetryListener extends DebouncingOnClickListener {
  private final DownloadFragment fragment;

  DownloadRetryListener(DownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.retry();
  }
}
