/*
 * Shows the books whose ids are saved under the "fav_id" preference as a list the user can search.
 * On view creation, on every resume and on a retry click, the fragment reads the saved ids. It
 * then either asks its HomeDataLoader to load those books or shows the empty view. The fragment
 * gives itself to the loader as the BookView, whose methods switch between the shimmer, the list
 * and the error view. showBooks installs a new adapter, which the search field filters. Picking a
 * book shows an interstitial ad, and the detail screen opens once the ad-closed callback runs.
 */
package com.velbelix.malanovel.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;
import com.velbelix.malanovel.adapters.BookListAdapter;
import com.velbelix.malanovel.models.Books;

import java.util.List;

import app.remote.home.ApiClient;
import app.remote.home.HomeDataLoader;
import util.PrefsHelper;
import views.BookView;

public class FavoriteFragment extends Fragment implements BookListAdapter.BookSelectListener, BookView {

    /**
     * Created in onCreateView with this fragment as its BookView. onResume and retry use it
     * afterwards, which relies on onCreateView having run first.
     */
    HomeDataLoader presenter;
    /**
     * Stays null until showBooks first runs, and each later call replaces it; the search listener
     * always filters the current one.
     */
    BookListAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.item_shimmer)
    NestedScrollView item_shimmer;

    @BindView(R.id.no_internet)
    RelativeLayout no_internet;

    @BindView(R.id.Retrybtn)
    Button Retrybtn;

    @BindView(R.id.txtErorMsg)
    TextView txtErorMsg;

    @BindView(R.id.emptyList)
    LinearLayout emptyList;

    /**
     * Set whenever the options menu is built; the submit handler clears its focus.
     */
    SearchView searchView;

    public FavoriteFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing existing items first leaves only this screen's menu, with its search action.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the search widget to the activity's searchable configuration taken from
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Losing focus ends editing, and returning false hands the submit to the
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters the list of the adapter created by the most recent showBooks
                // call.
                // Before any list has loaded there is nothing to filter.
                if (adapter == null) return false;
                adapter.getFilter().filter(newText);
                return false;
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ApiClient.getActionBar(getContext()).setTitle(getString(R.string.title_fav));
        // Fields such as emptyList are only set after this call, so it must precede their use.
        ButterKnife.bind(this, view);
        presenter = new HomeDataLoader(this);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        if (getContext() != null)
        {
            String id = PrefsHelper.getPref(getContext(), "fav_id");
            // The ids are one string. Only null, "" and a lone "," count as empty and show the
            // empty view; any other value, including the text "null", goes to the loader
            // unchanged.
            if (id != null && !id.equals(",") && !id.isEmpty())
                presenter.loadBooksByCategory(id);
            else
                emptyList.setVisibility(View.VISIBLE);
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onResume() {
        if (getContext() != null)
        {
            // Reading the preference again on each resume reflects favourites changed while
            // another screen was shown.
            String id = PrefsHelper.getPref(getContext(), "fav_id");
            // The old list is hidden; a load shows the new one, and no ids leave only the empty view.
            recyclerView.setVisibility(View.GONE);
            if (id != null && !id.equals(",") && !id.isEmpty())
                presenter.loadBooksByCategory(id);
            else
                emptyList.setVisibility(View.VISIBLE);
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showContent() {
        // Hides the shimmer and the error view, and shows the list.
        item_shimmer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // getString and the network check need an attached fragment, so a detached fragment leaves
        // the error view untouched.
        if (getContext() != null)
        {
            String message;
            // The message depends on connectivity when the error arrives: with no network the user
            // is told the internet is not connected, otherwise to try again.
            if (!ApiClient.isNetworkAvailable(getContext())) {
                message = getString(R.string.internet_not_connected);
            } else {
                message = getString(R.string.try_again);
            }
            txtErorMsg.setText(message);
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        // A load replaces an empty view left from an earlier visit with no ids.
        emptyList.setVisibility(View.GONE);
        item_shimmer.setVisibility(View.VISIBLE);
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public void showBooks(List<Books> books) {
        // Each call sets the layout manager and the animator again and swaps in a new adapter over
        // the given list, which later search text then filters.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that item changes never change its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BookListAdapter(books, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBookSelected(Books books) {
        // The detail screen is started only in the ad-closed callback, after the interstitial.
        InterstitialMaster.show_interstitial(getActivity(), getContext(), new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                // The screen may have been left while the ad showed.
                if (getContext() == null) return;
                Intent intent = new Intent(getContext(), Spect_ActivityDetail.class);
                // The book is passed field by field as extras; the file address goes under the key
                // "url".
                intent.putExtra("id", books.getId());
                intent.putExtra("title", books.getTitle());
                intent.putExtra("author_name", books.getAuthor_name());
                intent.putExtra("date", books.getDate());
                intent.putExtra("views", books.getViews());
                intent.putExtra("description", books.getDescription());
                intent.putExtra("image", books.getImage());
                intent.putExtra("url", books.getFile_url());
                startActivity(intent);
            }
        });
    }

    /**
     * Reached from the retry button through FavoriteRetryListener.
     */
    @OnClick(R.id.Retrybtn)
    public void retry() {
        if (getContext() != null) {
            // A reload happens only when the network is up; otherwise the click is a no-op and the
            // error view remains.
            if (ApiClient.isNetworkAvailable(getContext()))
            {
                String id = PrefsHelper.getPref(getContext(), "fav_id");
                // Applies the same empty-id rule as onCreateView and onResume.
                if (id != null && !id.equals(",") && !id.isEmpty())
                    presenter.loadBooksByCategory(id);
                else
                    emptyList.setVisibility(View.VISIBLE);
            }
        }
    }

}
