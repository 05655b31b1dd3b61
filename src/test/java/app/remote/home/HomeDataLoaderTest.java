/*
 * Runs HomeDataLoader and the four callback classes against a live BackendServer, with one Screen
 * object standing in for all four view interfaces. Answers arrive asynchronously, so each check
 * first waits for Screen to receive something. The success tests compare the delivered lists with
 * the server's data. The failure tests use a stopped server, a 400 answer or a base URL the server
 * does not serve. They require every one of eight requests to call showError exactly once, leave
 * loading off and deliver no list.
 */
package app.remote.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velbelix.malanovel.models.Author;
import com.velbelix.malanovel.models.Books;
import com.velbelix.malanovel.models.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import testsupport.Wait;
import views.AuthorView;
import views.BookView;
import views.CategoriesView;
import views.HomeView;

/** The loaders and callbacks bring the stand-in backend's lists, or its failures, to their views. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataLoaderTest {
    /** A receiving screen: remembers what it was shown. */
    static class Screen implements HomeView, CategoriesView, BookView, AuthorView {
        /**
         * Screen only remembers the last call of each kind. errors is a counter rather than a
         * flag, so the failure tests can wait for an exact total.
         */
        boolean loading;
        int errors;
        List<Category> categories;
        List<Books> books;
        List<Author> authors;

        public void showLoading() { loading = true; }
        public void showContent() { loading = false; }
        public void showError() { errors++; }
        public void showCategories(List<Category> c) { categories = c; }
        public void showBooks(List<Books> b) { books = b; }
        public void showAuthors(List<Author> a) { authors = a; }
    }

    private BackendServer server;
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh Screen and a
     * loader wired to it.
     */
    private final Screen screen = new Screen();
    /**
     * The same Screen fills all four view roles, so every result, whatever its route, lands in
     * these fields.
     */
    private final HomeDataLoader loader = new HomeDataLoader(screen, screen, screen, screen);

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static int[] ids(List<Books> books) {
        return books.stream().mapToInt(Books::getId).toArray();
    }

    @Test
    public void loadersShowTheServersLists() {
        loader.loadCategories();
        // The list is delivered through a callback, so the test waits for it before asserting.
        Wait.until(() -> screen.categories != null);
        assertEquals("Fantasy", screen.categories.get(2).getCategory_name());
        // showContent must have followed showLoading once the list arrived.
        assertFalse(screen.loading);

        loader.loadAuthors();
        Wait.until(() -> screen.authors != null);
        assertEquals(4, screen.authors.size());

        loader.loadBooks();
        Wait.until(() -> screen.books != null);
        assertEquals(8, screen.books.size());

        // loadBooks has already filled books, so the field is cleared again; otherwise the wait
        // below would pass on the old list.
        screen.books = null;
        // The comma-wrapped id list ",2,,8," is passed to the server as it stands and comes back
        // as books 2 and 8.
        loader.loadBooksByCategory(",2,,8,");
        Wait.until(() -> screen.books != null);
        assertEquals("[2, 8]", java.util.Arrays.toString(ids(screen.books)));
        assertFalse(screen.loading);
        assertEquals(0, screen.errors);
    }

    @Test
    public void callbacksShowTheServersLists() {
        ApiService api = ApiClient.getService();
        api.getCategories("category", 3, "k").enqueue(new CategoryCallback(loader));
        Wait.until(() -> screen.categories != null);
        assertEquals(3, screen.categories.size());

        // getBooks with 2 gives the two most-viewed books, 4 and 6, delivered here through
        // BooksByCategoryCallback.
        api.getBooks("books", 2, "k").enqueue(new BooksByCategoryCallback(loader));
        Wait.until(() -> screen.books != null);
        assertEquals("[4, 6]", java.util.Arrays.toString(ids(screen.books)));

        screen.books = null;
        api.getBooksByAuthor("books", 1, "k").enqueue(new AuthorBooksCallback(loader));
        Wait.until(() -> screen.books != null);
        assertEquals("[1, 5]", java.util.Arrays.toString(ids(screen.books)));

        screen.books = null;
        api.searchBooks("books", "volcano", "k").enqueue(new BooksCallback(loader));
        Wait.until(() -> screen.books != null);
        assertEquals("[7]", java.util.Arrays.toString(ids(screen.books)));
        assertEquals(0, screen.errors);
    }

    @Test
    public void serverDownShowsErrorEverywhere() {
        // The server is stopped before any request is made, so each request fails to connect.
        server.stop();
        loader.loadBooksByCategory(",1,");
        loadTheOtherSevenExpectingErrors();
    }

    @Test
    public void errorAnswerShowsError() {
        // The server answers this id list with 400, so the error comes from an unsuccessful
        // response rather than a dropped connection.
        loader.loadBooksByCategory(",not-a-number,");
        // This waits for the first error before the base URL changes, so that request is not sent
        // to the new address.
        Wait.until(() -> screen.errors == 1);

        // Later services are built against a path prefix the server does not answer with lists, so
        // each of the seven remaining requests fails.
        ApiClient.baseUrl = server.url() + "elsewhere/";
        loadTheOtherSevenExpectingErrors();
    }

    /** Sends the seven other loaders' requests; with the first one's, all eight end in the error. */
    private void loadTheOtherSevenExpectingErrors() {
        loader.loadCategories();
        loader.loadAuthors();
        loader.loadBooks();
        ApiService api = ApiClient.getService();
        api.getCategories("category", 5, "k").enqueue(new CategoryCallback(loader));
        api.getBooks("books", 5, "k").enqueue(new BooksByCategoryCallback(loader));
        api.getBooksByAuthor("books", 1, "k").enqueue(new AuthorBooksCallback(loader));
        api.searchBooks("books", "rain", "k").enqueue(new BooksCallback(loader));
        Wait.until(() -> screen.errors == 8);
        assertFalse(screen.loading);
        // A failure must not deliver an empty or partial list; every list field stays null.
        assertNull(screen.categories);
        assertNull(screen.books);
        assertNull(screen.authors);
    }
}
