package app.remote.home;

import com.velbelix.malanovel.models.Category;

import java.util.List;

import va.b_2;
import va.d_2;
import va.w_2;

/**
 * Standalone form of the callback in loadCategories. It reads owner.categoryView when each
 * override runs, so that field must be set by then.
 */
public final class CategoryCallback implements d_2<List<Category>> {
    public final HomeDataLoader owner;
    public CategoryCallback(HomeDataLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void e(b_2<List<Category>> call, w_2<List<Category>> response) {
        owner.categoryView.hideLoading();
        if (response.a() && response.b != null) {
            owner.categoryView.showCategories(response.b);
        } else {
            String message = response.a.u;
            owner.categoryView.showError();
        }
    }

    @Override
    public final void b(b_2<List<Category>> call, Throwable t) {
        owner.categoryView.hideLoading();
        owner.categoryView.showError();
    }
}
