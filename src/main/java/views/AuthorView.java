/*
 * Screen contract that also receives the loaded list of authors.
 */
package views;

import com.velbelix.malanovel.models.Author;

import java.util.List;

public interface AuthorView extends ContentView {
    void showAuthors(List<Author> authors);
}
