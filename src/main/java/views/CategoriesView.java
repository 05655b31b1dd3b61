/*
 * Screen contract that also receives the loaded list of categories.
 */
package views;

import com.velbelix.malanovel.models.Category;

import java.util.List;

public interface CategoriesView extends ContentView {
    void showCategories(List<Category> categories);
}
