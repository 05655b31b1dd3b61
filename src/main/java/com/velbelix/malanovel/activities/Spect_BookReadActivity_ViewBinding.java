/*
 * Assigns the reading screen's seven view fields by looking up each id in the given root view and
 * casting the view to the field's type, using the field name in error messages.
 * Utils.findRequiredView fails when an id is absent and Utils.castView fails on a type mismatch,
 * so every field is non-null after the constructor returns.
 */
package com.velbelix.malanovel.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.velbelix.malanovel.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class Spect_BookReadActivity_ViewBinding implements Unbinder {

  /**
   * The ids are searched in source, so that view must already contain the reading screen's layout.
   */
  public Spect_BookReadActivity_ViewBinding(Spect_BookReadActivity target, View source) {
    target.no_internet = Utils.castView(Utils.findRequiredView(source, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
    target.Retrybtn = Utils.castView(Utils.findRequiredView(source, R.id.Retrybtn, "field 'Retrybtn'"), R.id.Retrybtn, "field 'Retrybtn'", Button.class);
    target.txtNoConnection = Utils.castView(Utils.findRequiredView(source, R.id.txtNoConnection, "field 'txtNoConnection'"), R.id.txtNoConnection, "field 'txtNoConnection'", TextView.class);
    target.pdfView = Utils.castView(Utils.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.ProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.ProgressBar, "field 'ProgressBar'"), R.id.ProgressBar, "field 'ProgressBar'", AVLoadingIndicatorView.class);
    target.goToPageButton = Utils.castView(Utils.findRequiredView(source, R.id.go_to_page_button, "field 'goToPageButton'"), R.id.go_to_page_button, "field 'goToPageButton'", Button.class);
    target.cvNativeContainer = Utils.castView(Utils.findRequiredView(source, R.id.cvNativeContainer, "field 'cvNativeContainer'"), R.id.cvNativeContainer, "field 'cvNativeContainer'", CardView.class);
  }

  /**
   * Empty, so the target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
