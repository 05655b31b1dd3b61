package app.remote.home;

import com.velbelix.malanovel.models.Books;

import java.util.List;

import va.b_2;
import va.d_2;
import va.w_2;

/**
 * Same flow as BooksByCategoryCallback, against owner.booksView, which must be set. An empty
 * non-null list is shown rather than reported as an error.
 */
public final class AuthorBooksCallback implements d_2<List<Books>> {
    public final HomeDataLoader owner;

    public AuthorBooksCallback(HomeDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void e(b_2<List<Books>> call, w_2<List<Books>> response) {
        owner.booksView.hideLoading();
        if (response.a() && response.b != null) {
            owner.booksView.showBooks(response.b);
        } else {
            String message = response.a.u;
            owner.booksView.showError();
        }
    }

    @Override
    public final void b(b_2<List<Books>> call, Throwable t) {
        owner.booksView.hideLoading();
        owner.booksView.showError();
    }
}
