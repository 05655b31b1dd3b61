package views;

/**
 * The home screen, whose slider is filled with books.
 */
public interface HomeView extends ContentView {
}
