// Stand-in for Play Core's Task, already complete with its result: a(executor, listener) is
// addOnSuccessListener, which hands the result to the listener through the executor.
package c7;

import java.util.concurrent.Executor;

public class n_2 {
    private final Object result;

    public n_2(Object result) {
        this.result = result;
    }

    public n_2 a(Executor executor, b_2 listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
