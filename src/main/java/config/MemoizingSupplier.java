package config;

/** Asks its delegate once, on the first get(), and keeps the answer; the delegate is then dropped. */
public final class MemoizingSupplier<T> implements ValueSupplier<T> {
    private volatile ValueSupplier<T> delegate;
    private T value;

    public MemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.get();
                    delegate = null;
                }
            }
        }
        return value;
    }
}
