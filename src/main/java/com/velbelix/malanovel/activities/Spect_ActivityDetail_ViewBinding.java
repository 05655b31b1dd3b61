/*
 * Binds Spect_ActivityDetail's fields to the views in a given root view and wires the read and
 * download buttons to the activity's click methods. The constructor looks up each view by id with
 * findRequiredView, which throws if the layout lacks it, and casts it to the field's type. It
 * keeps the two clickable views so unbind can detach their listeners. unbind nulls the bound
 * fields and both listeners, after which the activity's view fields are no longer usable.
 */
package com.velbelix.malanovel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velbelix.malanovel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Spect_ActivityDetail_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listeners it set on these views.
     */
    public View readButtonView;
    public View downloadButtonView;
    public Spect_ActivityDetail target;

    /**
     * Each lookup's description string, such as "field 'toolbar'", is used in the error raised
     * when the id is missing or the view has the wrong type.
     */
    public Spect_ActivityDetail_ViewBinding(final Spect_ActivityDetail target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.bg_blur_img = Utils.castView(Utils.findRequiredView(source, R.id.bg_blur_img, "field 'bg_blur_img'"), R.id.bg_blur_img, "field 'bg_blur_img'", ImageView.class);
        target.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.main_img = Utils.castView(Utils.findRequiredView(source, R.id.main_img, "field 'main_img'"), R.id.main_img, "field 'main_img'", ImageView.class);
        target.btn_icon_fav_ll = Utils.castView(Utils.findRequiredView(source, R.id.btn_icon_fav_ll, "field 'btn_icon_fav_ll'"), R.id.btn_icon_fav_ll, "field 'btn_icon_fav_ll'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.btn_read_ll, "field 'btn_read_ll' and method 'setbtn_read_ll'");
        target.btn_read_ll = Utils.castView(view, R.id.btn_read_ll, "field 'btn_read_ll'", LinearLayout.class);
        this.readButtonView = view;
        // The debouncing listener drops a second click that comes in before the first has been
        // handled, so one tap starts only one interstitial.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.setbtn_read_ll();
            }
        });
        target.btn_icon_fav = Utils.castView(Utils.findRequiredView(source, R.id.btn_icon_fav, "field 'btn_icon_fav'"), R.id.btn_icon_fav, "field 'btn_icon_fav'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_download_ll, "field 'btn_download_ll' and method 'setBtn_download_ll'");
        target.btn_download_ll = Utils.castView(view2, R.id.btn_download_ll, "field 'btn_download_ll'", LinearLayout.class);
        this.downloadButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.setBtn_download_ll();
            }
        });
        target.cvNativeContainer = Utils.castView(Utils.findRequiredView(source, R.id.cvNativeContainer, "field 'cvNativeContainer'"), R.id.cvNativeContainer, "field 'cvNativeContainer'", CardView.class);
        // The list keeps the @BindViews order (date, description, title, author), which onCreate
        // relies on when indexing it.
        target.bookDetailTV = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.textDate, "field 'bookDetailTV'"), R.id.textDate, "field 'bookDetailTV'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'bookDetailTV'"), R.id.tv_description, "field 'bookDetailTV'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.book_title, "field 'bookDetailTV'"), R.id.book_title, "field 'bookDetailTV'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.author_name, "field 'bookDetailTV'"), R.id.author_name, "field 'bookDetailTV'", TextView.class));
    }

    /**
     * Releases the bound views and the two click listeners; a second call throws, as the bindings
     * are already cleared.
     */
    @Override
    public void unbind() {
        Spect_ActivityDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind call fail at the check above.
        this.target = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.bg_blur_img = null;
        target.collapsingToolbarLayout = null;
        target.progressBar = null;
        target.main_img = null;
        target.btn_icon_fav_ll = null;
        target.btn_read_ll = null;
        target.btn_icon_fav = null;
        target.btn_download_ll = null;
        target.cvNativeContainer = null;
        target.bookDetailTV = null;
        // Listeners are removed so the views can no longer call back into the activity after
        // unbinding.
        readButtonView.setOnClickListener(null);
        readButtonView = null;
        downloadButtonView.setOnClickListener(null);
        downloadButtonView = null;
    }
}
