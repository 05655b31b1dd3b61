/*
 * Screen contract that also receives the loaded list of books.
 */
package views;

import com.velbelix.malanovel.models.Books;

import java.util.List;

public interface BookView extends ContentView {
    void showBooks(List<Books> books);
}
