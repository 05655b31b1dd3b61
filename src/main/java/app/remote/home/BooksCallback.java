/*
 * Retrofit callback for the full book list, reporting into the owner's book view. It reads
 * owner.booksView when the response arrives, so that view must be set on the loader by then.
 */
package app.remote.home;

import com.velbelix.malanovel.models.Books;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BooksCallback implements Callback<List<Books>> {
    public final HomeDataLoader owner;

    public BooksCallback(HomeDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<List<Books>> call, Response<List<Books>> response) {
        // Hidden before branching so neither outcome leaves the loading state showing.
        owner.booksView.hideLoading();

        if (response.isSuccessful() && response.body() != null) {
            // we now have books to display
            owner.booksView.showBooks(response.body());
        } else {
            // shows error
            owner.booksView.showError();
        }
    }

    @Override
    public final void onFailure(Call<List<Books>> call, Throwable t) {
        owner.booksView.hideLoading();
        owner.booksView.showError();
    }
}
