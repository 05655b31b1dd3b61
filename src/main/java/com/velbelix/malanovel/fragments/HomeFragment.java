/*
 * Shows the home screen: a slider and horizontal lists of categories, books and authors, each with
 * a shimmer placeholder while data loads, plus a search box and "view all" links. onCreateView
 * binds the views, builds a HomeDataLoader that holds this fragment in every view role, and calls
 * loadData to send the requests. Whatever the loader reports to its views therefore lands in the
 * show methods here. Category taps, searches and view-all links all replace the content of
 * fragment_container through Spect_MainActivity.fragmentManager and push the home screen on the
 * back stack. View-all links navigate only once the interstitial step calls back.
 */
package com.velbelix.malanovel.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smarteist.autoimageslider.SliderView;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.adapters.AuthorAdapter;
import com.velbelix.malanovel.adapters.BookAdapter;
import com.velbelix.malanovel.adapters.CategoryAdapter;
import com.velbelix.malanovel.models.Author;
import com.velbelix.malanovel.models.Books;
import com.velbelix.malanovel.models.Category;

import java.util.List;

import ads.NativeAdMaster;

import app.remote.home.ApiClient;
import app.remote.home.BooksByCategoryCallback;
import app.remote.home.CategoryCallback;
import app.remote.home.HomeBooksCallback;
import app.remote.home.HomeDataLoader;

import views.AuthorView;
import views.BookView;
import views.CategoriesView;
import views.HomeView;

/**
 * One object can fill every view role of HomeDataLoader, and since there is only one no-argument
 * showLoading here, a showLoading call through any of those roles runs the same method below.
 */
public class HomeFragment extends Fragment implements HomeView, CategoriesView, BookView, AuthorView, BookAdapter.BookClickListener {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.recyclerView_cat)
    public RecyclerView recyclerView_cat;
    @BindView(R.id.recyclerView_books)
    public RecyclerView recyclerView_books;
    @BindView(R.id.recyclerView_author)
    public RecyclerView recyclerView_author;
    @BindView(R.id.view_all_category)
    public TextView view_all_category;
    @BindView(R.id.view_all_popular)
    public TextView view_all_popular;
    @BindView(R.id.view_all_author)
    public TextView view_all_author;
    @BindView(R.id.no_internet)
    public RelativeLayout no_internet;
    @BindView(R.id.Retrybtn)
    public Button Retrybtn;
    @BindView(R.id.sliderView)
    public SliderView sliderView;

    @BindView(R.id.header_banner_shimmer)
    public FrameLayout header_banner_shimmer;
    @BindView(R.id.category_shimmer)
    public LinearLayout category_shimmer;
    @BindView(R.id.book_shimmer)
    public LinearLayout book_shimmer;
    @BindView(R.id.author_shimmer)
    public LinearLayout author_shimmer;

    @BindView(R.id.txtErorMsg)
    public TextView txtErorMsg;

    @BindView(R.id.searchInput)
    public EditText searchInput;

    @BindView(R.id.btn_search)
    public ImageView btn_search;
    @BindView(R.id.cvNativeContainer)
    public CardView cvNativeContainer;
    /**
     * Created anew in each onCreateView; loadData reads this loader's view fields, so loadData
     * must not run before onCreateView has set it.
     */
    public HomeDataLoader presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields and hooks up the @OnClick methods through
        // HomeFragment_ViewBinding; every field use below depends on this running first.
        ButterKnife.bind(this, view);
        ApiClient.getActionBar(getContext()).setTitle( getString(R.string.app_name));
        // The same fragment fills all four view slots, which is what lets loadData cast homeView
        // back to HomeFragment.
        presenter = new HomeDataLoader(this, this,this, this);


        // onCreateView runs again when this fragment comes back from the back stack, so the home
        // data is requested again each time the screen is rebuilt.
        loadData();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                     searchInput.clearFocus();

                    // Call the btn_search button click action
                    btn_search.performClick();
                    // true marks the search action as consumed.
                    return true;
                }
                return false;
            }
        });
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, not just the first, so the native ad request for
        // cvNativeContainer is repeated whenever the screen returns to the front.
        NativeAdMaster.INSTANCE.showNativeAd(getActivity(), true, cvNativeContainer, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Each request switches its view to the loading state before it is sent
    public void loadData() {
        // categoryView, homeView and booksView all point at this fragment, so each showLoading in
        // this method runs the same showLoading below.
        HomeDataLoader categoryLoader = this.presenter;
        categoryLoader.categoryView.showLoading();
        ApiClient.getService().getCategories("category", 5, "YOUR_API_KEY").enqueue(new CategoryCallback(categoryLoader));
        HomeDataLoader allBooksLoader = this.presenter;
        ((HomeFragment) allBooksLoader.homeView).showLoading();
        ApiClient.getService().getAllBooks("books", 1, "YOUR_API_KEY").enqueue(new HomeBooksCallback(allBooksLoader));
        // Authors are requested through the loader's own method instead of a request built here.
        this.presenter.loadAuthors();
        HomeDataLoader booksLoader = this.presenter;
        booksLoader.booksView.showLoading();
        ApiClient.getService().getBooks("books", 5, "YOUR_API_KEY").enqueue(new BooksByCategoryCallback(booksLoader));
    }

    @Override
    public void showLoading() {
        // Hides every content area and the error panel and shows all four shimmers; showContent
        // flips exactly these nine views back, so the two methods must list the same views.
        recyclerView_cat.setVisibility(View.GONE);
        recyclerView_author.setVisibility(View.GONE);
        sliderView.setVisibility(View.GONE);
        no_internet.setVisibility(View.GONE);
        recyclerView_books.setVisibility(View.GONE);
        category_shimmer.setVisibility(View.VISIBLE);
        book_shimmer.setVisibility(View.VISIBLE);
        header_banner_shimmer.setVisibility(View.VISIBLE);
        author_shimmer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        recyclerView_cat.setVisibility(View.VISIBLE);
        recyclerView_author.setVisibility(View.VISIBLE);
        sliderView.setVisibility(View.VISIBLE);
        recyclerView_books.setVisibility(View.VISIBLE);
        category_shimmer.setVisibility(View.GONE);
        book_shimmer.setVisibility(View.GONE);
        header_banner_shimmer.setVisibility(View.GONE);
        no_internet.setVisibility(View.GONE);
        author_shimmer.setVisibility(View.GONE);

    }

    @Override
    public void showError() {

        // A reply can arrive after the fragment is detached; getString would then throw, so
        // nothing is shown in that case.
        if (getContext() !=null) {
            String errorMessage;
            // With no network the message is internet_not_connected; with the network up but the
            // request failed, it is try_again.
            if (!ApiClient.isNetworkAvailable(getContext())) {
                errorMessage = getString(R.string.internet_not_connected);
            } else {
                errorMessage = getString(R.string.try_again);
            }
            txtErorMsg.setText(errorMessage);

            // Only the panel and its text change; lists and shimmers keep whatever visibility they
            // already had.
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCategories(List<Category> categoryItem) {

        // A horizontal LinearLayoutManager shows the categories as one scrolling row.
        recyclerView_cat.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView_cat.setItemAnimator(new DefaultItemAnimator());
        recyclerView_cat.setHasFixedSize(true);
        @SuppressLint("NotifyDataSetChanged")
        CategoryAdapter adapter = new CategoryAdapter(categoryItem, getContext());
        adapter.categories = categoryItem;
        adapter.limit = 5;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // listener is a static field on CategoryAdapter, so it is shared by every CategoryAdapter
        // and replaced each time categories are shown; it reads from this call's categoryItem.
        CategoryAdapter.listener = pos -> {
            // pos indexes categoryItem, so it must come from an adapter built over this same list;
            // for example, pos 2 opens the third category's id and name.
            int Cat_ID = categoryItem.get(pos).getId();
            String Cat_NAME = categoryItem.get(pos).getCategory_name();
            Fragment fragment = new BookFragment();
            Bundle bundle = new Bundle();
            // The keys cat_id and title must match what the receiving fragment looks up.
            bundle.putInt("cat_id",Cat_ID);
            bundle.putString("title",Cat_NAME);
            fragment.setArguments(bundle);
            // Navigation uses the static Spect_MainActivity.fragmentManager and replaces whatever
            // fills fragment_container; addToBackStack lets Back return here.
            FragmentTransaction fragmentTransaction = Spect_MainActivity.fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        };
        recyclerView_cat.setAdapter(adapter);
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showAuthors(List<Author> authorList) {
        // Span count 1 with horizontal orientation lays the authors out as a single scrolling row.
        recyclerView_author.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView_author.setItemAnimator(new DefaultItemAnimator());
        recyclerView_author.setHasFixedSize(false);
        AuthorAdapter adapter = new AuthorAdapter(authorList, getContext());
        adapter.authors = authorList;
        adapter.limit = 5;
        adapter.notifyDataSetChanged();
        recyclerView_author.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showBooks(List<Books> books) {

        recyclerView_books.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView_books.setItemAnimator(new DefaultItemAnimator());
        // This fragment is passed as the adapter's BookClickListener, so book taps are reported
        // back to it.
        RecyclerView.Adapter<BookAdapter.MyViewHolder> adapter = new BookAdapter(books, this);
        recyclerView_books.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @OnClick(R.id.Retrybtn)
    public void retry() {
        // With no network the tap does nothing and the error panel stays; otherwise loadData's
        // showLoading hides the panel before the requests go out.
        if (getContext() != null && ApiClient.isNetworkAvailable(getContext())) {
            loadData();
        }
    }

    @OnClick(R.id.view_all_category)
    public void view_all_cat() {
        // CategoryFragment opens only inside ActionAfterAd, once the interstitial step calls back;
        // the three view-all handlers differ only in the fragment they open.
        InterstitialMaster.show_interstitial(getActivity(), getContext(), new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                FragmentTransaction fragmentTransaction = Spect_MainActivity.fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.fragment_container, new CategoryFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });
    }

    @OnClick(R.id.view_all_popular)
    public void view_all_books() {
        // Same flow as view_all_cat, opening BookFragment with no arguments.
        InterstitialMaster.show_interstitial(getActivity(), getContext(), new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                FragmentTransaction fragmentTransaction = Spect_MainActivity.fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.fragment_container, new BookFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

    }

    @OnClick(R.id.view_all_author)
    public void view_all_author() {
        // Same flow as view_all_cat, opening AuthorFragment.
        InterstitialMaster.show_interstitial(getActivity(), getContext(), new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                FragmentTransaction fragmentTransaction = Spect_MainActivity.fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.fragment_container, new AuthorFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });
    }
    /**
     * Reached both by tapping btn_search and from the keyboard search action through performClick.
     */
    @OnClick(R.id.btn_search)
   public void setBtn_search() {

        Bundle bundle = new Bundle();
        // Empty input still opens BookFragment, with an empty string under "search".
        bundle.putString("search", searchInput.getText().toString());
        Fragment fragment = new BookFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = Spect_MainActivity.fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
