/*
 * Memoizing supplier that stays serializable. The delegate is serialized, while the cached value
 * and flag are transient, so a deserialized copy asks its delegate again on the first get().
 */
package config;

import java.io.Serializable;

/** The serializable form of MemoizingSupplier, for a serializable delegate. */
public final class SerializableMemoizingSupplier<T> implements ValueSupplier<T>, Serializable {
    private final ValueSupplier<T> delegate;
    private transient volatile boolean initialized;
    private transient T value;

    public SerializableMemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
