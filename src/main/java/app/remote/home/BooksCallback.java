package app.remote.home;

import com.velbelix.malanovel.models.Books;

import java.util.List;

import va.b_2;
import va.d_2;
import va.w_2;

/**
 * Same handling as loadBooks: loading is hidden first on both paths, and a non-null body reaches
 * showBooks even when it is empty. owner.booksView must be non-null.
 */
public final class BooksCallback implements d_2<List<Books>> {
    public final HomeDataLoader owner;

    public BooksCallback(HomeDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void e(b_2<List<Books>> call, w_2<List<Books>> response) {
        owner.booksView.hideLoading();

        if (response.a() && response.b != null) {
            // we now have books to display
            owner.booksView.showBooks(response.b);
        } else {
            // shows error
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
