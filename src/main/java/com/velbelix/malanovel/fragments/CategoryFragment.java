/*
 * Category grid screen that implements CategoriesView over a HomeDataLoader. On creation it binds
 * its views, sets the title and asks the loader for categories. Its show methods switch among a
 * shimmer placeholder, a two-column grid, and an error panel whose message depends on
 * connectivity. After each result it puts a CategorySelectionListener, built from this fragment
 * and the shown list, into CategoryAdapter's static listener field.
 */
package com.velbelix.malanovel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.adapters.CategoryAdapter;
import com.velbelix.malanovel.models.Category;

import app.remote.home.ApiClient;
import app.remote.home.HomeDataLoader;

import java.util.List;

import listeners.CategorySelectionListener;

import views.CategoriesView;

public class CategoryFragment extends Fragment implements CategoriesView {
    @BindView(R.id.Retrybtn)
    public Button Retrybtn;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.item_category_shimmer)
    public LinearLayout item_category_shimmer;

    public HomeDataLoader presenter;

    @BindView(R.id.no_internet)
    public RelativeLayout no_internet;

    @BindView(R.id.txtErorMsg)
    public TextView txtErorMsg;

    public static final int DEFAULT_CATEGORY_ID = 0;

    @Override
    public final void showCategories(List<Category> categories) {
        // The layout manager, animator and adapter are rebuilt for each result, so a new list
        // replaces the whole grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list goes to the constructor and is then assigned to the field again, and limit is
        // set to 0 before the adapter is attached.
        CategoryAdapter adapter = new CategoryAdapter(categories, getContext());
        adapter.categories = categories;
        adapter.limit = 0;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The listener is static on CategoryAdapter, so it is shared by every instance and holds
        // the most recently shown fragment and list. It is set only after the adapter is attached.
        CategoryAdapter.listener = new CategorySelectionListener(this, categories);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        ApiClient.getActionBar(getContext()).setTitle(getString(R.string.title_cat));
        // A new presenter is made on each view creation, and retry reuses it.
        presenter = new HomeDataLoader(this);
        presenter.loadCategories();
        return view;
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void showContent() {
        no_internet.setVisibility(View.GONE);
        item_category_shimmer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError() {
        // Without a context there is nothing to check connectivity against, so the error panel is
        // left unchanged.
        if (getContext() != null) {
            // Offline gets the not-connected text, and online gets the generic try-again text.
            String msg = !ApiClient.isNetworkAvailable(getContext()) ? getString(R.string.internet_not_connected) : getString(R.string.try_again);
            txtErorMsg.setText(msg);
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLoading() {
        // Loading hides both the error panel and the grid, so only the category shimmer shows.
        no_internet.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        item_category_shimmer.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void retry() {
        // A tap with no context or no network is ignored, and the error panel stays as it is.
        if (getContext() != null && ApiClient.isNetworkAvailable(getContext())) {
            presenter.loadCategories();
        }
    }
}
