package common;

import java.util.Set;

/** A collection that may hold an element more than once and can give its distinct elements. */
public interface ElementSetSource<E> {
    Set<E> elementSet();
}
