package common;

/** A function from long to long. */
public interface LongTransform {
    long apply(long value);
}
