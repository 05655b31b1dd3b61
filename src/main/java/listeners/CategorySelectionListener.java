/*
 * Turns a tapped grid position into a BookFragment for that category. The fragment is swapped into
 * fragment_container and added to the back stack, so Back returns to the grid.
 */
package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.adapters.CategoryAdapter;
import com.velbelix.malanovel.models.Category;
import com.velbelix.malanovel.fragments.BookFragment;

import java.util.List;

/**
 * A category picked in the categories grid opens its books in BookFragment ("cat_id", "title").
 */
public class CategorySelectionListener implements CategoryAdapter.OnCategoryClickListener {
    private final Fragment fragment;
    private final List<Category> categories;

    public CategorySelectionListener(Fragment fragment, List<Category> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onCategoryClick(int position) {
        // The position must index the list given at construction; an out-of-range position throws
        // IndexOutOfBoundsException.
        Category category = categories.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", category.getId());
        bundle.putString("title", category.getCategory_name());
        Fragment books = new BookFragment();
        books.setArguments(bundle);
        fragment.requireFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, books).addToBackStack(null).commit();
    }
}
