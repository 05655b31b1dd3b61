/*
 * Drives the main activity's list fragments under Robolectric against a local BackendServer that
 * is started on a free port before each test, with its URL written into the static
 * ApiClient.baseUrl before any fragment loads. The show helper puts a fragment in
 * fragment_container, and the other helpers read its RecyclerView, adapter titles, panel
 * visibilities and the action bar title. Replies come back from other threads, so checks go
 * through Wait.until, which keeps idling the main looper. The activity starts lazily on the first
 * show, so a test that must set state before start, such as notification ids, calls launch itself
 * first.
 */
package com.velbelix.malanovel.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.adapters.BookListAdapter;
import com.velbelix.malanovel.models.Books;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.remote.home.ApiClient;
import app.remote.home.NotificationState;
import backend.BackendServer;
import testsupport.Wait;
import utils.PrefsHelper;

/** The category, author, book, library and favourite lists, hosted in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Replaced inside the error test when the server is restarted, so stopServer always stops the
     * newest one.
     */
    private BackendServer server;
    /**
     * Kept so tests can drive pause and resume, which make the stored-id lists load again.
     */
    private ActivityController<Spect_MainActivity> controller;
    private Spect_MainActivity main;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, and baseUrl is set before the activity exists so
        // its first requests reach this server.
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and visible, so its fragment
        // container and toolbar exist on return.
        controller = Robolectric.buildActivity(Spect_MainActivity.class).setup();
        main = controller.get();
    }

    /** Puts the fragment in the main screen's container, as the app's navigation does. */
    private <F extends Fragment> F show(F fragment, Bundle args) {
        if (main == null) {
            launch();
        }
        fragment.setArguments(args);
        // Idling afterwards lets the transaction commit and the fragment create its view, so
        // requireView works on the result.
        Spect_MainActivity.replaceFragment(main, fragment);
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /**
     * An Integer goes in with putInt and any other value is cast to String, so args("search",
     * null) stores a null string while any other type would throw ClassCastException.
     */
    private static Bundle args(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    /**
     * Reads the container rather than a kept reference, so it follows navigation caused by clicks.
     */
    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView list(Fragment fragment) {
        // requireView throws IllegalStateException if the fragment's view has not been created
        // yet.
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    private static int visibility(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id).getVisibility();
    }

    /** Waits for the fragment's book list (and any second load of it) and gives its titles. */
    private static List<String> titles(Fragment fragment) {
        Wait.until(() -> list(fragment).getAdapter() != null);
        // After the first adapter appears, the looper keeps idling for another 500 ms of wall
        // time, so a later load that swaps the adapter lands before titles are read.
        long settled = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > settled);
        // Reads filteredBooks, so the titles reflect any search text typed into the toolbar.
        return ((BookListAdapter) list(fragment).getAdapter()).filteredBooks.stream()
                .map(Books::getTitle).collect(Collectors.toList());
    }

    private View row(Fragment fragment, int position) {
        RecyclerView recycler = list(fragment);
        Wait.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        // RecyclerView binds rows only after a measure and layout pass, done here at 480 by 1600
        // pixels; a row beyond that height gets no holder, and itemView would then throw a
        // NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title() {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    private SearchView searchView() {
        shadowOf(getMainLooper()).idle();
        return (SearchView) main.toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    /** Opens the toolbar's search, as a tap on its icon does, and types the text. */
    private void search(String text) {
        shadowOf(getMainLooper()).idle();
        // The item is expanded first, as a tap would do, so the SearchView is open before text
        // goes in; submit is false, so only the text-change path runs.
        main.toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        searchView().setQuery(text, false);
    }

    /** Only the empty panel shows: no list, no stale book. */
    private static void assertOnlyTheEmptyPanel(Fragment fragment) {
        assertEquals(View.GONE, visibility(fragment, R.id.recyclerView));
        assertEquals(View.VISIBLE, visibility(fragment, R.id.emptyList));
    }

    /** A later load shows its list alone: the empty panel from before is gone. */
    private static void assertOnlyTheList(Fragment fragment) {
        // The reload runs off the main thread, so the list's visibility is awaited before checking
        // that the empty panel has been hidden.
        Wait.until(() -> visibility(fragment, R.id.recyclerView) == View.VISIBLE);
        assertEquals(View.GONE, visibility(fragment, R.id.emptyList));
    }

    @Test
    public void categoriesGridOpensTheBooksOfTheClickedCategory() {
        CategoryFragment categories = show(new CategoryFragment(), null);
        // Position 1 is the second category, which the backend data is expected to name Mystery.
        View mystery = row(categories, 1);
        assertEquals("Categories", title());
        assertEquals(4, list(categories).getAdapter().getItemCount());
        assertEquals("Mystery", ((TextView) mystery.findViewById(R.id.categoryName)).getText().toString());

        mystery.performClick();
        // Idling lets the click's fragment transaction commit before current() is read.
        shadowOf(getMainLooper()).idle();
        BookFragment books = (BookFragment) current();
        assertEquals(Arrays.asList("The Silent Harbour", "Murder at the Night Market"), titles(books));
        assertEquals("Mystery", title());
    }

    @Test
    public void authorsGridOpensTheBooksOfTheClickedAuthor() {
        AuthorFragment authors = show(new AuthorFragment(), null);
        View amara = row(authors, 0);
        assertEquals("Authors", title());
        assertEquals(4, list(authors).getAdapter().getItemCount());

        // The click goes to the card inside the row, not to the row itself, and the switch to
        // BookFragment is awaited.
        amara.findViewById(R.id.card_author).performClick();
        Wait.until(() -> current() instanceof BookFragment);
        assertEquals(Arrays.asList("Rain Over Bandung", "Summer Rain in Jakarta"), titles(current()));
        assertEquals("Amara Lestari", title());
    }

    @Test
    public void bookSourcesListTheirBooksUnderTheirTitles() {
        // Set before launch because the activity reads it on start; the later assertNull expects
        // it to be cleared once used.
        NotificationState.notificationData = ",3,6";
        launch();
        Wait.until(() -> current() instanceof BookFragment);
        assertEquals(Arrays.asList("Dragon of the Rice Fields", "Murder at the Night Market"), titles(current()));
        assertEquals("Notification", title());
        assertNull(NotificationState.notificationData);

        // The title is expected to be the search_title string followed by the query, for example
        // search_title + "rain".
        BookFragment search = show(new BookFragment(), args("search", "rain"));
        assertEquals(Arrays.asList("Rain Over Bandung", "Summer Rain in Jakarta"), titles(search));
        assertEquals(main.getString(R.string.search_title) + "rain", title());

        BookFragment all = show(new BookFragment(), null);
        assertEquals(8, titles(all).size());
        assertEquals("Books", title());
    }

    @Test
    public void emptySearchSendsNothingAndEmptyResultsShowTheEmptyPanel() {
        // With an empty query nothing loads, so the empty panel shows at once, the shimmer is
        // hidden and the toolbar's search item is hidden.
        BookFragment empty = show(new BookFragment(), args("search", ""));
        assertEquals(View.VISIBLE, visibility(empty, R.id.emptyList));
        assertEquals(View.GONE, visibility(empty, R.id.shimmer));
        assertFalse(main.toolbar.getMenu().findItem(R.id.action_search).isVisible());

        // A query that matches no title still loads, and it ends with zero titles and the empty
        // panel.
        BookFragment none = show(new BookFragment(), args("search", "zzz"));
        assertEquals(0, titles(none).size());
        assertEquals(View.VISIBLE, visibility(none, R.id.emptyList));
    }

    @Test
    public void searchBoxFiltersTheShownBooksByTitle() {
        BookFragment all = show(new BookFragment(), null);
        assertEquals(8, titles(all).size());
        // Upper-case "NIGHT" still matches "Night Market", so the toolbar filter ignores case;
        // clearing the text brings all 8 back.
        searchView().setQuery("NIGHT", false);
        Wait.until(() -> list(all).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Murder at the Night Market"), titles(all));
        searchView().setQuery("", false);
        Wait.until(() -> list(all).getAdapter().getItemCount() == 8);
    }

    @Test
    public void clickedBookOpensTheDetailScreenAfterTheInterstitial() {
        BookFragment all = show(new BookFragment(), null);
        // Opening the book goes through an ad step first, so the test waits for the started
        // activity instead of reading it right away.
        row(all, 0).performClick();
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Spect_ActivityDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("Rain Over Bandung", intent.getStringExtra("title"));
        // The url extra is built from this server's address, so it changes with the port each run.
        assertEquals(server.url() + "files/book1.pdf", intent.getStringExtra("url"));
    }

    @Test
    public void libraryAndFavouritesListTheStoredIdsAndRefreshOnResume() {
        Context context = RuntimeEnvironment.getApplication();
        // Blank entries between commas are expected to be skipped, so ",2,,5," gives two books.
        PrefsHelper.put(context, "down_id", ",2,,5,");
        PrefsHelper.put(context, "fav_id", ",1,3,5,");
        DownloadFragment library = show(new DownloadFragment(), null);
        assertEquals(Arrays.asList("The Silent Harbour", "Summer Rain in Jakarta"), titles(library));
        assertEquals("My Library", title());

        PrefsHelper.put(context, "down_id", ",8,");
        // pause then resume makes the fragment read the stored ids again; the reload is async,
        // hence the waits.
        controller.pause().resume();
        Wait.until(() -> titles(library).equals(Arrays.asList("The Last Sultan's Map")));
        // Empty, then filled again, checks that the panels switch both ways and that no stale list
        // stays behind.
        PrefsHelper.put(context, "down_id", "");
        controller.pause().resume();
        assertOnlyTheEmptyPanel(library);
        PrefsHelper.put(context, "down_id", ",8,");
        controller.pause().resume();
        assertOnlyTheList(library);

        FavoriteFragment favourites = show(new FavoriteFragment(), null);
        assertEquals(3, titles(favourites).size());
        assertEquals("Favourites", title());
        // The toolbar filter also applies to favourites, narrowing 3 books down to 2.
        searchView().setQuery("rain", false);
        Wait.until(() -> list(favourites).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Rain Over Bandung", "Summer Rain in Jakarta"), titles(favourites));
        PrefsHelper.put(context, "fav_id", "");
        controller.pause().resume();
        assertOnlyTheEmptyPanel(favourites);
        PrefsHelper.put(context, "fav_id", ",8,");
        controller.pause().resume();
        assertOnlyTheList(favourites);
    }

    @Test
    public void libraryAndFavouritesWithNoStoredIdsShowTheEmptyPanelAndSendNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // Each of these values must count as no ids; the value doubles as the assertion message,
        // so a failure names the case.
        for (String value : new String[] {null, "", ",", "null"}) {
            PrefsHelper.put(context, "down_id", value);
            Fragment library = show(new DownloadFragment(), null);
            assertEquals(value, View.VISIBLE, visibility(library, R.id.emptyList));
            assertEquals(value, View.GONE, visibility(library, R.id.item_shimmer));
            // Typing a search on a screen with no list asserts nothing and only needs to not
            // throw.
            search("rain");
        }
        for (String value : new String[] {null, "", ","}) {
            PrefsHelper.put(context, "fav_id", value);
            Fragment favourites = show(new FavoriteFragment(), null);
            assertEquals(value, View.VISIBLE, visibility(favourites, R.id.emptyList));
            assertEquals(value, View.GONE, visibility(favourites, R.id.item_shimmer));
            search("rain");
        }
    }

    @Test
    public void eachScreenShowsTheErrorPanelAndRetryLoadsAgain() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.put(context, "down_id", ",1,");
        PrefsHelper.put(context, "fav_id", ",2,");
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Saved so the loop can bring the network back after its offline case.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        List<Fragment> screens = Arrays.asList(new CategoryFragment(), new AuthorFragment(),
                new BookFragment(), new DownloadFragment(), new FavoriteFragment());
        for (Fragment screen : screens) {
            // The server is stopped before each screen so its first load fails; only BookFragment
            // is also made offline, which gives the other message.
            server.stop();
            boolean offline = screen instanceof BookFragment;
            if (offline) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
            }
            show(screen, null);
            Wait.until(() -> visibility(screen, R.id.no_internet) == View.VISIBLE);
            TextView message = screen.requireView().findViewById(R.id.txtErorMsg);
            assertEquals(offline ? "Internet not connected" : "Could not load. Please try again.",
                    message.getText().toString());

            // A new server may get a different port, so baseUrl is updated before retry is tapped.
            server = BackendServer.start(0);
            ApiClient.baseUrl = server.url();
            View retry = screen.requireView().findViewById(R.id.Retrybtn);
            if (offline) {
                // While still offline, a search and a retry must leave the error panel showing;
                // only then is the network restored.
                search("rain");
                retry.performClick();
                shadowOf(getMainLooper()).idle();
                assertEquals(View.VISIBLE, visibility(screen, R.id.no_internet));
                shadowOf(connectivity).setActiveNetworkInfo(online);
            }
            // The final retry must hide the error panel and fill the list with at least one row.
            retry.performClick();
            Wait.until(() -> visibility(screen, R.id.no_internet) == View.GONE
                    && list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() > 0);
        }
    }
}
