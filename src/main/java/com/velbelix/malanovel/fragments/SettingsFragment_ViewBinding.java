/*
 * Binds SettingsFragment's settingsll to the rows ll_1, ll_2, ll_3 and ll_4, in that order.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelix.malanovel.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // findRequiredView throws instead of returning null, so the null filter removes nothing and
    // the list always holds four rows, matching the ids the fragment's switch handles.
    target.settingsll = Utils.listFilteringNull(new LinearLayout[]{
            Utils.castView(Utils.findRequiredView(source, R.id.ll_1, "field 'settingsll'"), R.id.ll_1, "field 'settingsll'", LinearLayout.class),
            Utils.castView(Utils.findRequiredView(source, R.id.ll_2, "field 'settingsll'"), R.id.ll_2, "field 'settingsll'", LinearLayout.class),
            Utils.castView(Utils.findRequiredView(source, R.id.ll_3, "field 'settingsll'"), R.id.ll_3, "field 'settingsll'", LinearLayout.class),
            Utils.castView(Utils.findRequiredView(source, R.id.ll_4, "field 'settingsll'"), R.id.ll_4, "field 'settingsll'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
  }
}
