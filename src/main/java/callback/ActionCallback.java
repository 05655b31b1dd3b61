package callback;

/**
 * A callback with one action and no result.
 */
public interface ActionCallback {
    void handle();
}
