/*
 * Checks the HTTP API that BackendServer serves, calling it through ApiService exactly as the app
 * does. Each test starts a fresh server in start(), points ApiClient.baseUrl at it and only then
 * obtains the service; stop() shuts the server down after the test. The tests cover listing,
 * limits and paging, ranking by views, filtering by category, author and id list, case-insensitive
 * search, a view-count update that later reads reflect, error codes for bad requests, and the raw
 * files the returned URLs point at.
 */
package app.remote.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbelix.malanovel.models.Author;
import com.velbelix.malanovel.models.Books;
import com.velbelix.malanovel.models.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The stand-in backend answers each call of ApiService from stubs/backend/data.json. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;
    private ApiService api;

    @Before
    public void start() throws IOException {
        // Port 0 is passed, and the real address is read back through url(), so no test depends on
        // a fixed port.
        server = BackendServer.start(0);
        // The base URL is assigned before getService() is called, so the service is only obtained
        // once this run's address is in place.
        ApiClient.baseUrl = server.url();
        api = ApiClient.getService();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Keeps the ids in response order, so the assertions check ordering as well as membership.
     */
    private static List<Integer> ids(List<Books> books) {
        List<Integer> ids = new ArrayList<>();
        for (Books b : books) {
            ids.add(b.getId());
        }
        return ids;
    }

    @Test
    public void categoriesAndAuthors() throws IOException {
        List<Category> all = api.fetchCategories("category", "k").execute().body();
        assertEquals(4, all.size());
        assertEquals("Romance", all.get(0).getCategory_name());
        // Stored image names come back as absolute URLs under the server's own address, so clients
        // can load them without knowing the host.
        assertEquals(server.url() + "files/cat_romance.png", all.get(0).getCategory_image());
        // The number acts as a limit: 2 returns only the first two categories of the four.
        List<Category> first = api.getCategories("category", 2, "k").execute().body();
        assertEquals(2, first.size());
        assertEquals(2, first.get(1).getId());

        List<Author> authors = api.fetchAuthors("author", "k").execute().body();
        assertEquals(4, authors.size());
        assertEquals("Citra Dewi", authors.get(2).getAuthor_name());
        assertEquals(server.url() + "files/author_citra.png", authors.get(2).getAuthor_image());
    }

    @Test
    public void booksAreFilteredPagedAndRanked() throws IOException {
        List<Books> all = api.fetchBooks("books", "k").execute().body();
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), ids(all));
        Books first = all.get(0);
        assertEquals("Amara Lestari", first.getAuthor_name());
        assertEquals(server.url() + "files/book1.png", first.getImage());
        assertEquals(server.url() + "files/book1.pdf", first.getFile_url());

        // Paging works in pages of six, newest id first: with eight books, page 1 is 8 down to 3
        // and page 2 is the remaining 2 and 1.
        assertEquals(List.of(8, 7, 6, 5, 4, 3), ids(api.getAllBooks("books", 1, "k").execute().body()));
        assertEquals(List.of(2, 1), ids(api.getAllBooks("books", 2, "k").execute().body()));
        // getBooks returns the top N by views. viewCountUpdateIsKept depends on this when it moves
        // book 3 to the front.
        assertEquals(List.of(4, 6, 2), ids(api.getBooks("books", 3, "k").execute().body()));
        assertEquals(List.of(2, 6), ids(api.getBooksByCategory(2, "k").execute().body()));
        assertEquals(List.of(3, 7), ids(api.getBooksByAuthor("books", 3, "k").execute().body()));
        // Search ignores case: "RAIN" matches books 1 and 5. A term with no match gives an empty
        // list rather than an error.
        assertEquals(List.of(1, 5), ids(api.searchBooks("books", "RAIN", "k").execute().body()));
        assertTrue(api.searchBooks("books", "nothing like it", "k").execute().body().isEmpty());
        // The id list may be comma-wrapped, doubled or have a trailing comma. Empty pieces are
        // skipped, so ",3,,7," yields 3 and 7.
        assertEquals(List.of(3, 7), ids(api.fetchBooksByCategory("books", ",3,,7,", "k").execute().body()));
        assertEquals(List.of(5), ids(api.fetchBooksByCategory("books", "5,", "k").execute().body()));
    }

    @Test
    public void viewCountUpdateIsKept() throws IOException {
        // The update sets the count to the given value instead of adding to it, so book 3 then
        // leads the ranking with exactly 999 views.
        assertTrue(api.updateStatus("update", "andromob", 3, 999).execute().isSuccessful());
        List<Books> popular = api.getBooks("books", 1, "k").execute().body();
        assertEquals(3, popular.get(0).getId());
        assertEquals(999, popular.get(0).getViews());

        // An id the data does not contain is refused with 404, not ignored.
        assertEquals(404, api.updateStatus("update", "andromob", 42, 1).execute().code());
    }

    @Test
    public void errorsAndFiles() throws IOException {
        // An unknown type is answered with 400, and so is a non-numeric piece in the id list.
        assertEquals(400, api.fetchCategories("nope", "k").execute().code());
        assertEquals(400, api.fetchBooksByCategory("books", ",x,", "k").execute().code());

        // A plain client is used because file URLs are fetched directly, outside ApiService.
        OkHttpClient http = new OkHttpClient();
        String pdfUrl = api.fetchBooks("books", "k").execute().body().get(1).getFile_url();
        try (Response pdf = http.newCall(new Request.Builder().url(pdfUrl).build()).execute()) {
            assertEquals("application/pdf", pdf.header("Content-Type"));
            String text = pdf.body().string();
            assertTrue(text.startsWith("%PDF-"));
            // The body must be a PDF whose page tree counts four pages.
            assertTrue(text.contains("/Count 4"));
        }
        try (Response missing = http.newCall(new Request.Builder().url(server.url() + "files/none.pdf").build()).execute()) {
            assertFalse(missing.isSuccessful());
        }
    }
}
