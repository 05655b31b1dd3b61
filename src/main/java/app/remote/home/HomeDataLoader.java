/*
 * Starts asynchronous API requests for categories, books, books of one category and authors, and
 * reports each result to a matching view. Each load method shows its view's loading state and
 * enqueues a call from ApiClient.getService(). On any outcome the callback hides loading before
 * showing data or an error. A loader made with a single-view constructor can only run the load
 * methods for that view; the others throw NullPointerException because their view field is null.
 */
package app.remote.home;

import com.velbelix.malanovel.models.Author;
import com.velbelix.malanovel.models.Books;
import com.velbelix.malanovel.models.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.AuthorView;
import views.BookView;
import views.CategoriesView;
import views.HomeView;

public final class HomeDataLoader {

    /**
     * These are public, mutable fields. The anonymous callbacks read them when the response
     * arrives, not when the call is enqueued, so replacing a field in between redirects the
     * result. The callback classes in this package read the same fields through their owner.
     */
    public HomeView homeView;
    public CategoriesView categoryView;
    public BookView booksView;
    public AuthorView authorsView;

    public HomeDataLoader(HomeView homeView, CategoriesView categoryView, BookView booksView, AuthorView authorsView) {
        this.homeView = homeView;
        this.categoryView = categoryView;
        this.booksView = booksView;
        this.authorsView = authorsView;
    }

    /**
     * Leaves homeView, categoryView and booksView null, so only loadAuthors is usable.
     */
    public HomeDataLoader(AuthorView authorsView) {
        this.authorsView = authorsView;
    }

    /**
     * Only loadBooks and loadBooksByCategory can run on a loader built this way.
     */
    public HomeDataLoader(BookView booksView) {
        this.booksView = booksView;
    }

    /**
     * Only loadCategories can run; the other views stay null.
     */
    public HomeDataLoader(CategoriesView categoryView) {
        this.categoryView = categoryView;
    }


    // loads category
    public final void loadCategories() {
        // Shown before enqueueing; every callback path below hides it again.
        categoryView.showLoading();
        // fetches data from API
        Call<List<Category>> call = ApiClient.getService().fetchCategories("category", "YOUR_APP_ID");
        // enqueue returns at once; the callback runs later, after loadCategories has returned.
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                categoryView.hideLoading();
                // Data is shown only when isSuccessful() holds and the body is non-null. An empty list still
                // goes to showCategories, not showError.
                if (response.isSuccessful() && response.body() != null) {
                    categoryView.showCategories(response.body());
                } else {
                    categoryView.showError();
                }
            }

            @Override
            public final void onFailure(Call<List<Category>> call, Throwable t) {
                // displays error
                categoryView.hideLoading();
                categoryView.showError();
            }
        });
    }

    // loads all Books
    public final void loadBooks() {
        booksView.showLoading();

        // performs API request
        Call<List<Books>> call = ApiClient.getService().fetchBooks("books", "YOUR_APP_ID");
        call.enqueue(new Callback<List<Books>>() {
            @Override
            public final void onResponse(Call<List<Books>> call, Response<List<Books>> response) {
                booksView.hideLoading();

                if (response.isSuccessful() && response.body() != null) {
                    // we now have books to display
                    booksView.showBooks(response.body());
                } else {
                    // shows error
                    booksView.showError();
                }
            }

            @Override
            public final void onFailure(Call<List<Books>> call, Throwable t) {
                booksView.hideLoading();
                booksView.showError();
            }
        });
    }

    // loads books by category
    public final void loadBooksByCategory(String categoryId) {
        booksView.showLoading();

        // categoryId goes to the service call unchanged; no check is done here for null or empty
        // values.
        Call<List<Books>> call = ApiClient.getService().fetchBooksByCategory("books", categoryId, "YOUR_APP_ID");
        call.enqueue(new Callback<List<Books>>() {
            @Override
            public final void onResponse(Call<List<Books>> call, Response<List<Books>> response) {
                booksView.hideLoading();

                if (response.isSuccessful() && response.body() != null) {
                    booksView.showBooks(response.body());
                } else {
                    booksView.showError();
                }
            }

            @Override
            public final void onFailure(Call<List<Books>> call, Throwable t) {
                booksView.hideLoading();
                booksView.showError();
            }
        });
    }

    // loads authors list to UI
    public final void loadAuthors() {
        // Same pattern as the other loaders, but for authorsView, the only view that the
        // single-view AuthorView constructor sets.
        authorsView.showLoading();
        Call<List<Author>> call = ApiClient.getService().fetchAuthors("author", "YOUR_APP_ID");
        call.enqueue(new Callback<List<Author>>() {
            @Override
            public final void onResponse(Call<List<Author>> call, Response<List<Author>> response) {
                authorsView.hideLoading();
                // An empty author list is still passed to showAuthors.
                if (response.isSuccessful() && response.body() != null) {
                    authorsView.showAuthors(response.body());
                } else {
                    authorsView.showError();
                }
            }

            @Override
            public final void onFailure(Call<List<Author>> call, Throwable t) {
                authorsView.hideLoading();
                authorsView.showError();
            }
        });
    }
}
