/*
 * Hands a category list response to the owner's category view, which must have been set through a
 * HomeDataLoader constructor that takes a CategoriesView.
 */
package app.remote.home;

import com.velbelix.malanovel.models.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback<List<Category>> {
    public final HomeDataLoader owner;
    public CategoryCallback(HomeDataLoader owner) {
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        owner.categoryView.hideLoading();
        // A non-null but empty list goes to showCategories; only a failed status or a missing body
        // reaches showError.
        if (response.isSuccessful() && response.body() != null) {
            owner.categoryView.showCategories(response.body());
        } else {
            owner.categoryView.showError();
        }
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        owner.categoryView.hideLoading();
        owner.categoryView.showError();
    }
}
