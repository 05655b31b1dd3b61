/*
 * Checks OrderedIterableMap as an insertion-ordered map. putIfAbsent keeps a key's first value,
 * and a removed key goes to the end when it is added again. Equality depends on order while
 * hashCode does not. Two iterators are compared: iterator() stops at the end it saw when created,
 * and iteratorWithAdditions() also reaches later additions. Both keep going correctly when entries
 * are removed mid-iteration.
 */
package app.util.collect;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderedIterableMapTest {

    /**
     * Values follow position from 1, so map("b", "a", "c") holds b=1, a=2, c=3.
     */
    private static OrderedIterableMap<String, Integer> map(String... keys) {
        var m = new OrderedIterableMap<String, Integer>();
        for (int i = 0; i < keys.length; i++) m.putIfAbsent(keys[i], i + 1);
        return m;
    }

    private static List<String> keys(Iterator<? extends Map.Entry<String, Integer>> it) {
        List<String> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.next().getKey());
        return out;
    }

    @Test
    public void keepsInsertionOrderAndTheFirstValueOfAKey() {
        var m = map("b", "a", "c");
        // An existing key returns its current value, 2, and the offered 9 is discarded.
        assertEquals(Integer.valueOf(2), m.putIfAbsent("a", 9));
        assertEquals("[b=1, a=2, c=3]", m.toString());
        assertEquals(Integer.valueOf(2), m.remove("a"));
        assertNull(m.remove("a"));
        // After removal, "a" counts as new: it is accepted and appended after c.
        assertNull(m.putIfAbsent("a", 4));
        assertEquals("[b=1, c=3, a=4]", m.toString());
    }

    @Test
    public void equalsFollowsOrderButHashCodeDoesNot() {
        var ab = map("a", "b");
        var ba = new OrderedIterableMap<String, Integer>();
        ba.putIfAbsent("b", 2);
        ba.putIfAbsent("a", 1);
        assertEquals(map("a", "b"), ab);
        assertNotEquals(ba, ab);
        // The same entries in a different order still hash alike, even though the two maps are not
        // equal.
        assertEquals(ab.hashCode(), ba.hashCode());
    }

    @Test
    public void plainIteratorStopsAtTheEndItSawWhileTheOtherSeesAdditions() {
        var m = map("a", "b");
        var plain = m.iterator();
        var withAdditions = m.iteratorWithAdditions();
        m.putIfAbsent("c", 3);
        assertEquals(List.of("a", "b"), keys(plain));
        assertEquals(List.of("a", "b", "c"), keys(withAdditions));
        // Past the end, this iterator's next() returns null rather than throwing.
        assertNull(withAdditions.next());
    }

    @Test
    public void removalDuringIterationMovesTheIteratorsOn() {
        var m = map("a", "b", "c", "d");
        var plain = m.iterator();
        var forward = m.iteratorWithAdditions();
        assertEquals("a", plain.next().getKey());
        assertEquals("a", forward.next().getKey());
        m.remove("b"); // plain's next node: it skips to c
        m.remove("a"); // forward's current head: it starts again at the new head
        m.remove("d"); // plain's end moves back to c
        assertEquals(List.of("c"), keys(plain));
        assertEquals(List.of("c"), keys(forward));

        var two = map("x", "y");
        var it = two.iterator();
        it.next();
        two.remove("y"); // the next node is also the end: iteration is over
        assertFalse(it.hasNext());
    }
}
