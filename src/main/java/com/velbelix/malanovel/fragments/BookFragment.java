/*
 * Book list screen whose data source is chosen by its arguments: a notification category, an
 * author, a category, a search query, or the full list. It implements BookView for the loading,
 * content, error and empty states. It also implements BookListAdapter.BookSelectListener, so a
 * tapped row shows an interstitial before the detail screen opens with the book's fields as
 * extras. A search view in the options menu filters the loaded list in place, and retry runs the
 * same argument-driven load again.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;
import com.velbelix.malanovel.adapters.BookListAdapter;
import com.velbelix.malanovel.models.Books;

import app.remote.home.ApiClient;
import app.remote.home.AuthorBooksCallback;
import app.remote.home.BooksByCategoryCallback;
import app.remote.home.HomeDataLoader;
import app.remote.home.NotificationState;
import app.remote.home.BooksCallback;

import java.util.List;

import views.BookView;

public class BookFragment extends Fragment implements BookView, BookListAdapter.BookSelectListener {
    /**
     * Set each time the options menu is created, and the submit handler uses it to clear focus.
     */
    public SearchView searchView;

    @BindView(R.id.Retrybtn)
    public Button Retrybtn;

    @BindView(R.id.emptyList)
    public LinearLayout emptyList;

    /**
     * Set by whichever branch of loadBooks runs, and then shown as the action-bar title.
     */
    public String title;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.shimmer)
    public NestedScrollView shimmer;

    /**
     * Null until showBooks runs. A new adapter replaces it on every result, and the search
     * listener filters whichever one is current.
     */
    public BookListAdapter bookAdapter;

    @BindView(R.id.no_internet)
    public RelativeLayout no_internet;

    public HomeDataLoader presenter;

    @BindView(R.id.txtErorMsg)
    public TextView txtErorMsg;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final Bundle x = getArguments();
        // Clearing first removes items already in the menu, so only the items from menu_main
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // On a search screen the search action is hidden for an empty query and shown otherwise.
        // On other screens it keeps its inflated visibility.
        if (x != null && x.containsKey("search")) {
            boolean isEmptyString = x.getString("search").isEmpty();
            menu.findItem(R.id.action_search).setVisible(!isEmptyString);
        }
        // Links the search view to the searchable configuration of the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-null text change re-filters the current bookAdapter. An empty string
                // is passed through as well.
                // Before any list has loaded there is nothing to filter.
                if (bookAdapter == null) return false;
                if (newText != null) {
                    bookAdapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus, and returning false leaves the submit to
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }
        });


    }

    /**
     * Picks one source from the arguments in a fixed order: notification, author_id, cat_id,
     * search, then the full list. A bundle with several of these keys uses the first match. Each
     * branch sets title, which goes to the action bar at the end.
     */
    public final void loadBooks() {
        final Bundle x = getArguments();
        if (x != null) {
            if (x.containsKey("notification")) {
                // A comma is appended to the id before loading, so for example "12" becomes "12,".
                String catId = x.getString("notification") + ",";
                title = "Notification";
                presenter.loadBooksByCategory(catId);
                // Clears the static pending-notification data once its category request has
                // started.
                NotificationState.notificationData = null;
            } else if (x.containsKey("author_id")) {
                title = x.getString("author_name");
                int authorId = x.getInt("author_id");
                // This branch calls the API service directly instead of a presenter method, so it
                // shows the loading state through the presenter's view itself. The response goes
                // to a callback built around the presenter.
                presenter.booksView.showLoading();
                ApiClient.getService().getBooksByAuthor("books", authorId, "YOUR_API_KEY").enqueue(new AuthorBooksCallback(presenter));
            } else if (x.containsKey("cat_id")) {
                title = x.getString("title");
                int catId = x.getInt("cat_id");
                presenter.booksView.showLoading();
                ApiClient.getService().getBooksByCategory(catId, "YOUR_API_KEY").enqueue(new BooksByCategoryCallback(presenter));
            } else if (x.containsKey("search")) {
                title = getString(R.string.search_title) + x.getString("search");
                // An empty query skips the request and shows the empty-list panel directly,
                // without setting the loading state.
                if (x.getString("search").isEmpty()) {
                    emptyList.setVisibility(View.VISIBLE);
                } else {
                    String query = x.getString("search");
                    presenter.booksView.showLoading();
                    ApiClient.getService().searchBooks("books", query, "YOUR_API_KEY").enqueue(new BooksCallback(presenter));
                }
            } else {
                title = getString(R.string.title_books);
                presenter.loadBooks();
            }
        } else {
            title = getString(R.string.title_books);
            presenter.loadBooks();
        }
        // The title set by the chosen branch is applied once here, for both the argument and the
        // no-argument paths.
        ApiClient.getActionBar(getContext()).setTitle(title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_books, container, false);
        ButterKnife.bind(this, view);
        presenter = new HomeDataLoader(this);
        loadBooks();
        // onCreateOptionsMenu is called only for fragments that opt in, so without this the search
        // view would never be built.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void showContent() {
        shimmer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public final void showError() {
        if (getContext() != null) {
            String msg = !ApiClient.isNetworkAvailable(getContext()) ? getString(R.string.internet_not_connected) : getString(R.string.try_again);
            txtErorMsg.setText(msg);
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showLoading() {
        recyclerView.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        no_internet.setVisibility(View.GONE);
    }

    /**
     * Each result builds a fresh adapter, so any filter typed earlier is not applied to the new
     * list.
     */
    @Override
    public final void showBooks(List<Books> books) {
        // vertical list
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bookAdapter = new BookListAdapter(books, this);
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.notifyDataSetChanged();
        // A zero-length result also shows the empty-list panel; a non-empty result does not change
        // that panel here.
        if (books.size() == 0) {
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBookSelected(final Books book) {
        // The detail screen opens only from the ad-closed callback, which may run later. The book
        // is captured as a final parameter, so the row that was tapped is the one that opens even
        // if the list changes in the meantime.
        InterstitialMaster.show_interstitial(getActivity(), getContext(), new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                // The screen may have been left while the ad showed.
                if (getContext() == null) return;
                Intent intent = new Intent(getContext(), Spect_ActivityDetail.class);
                intent.putExtra("id", book.getId());
                intent.putExtra("title", book.getTitle());
                intent.putExtra("author_name", book.getAuthor_name());
                intent.putExtra("date", book.getDate());
                intent.putExtra("views", book.getViews());
                intent.putExtra("description", book.getDescription());
                intent.putExtra("image", book.getImage());
                intent.putExtra("url", book.getFile_url());
                startActivity(intent);
            }
        });
    }

    /**
     * Calls loadBooks rather than a single presenter method, so the same argument branch and title
     * are chosen again. The tap is ignored when there is no context or no network.
     */
    @OnClick
    public void retry() {
        if (getContext() != null && ApiClient.isNetworkAvailable(getContext())) {
            loadBooks();
        }
    }
}
