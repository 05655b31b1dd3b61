/*
 * Author grid screen that implements AuthorView over a HomeDataLoader. On creation it binds its
 * views, sets the title and asks the loader for authors. Its show methods switch among three
 * panels: a shimmer placeholder, the two-column grid, and an error panel with a message and a
 * retry button. Retry reloads only when a network is available.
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
import com.velbelix.malanovel.adapters.AuthorAdapter;
import com.velbelix.malanovel.models.Author;

import app.remote.home.ApiClient;
import app.remote.home.HomeDataLoader;

import java.util.List;

import views.AuthorView;

public class AuthorFragment extends Fragment implements AuthorView {
    @BindView(R.id.Retrybtn)
    public Button Retrybtn;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.item_shimmer)
    public LinearLayout item_shimmer;

    public HomeDataLoader presenter;

    @BindView(R.id.no_internet)
    public RelativeLayout no_internet;

    @BindView(R.id.txtErorMsg)
    public TextView txtErorMsg;

    @Override
    public final void showAuthors(List<Author> authors) {
        // The layout manager, animator and adapter are rebuilt on every call, so each new author
        // list replaces the whole grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list goes to the constructor and is then assigned to the field again, and limit is
        // set to 0 before the adapter is attached.
        AuthorAdapter authorAdapters = new AuthorAdapter(authors, getContext());
        authorAdapters.authors = authors;
        authorAdapters.limit = 0;
        authorAdapters.notifyDataSetChanged();
        recyclerView.setAdapter(authorAdapters);
        authorAdapters.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_author, container, false);
        ButterKnife.bind(this, view);
        ApiClient.getActionBar(getContext()).setTitle(getString(R.string.title_author));
        // A new presenter is made on each view creation and holds this fragment as its view, and
        // retry reuses it.
        presenter = new HomeDataLoader(this);
        presenter.loadAuthors();
        return view;
    }

    @Override
    public final void showContent() {
        no_internet.setVisibility(View.GONE);
        item_shimmer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError() {
        // Without a context there is nothing to check connectivity against, so the error panel is
        // left unchanged.
        if (getContext() != null) {
            // The message depends on connectivity: offline gets the not-connected text, and
            // otherwise the generic try-again text is shown.
            String msg = !ApiClient.isNetworkAvailable(getContext()) ? getString(R.string.internet_not_connected) : getString(R.string.try_again);
            txtErorMsg.setText(msg);
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLoading() {
        // Loading hides both the error panel and the grid, so only the shimmer is visible.
        no_internet.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        item_shimmer.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void retry() {
        // With no context or no network the tap does nothing, and the error panel and its message
        // stay as they were.
        if (getContext() != null && ApiClient.isNetworkAvailable(getContext())) {
            presenter.loadAuthors();
        }
    }
}
