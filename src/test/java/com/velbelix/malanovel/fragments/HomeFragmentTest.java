/*
 * Tests the home screen inside the main activity against the local BackendServer. It checks the
 * categories, popular books, authors and slider filled from the backend, and the error panel with
 * and without a network. It also checks the taps that open book, category or author lists or the
 * detail activity. setUp sets ApiClient.baseUrl and resets the static InterstitialMaster state so
 * ad handling starts the same way each time. home() launches and waits for HomeFragment,
 * awaitLoaded waits until all three lists and the slider have bound views, and backToHome pops the
 * back stack and waits for them again.
 */
package com.velbelix.malanovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;
import com.velbelix.malanovel.activities.Spect_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.remote.home.ApiClient;
import backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private BackendServer server;
    private Spect_MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
        InterstitialMaster.isRequestSent = false;
        // Static state, reset so each test starts with no interstitial loaded, requested or
        // showing.
        InterstitialMaster.isAlreadyLoaded = false;
        InterstitialMaster.whichInterstitialLoaded = "none";
        InterstitialMaster.timerCanceled = true;
        InterstitialMaster.isShowing = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private HomeFragment home() {
        activity = Robolectric.buildActivity(Spect_MainActivity.class).setup().get();
        Wait.until(() -> shown() instanceof HomeFragment);
        return (HomeFragment) shown();
    }

    private static void awaitLoaded(HomeFragment h) {
        // getView() is checked first so the lists are only inspected once the view exists. The
        // slider counts as loaded when a slide with a book_title view is attached.
        Wait.until(() -> h.getView() != null && h.recyclerView_cat.getChildCount() > 0
                && h.recyclerView_books.getChildCount() > 0 && h.recyclerView_author.getChildCount() > 0
                && h.sliderView.findViewById(R.id.book_title) != null);
    }

    private HomeFragment backToHome() {
        // popBackStackImmediate returns to HomeFragment synchronously, without a looper idle.
        activity.getSupportFragmentManager().popBackStackImmediate();
        HomeFragment h = (HomeFragment) shown();
        awaitLoaded(h);
        return h;
    }

    private Bundle argsOf(Class<?> screen) {
        Wait.until(() -> screen.isInstance(shown()));
        return shown().getArguments();
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent from the queue, so successive calls return successive starts.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String text(RecyclerView list, int position, int id) {
        // Works only for positions already laid out; otherwise findViewHolderForAdapterPosition
        // returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheBackendsCategoriesSlidesPopularBooksAndAuthors() {
        HomeFragment h = home();
        awaitLoaded(h);

        assertEquals(View.VISIBLE, h.recyclerView_cat.getVisibility());
        assertEquals(View.GONE, h.category_shimmer.getVisibility());
        assertEquals(View.GONE, h.header_banner_shimmer.getVisibility());
        assertEquals(View.GONE, h.no_internet.getVisibility());
        assertEquals(4, h.recyclerView_cat.getAdapter().getItemCount());
        assertEquals("Romance", text(h.recyclerView_cat, 0, R.id.categoryName));
        // popular: the five most viewed
        assertEquals(5, h.recyclerView_books.getAdapter().getItemCount());
        assertEquals("Letters From Batavia", text(h.recyclerView_books, 0, R.id.book_title));
        assertEquals("Dimas Pratama", text(h.recyclerView_books, 0, R.id.author_name));
        assertEquals(4, h.recyclerView_author.getAdapter().getItemCount());
        assertEquals("Amara Lestari", text(h.recyclerView_author, 0, R.id.author_name));
        // slider: the newest page, capped at five, moving on by its timer
        assertEquals(5, h.sliderView.pager.getAdapter().getCount());
        assertEquals("The Last Sultan's Map", ((TextView) h.sliderView.findViewById(R.id.book_title)).getText().toString());
        // Idling for exactly one scroll interval advances the pager by one page and wraps around.
        // With 5 slides, item 4 goes to 0.
        int before = h.sliderView.pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(h.sliderView.getScrollTimeInMillis()));
        assertEquals((before + 1) % 5, h.sliderView.pager.getCurrentItem());
    }

    @Test
    public void errorPanelSaysTryAgainWhenOnlineAndRetryLoadsAgain() throws Exception {
        // With the server down but the device online, the panel shows the try-again message rather
        // than the not-connected one.
        server.stop();
        HomeFragment h = home();
        Wait.until(() -> h.no_internet.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.try_again), h.txtErorMsg.getText().toString());

        // Port 0 gives a new port, so baseUrl must be updated before Retry is pressed.
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
        h.Retrybtn.performClick();
        awaitLoaded(h);
        assertEquals(View.GONE, h.no_internet.getVisibility());
    }

    @Test
    public void offlineErrorSaysNotConnectedAndRetryDoesNotLoad() {
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, retry leaves the panel up and does not show the loading shimmer.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeFragment h = home();
        Wait.until(() -> h.no_internet.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.internet_not_connected), h.txtErorMsg.getText().toString());

        h.Retrybtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, h.no_internet.getVisibility());
        assertEquals(View.GONE, h.category_shimmer.getVisibility());
    }

    @Test
    public void categoryAndAuthorOpenTheirBooks() {
        HomeFragment h = home();
        awaitLoaded(h);
        // Position 1 is the second category, which opens BookFragment with cat_id 2 and its title.
        h.recyclerView_cat.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bundle args = argsOf(BookFragment.class);
        assertEquals(2, args.getInt("cat_id"));
        assertEquals("Mystery", args.getString("title"));

        h = backToHome();
        h.recyclerView_author.findViewHolderForAdapterPosition(0).itemView.performClick();
        args = argsOf(BookFragment.class);
        assertEquals(1, args.getInt("author_id"));
        assertEquals("Amara Lestari", args.getString("author_name"));
    }

    @Test
    public void bookCardTitleAndSlideOpenTheDetailScreenAfterTheAd() {
        HomeFragment h = home();
        awaitLoaded(h);
        h.recyclerView_books.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent card = nextStarted();
        assertEquals(Spect_ActivityDetail.class.getName(), card.getComponent().getClassName());
        // The extras carry the book's fields from the backend. Of the url, only the .pdf ending is
        // checked.
        assertEquals(4, card.getIntExtra("id", 0));
        assertEquals("Letters From Batavia", card.getStringExtra("title"));
        assertEquals("Dimas Pratama", card.getStringExtra("author_name"));
        assertEquals(510, card.getIntExtra("views", 0));
        assertTrue(card.getStringExtra("url").endsWith(".pdf"));

        // Tapping the title inside a card also opens the detail screen, not only tapping the card.
        h.recyclerView_books.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.book_title).performClick();
        assertEquals("Murder at the Night Market", nextStarted().getStringExtra("title"));

        // The slider's first page opens the detail screen for the newest book.
        h.sliderView.pager.getChildAt(0).performClick();
        Intent slide = nextStarted();
        assertEquals(Spect_ActivityDetail.class.getName(), slide.getComponent().getClassName());
        assertEquals(8, slide.getIntExtra("id", 0));
        assertEquals("The Last Sultan's Map", slide.getStringExtra("title"));
    }

    @Test
    public void searchButtonAndKeyboardSearchOpenBooksForTheText() {
        HomeFragment h = home();
        h.searchInput.setText("rain");
        h.btn_search.performClick();
        assertEquals("rain", argsOf(BookFragment.class).getString("search"));

        h = backToHome();
        h.searchInput.setText("harbour");
        // onEditorAction with IME_ACTION_SEARCH follows the same path as the keyboard's search
        // key.
        h.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("harbour", argsOf(BookFragment.class).getString("search"));
    }

    @Test
    public void viewAllLinksOpenTheCategoryBookAndAuthorLists() {
        HomeFragment h = home();
        awaitLoaded(h);
        h.view_all_category.performClick();
        argsOf(CategoryFragment.class);

        h = backToHome();
        h.view_all_popular.performClick();
        // The popular list's view-all opens BookFragment with no arguments at all.
        assertNull(argsOf(BookFragment.class));

        h = backToHome();
        h.view_all_author.performClick();
        argsOf(AuthorFragment.class);
    }
}
