/*
 * Connects HomeFragment's fields and click handlers to its inflated layout; ButterKnife.bind finds
 * this class by the fragment's class name and calls the constructor. Each field is looked up by id
 * with findRequiredView, which throws if the id is absent, and checked with castView, which throws
 * if the view is not of the field's type. The quoted strings only name the field in those error
 * messages. The five clickable views are kept in fields and given listeners that forward to the
 * fragment's @OnClick methods.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.velbelix.malanovel.R;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * These five fields hold the views that received click listeners: view_all_category,
     * view_all_popular, view_all_author, Retrybtn and btn_search.
     */
    public View categoryView;
    public View popularView;
    public View authorView;
    public View retryView;
    public View searchView;

    /**
     * view must be the root inflated from fragment_home and contain every id below; the first
     * missing or mistyped one throws, leaving all later fields unset.
     */
    public HomeFragment_ViewBinding(final HomeFragment fragment, View view) {

        fragment.sliderView = Utils.castView(Utils.findRequiredView(view, R.id.sliderView, "field 'sliderView'"), R.id.sliderView, "field 'sliderView'", SliderView.class);
        fragment.recyclerView_cat = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView_cat, "field 'recyclerView_cat'"), R.id.recyclerView_cat, "field 'recyclerView_cat'", RecyclerView.class);
        fragment.header_banner_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.header_banner_shimmer, "field 'header_banner_shimmer'"), R.id.header_banner_shimmer, "field 'header_banner_shimmer'", FrameLayout.class);
        fragment.category_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.category_shimmer, "field 'category_shimmer'"), R.id.category_shimmer, "field 'category_shimmer'", LinearLayout.class);
        fragment.book_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.book_shimmer, "field 'book_shimmer'"), R.id.book_shimmer, "field 'book_shimmer'", LinearLayout.class);
        fragment.author_shimmer = Utils.castView(Utils.findRequiredView(view, R.id.author_shimmer, "field 'author_shimmer'"), R.id.author_shimmer, "field 'author_shimmer'", LinearLayout.class);
        fragment.recyclerView_books = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView_books, "field 'recyclerView_books'"), R.id.recyclerView_books, "field 'recyclerView_books'", RecyclerView.class);
        fragment.recyclerView_author = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView_author, "field 'recyclerView_author'"), R.id.recyclerView_author, "field 'recyclerView_author'", RecyclerView.class);

        // For a clickable view the lookup result serves both the field and the listener, and the
        // description names both, e.g. field 'view_all_category' and method 'view_all_cat'.
        View view1 = Utils.findRequiredView(view, R.id.view_all_category, "field 'view_all_category' and method 'view_all_cat'");
        fragment.view_all_category = Utils.castView(view1, R.id.view_all_category, "field 'view_all_category'", TextView.class);
        categoryView = view1;
        // DebouncingOnClickListener drops a click while an earlier click through any such listener
        // is still waiting to be re-enabled on the main thread, so a fast double tap runs the
        // handler once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.view_all_cat();
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.view_all_popular, "field 'view_all_popular' and method 'view_all_books'");
        fragment.view_all_popular = Utils.castView(view2, R.id.view_all_popular, "field 'view_all_popular'", TextView.class);
        popularView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.view_all_books();
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.view_all_author, "field 'view_all_author' and method 'view_all_author'");
        fragment.view_all_author = Utils.castView(view3, R.id.view_all_author, "field 'view_all_author'", TextView.class);
        authorView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.view_all_author();
            }
        });

        fragment.no_internet = Utils.castView(Utils.findRequiredView(view, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);

        // Retrybtn forwards to retry(), which reloads only when the network is up.
        View view4 = Utils.findRequiredView(view, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
        fragment.Retrybtn = Utils.castView(view4, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
        retryView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.retry();
            }
        });

        fragment.txtErorMsg = Utils.castView(Utils.findRequiredView(view, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
        fragment.searchInput = Utils.castView(Utils.findRequiredView(view, R.id.searchInput, "field 'searchInput'"), R.id.searchInput, "field 'searchInput'", EditText.class);

        // performClick in the fragment's editor action triggers this listener, so keyboard
        // searches pass through the same debounce as taps.
        View view5 = Utils.findRequiredView(view, R.id.btn_search, "field 'btn_search' and method 'setBtn_search'");
        fragment.btn_search = Utils.castView(view5, R.id.btn_search, "field 'btn_search'", ImageView.class);
        searchView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.setBtn_search();
            }
        });
        // cvNativeContainer is bound last; onResume passes it to the native ad code.
        fragment.cvNativeContainer = Utils.castView(Utils.findRequiredView(view, R.id.cvNativeContainer, "field 'cvNativeContainer'"), R.id.cvNativeContainer, "field 'cvNativeContainer'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
