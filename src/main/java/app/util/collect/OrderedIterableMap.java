/*
 * Keeps key-value entries in a doubly linked list in insertion order, with linear-time lookup by
 * key equality. Iterators from iterator() and iteratorWithAdditions() are registered in a weak
 * map. remove() notifies each live iterator before unlinking a node, so the iterator can step past
 * it. Ascending iteration stops at the tail seen at creation, while the forward iterator follows
 * links and also reaches later appends.
 */
package app.util.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    // live iterators, notified when a node is removed
    public WeakHashMap<ModificationListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    public Node<K, V> head;

    public Node<K, V> tail;

    public int size = 0;

    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof OrderedIterableMap)) {
            return false;
        }

        OrderedIterableMap<K, V> that = (OrderedIterableMap<K, V>) other;

        if (size != that.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> it1 = iterator();
        Iterator<Map.Entry<K, V>> it2 = that.iterator();

        while (it1.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> entry1 = it1.next();
            Object entry2 = it2.next();

            // Entries are compared pairwise in list order, so two maps holding the same entries in
            // a different order are not equal.
            if ((entry1 == null && entry2 != null) || (entry1 != null && !entry1.equals(entry2))) {
                return false;
            }
        }

        return !(it1.hasNext() || it2.hasNext());
    }

    public final String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("[");

        Iterator<Map.Entry<K, V>> it1 = iterator();

        while (it1.hasNext()) {

            builder.append(it1.next().toString());

            if (it1.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");

        return builder.toString();
    }

    /**
     * Walks from head and returns the first node whose key equals the argument, or null. A node
     * holding a null key makes this throw NullPointerException.
     */
    public Node<K, V> find(K key) {

        Node<K, V> current = head;

        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }

            current = current.next;
        }

        return null;
    }

    // iterator that also visits entries added after it was created
    public final OrderedIterableMap<K, V>.ForwardIterator iteratorWithAdditions() {

        ForwardIterator forward = new ForwardIterator();

        iterators.put(forward, false);

        return forward;
    }

    /**
     * Appends without checking for an existing key, so calling it directly can create duplicate
     * keys; find and remove then only see the first of them.
     */
    public final Node<K, V> addLast(K key, V value) {

        Node<K, V> node = new Node<K, V>(key, value);

        ++size;

        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
        }

        tail = node;

        return node;
    }

    /**
     * Returns the existing value without replacing it; otherwise appends and returns null, so a
     * stored null value looks like absence.
     */
    public V putIfAbsent(K key, V entry) {

        Node<K, V> node = find(key);

        if (node != null) {
            return node.value;
        }

        addLast(key, entry);

        return null;
    }

    /**
     * This is the sum of the entry hashes, which does not depend on order, so equal maps always
     * hash equally even though equals is order-sensitive.
     */
    public final int hashCode() {
        int result = 0;

        Iterator<Map.Entry<K, V>> it = iterator();

        while (it.hasNext()) {
            result += it.next().hashCode();
        }

        return result;
    }

    public V remove(K key) {

        Node<K, V> node = find(key);

        if (node == null) {
            return null;
        }

        --size;

        // Listeners run before any links change, so they can still read node.prev and node.next.
        if (!iterators.isEmpty()) {
            for (ModificationListener<K, V> iterator : iterators.keySet()) {
                iterator.onNodeRemoved(node);
            }
        }

        Node<K, V> left = node.prev;
        Node<K, V> right = node.next;

        if (left != null) {
            left.next = right;
        } else {
            head = right;
        }

        // Example: removing B from A,B,C gives A.next = C and C.prev = A; removing the only node
        // nulls head and tail.
        if (node.next != null) {
            node.next.prev = left;
        } else {
            tail = left;
        }

        node.next = null;
        node.prev = null;

        return node.value;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {

        // The iterator is bounded by the current tail, so entries added after this call are not
        // visited.
        AscendingIterator<K, V> asc = new AscendingIterator<K, V>(head, tail);

        iterators.put(asc, false);

        return asc;
    }

    public interface ModificationListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Values are final and setValue throws, so changing a value means a remove followed by a new
     * add. equals and hashCode need a non-null key and value.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {

        public final K key;

        public final V value;

        public Node<K, V> prev;

        public Node<K, V> next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V newValue) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final boolean equals(Object other) {

            if (other == this) {
                return true;
            }

            if (!(other instanceof Node)) {
                return false;
            }

            Node<K, V> that = (Node<K, V>) other;

            return key.equals(that.key) && value.equals(that.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public final class ForwardIterator implements Iterator<Node<K, V>>, ModificationListener<K, V> {

        public boolean beforeStart = true;

        public Node<K, V> cursor;

        /**
         * Example: with the cursor at B in A,B,C, removing B moves the cursor to A; after
         * unlinking, A.next is C, so next() returns C. If the removed cursor has no prev,
         * iteration restarts at the new head.
         */
        @Override
        public final void onNodeRemoved(Node<K, V> node) {

            if (node == cursor) {
                if ((cursor = cursor.prev) == null) {
                    beforeStart = true;
                }
            }
        }

        @Override
        public final boolean hasNext() {

            if (beforeStart) {
                return head != null;
            }

            // cursor.next is checked at call time, which is how nodes appended after creation are
            // still reached.
            return cursor != null && cursor.next != null;
        }

        @Override
        public final Node<K, V> next() {

            if (beforeStart) {
                beforeStart = false;
                cursor = head;
            } else {
                cursor = cursor != null ? cursor.next : null;
            }

            return cursor;
        }
    }

    /**
     * current is the next node to return and last is the final one; iteration ends once the node
     * just returned was last.
     */
    public static abstract class LinkedIterator<K, V> implements Iterator<Map.Entry<K, V>>, ModificationListener<K, V> {

        public Node<K, V> current;

        public Node<K, V> last;

        abstract public Node<K, V> previousOf(Node<K, V> node);

        abstract public Node<K, V> nextOf(Node<K, V> node);

        public LinkedIterator(Node<K, V> start, Node<K, V> end) {
            last = end;
            current = start;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> node) {

            // Removing last while it is also current ends iteration. Otherwise last steps back one
            // in iteration order, and a removed current steps forward. Example, ascending over
            // A,B,C with current A: removing A makes current B, and removing C makes last B.
            if (last == node && current == last) {
                current = null;
                last = null;
            }

            if (last == node) {
                last = previousOf(last);
            }

            if (current == node) {
                current = current != last && last != null ? nextOf(current) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return current != null;
        }

        @Override
        public final Map.Entry<K, V> next() {

            Node<K, V> result = current;

            current = current != last && last != null ? nextOf(current) : null;

            return result;
        }
    }

    public static final class DescendingIterator<K, V> extends LinkedIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> previousOf(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> nextOf(Node<K, V> node) {
            return node.prev;
        }
    }

    public static final class AscendingIterator<K, V> extends LinkedIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> previousOf(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> nextOf(Node<K, V> node) {
            return node.next;
        }
    }
}
