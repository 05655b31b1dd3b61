/*
 * Binds PrivacyFragment's tv_pp to the view with that id, throwing if the layout lacks it or it is
 * not a TextView.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelix.malanovel.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    target.tv_pp = Utils.castView(Utils.findRequiredView(source, R.id.tv_pp, "field 'tv_pp'"), R.id.tv_pp, "field 'tv_pp'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
