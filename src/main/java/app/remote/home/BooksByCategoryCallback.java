/*
 * Routes the result of a books-by-category request to the owner's book view, hiding the loading
 * state before showing either the list or an error.
 */
package app.remote.home;

import com.velbelix.malanovel.models.Books;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BooksByCategoryCallback implements Callback<List<Books>> {
    public final HomeDataLoader owner;

    public BooksByCategoryCallback(HomeDataLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call<List<Books>> call, Response<List<Books>> response) {
        owner.booksView.hideLoading();

        if (response.isSuccessful() && response.body() != null) {
            owner.booksView.showBooks(response.body());
        } else {
            owner.booksView.showError();
        }
    }

    /**
     * Called for transport errors rather than HTTP error codes, which arrive in onResponse with
     * isSuccessful() false.
     */
    @Override
    public final void onFailure(Call<List<Books>> call, Throwable t) {
        owner.booksView.hideLoading();
        owner.booksView.showError();
    }
}
