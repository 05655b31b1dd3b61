/*
 * ActionCallback with an empty handle method; calling it has no effect.
 */
package app.dialog;

import callback.ActionCallback;

public final class NoOpCallback implements ActionCallback {
    @Override
    public void handle() {
    }
}
