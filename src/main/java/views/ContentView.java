package views;

/**
 * A screen that loads its content: loading, loaded and failed states. Loaders call
 * hideLoading(), which is the screen's showContent().
 */
public interface ContentView {
    void showLoading();

    void showContent();

    default void hideLoading() {
        showContent();
    }

    void showError();
}
