package nullcheck;

/** Null checks on values of expressions. */
public final class NullChecks {
    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
