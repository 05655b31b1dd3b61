// Stand-in for the Google Mobile Ads SDK's posted "initialization complete" task.
package d5;

import callback.ActionCallback;

public class ar implements Runnable {
    public final cr a;
    public final ActionCallback b;

    public ar(cr manager, ActionCallback callback, int kind) {
        this.a = manager;
        this.b = callback;
    }

    @Override
    public void run() {
        b.handle();
    }
}
