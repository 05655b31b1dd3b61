/*
 * Assigns the main screen's drawer, navigation view, toolbar and bottom bar fields by finding each
 * id in the given root view and casting the view to the field's type. A missing id or a wrong type
 * makes the lookup fail, so all four fields are set once the constructor returns. unbind is empty
 * and leaves the references in place.
 */
package com.velbelix.malanovel.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;
import com.velbelix.malanovel.R;

import butterknife.internal.Utils;

public class Spect_MainActivity_ViewBinding implements Unbinder {

  public Spect_MainActivity_ViewBinding(Spect_MainActivity target, View source) {
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomBar = Utils.castView(Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar'"), R.id.bottombar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
  }
}
