/*
 * Tests HeadersReader on an okio buffer. It stops at the empty line and leaves the body unread,
 * trims values, and keeps nameless lines with an empty name. It throws EOFException when input
 * ends first or when the block exceeds its byte budget.
 */
package app.net.headers;

import static org.junit.Assert.*;

import okhttp3.Headers;
import okhttp3.internal.Internal;
import okio.Buffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;

@RunWith(RobolectricTestRunner.class)
public class HeadersReaderTest {

    @BeforeClass
    public static void okhttp() {
        // Internal.instance is set when okhttp's client class loads, as the app's retrofit does.
        Internal.initializeInstanceForTests();
    }

    @Test
    public void readsTheBlockUpToTheEmptyLineAndLeavesTheBody() throws Exception {
        Buffer source = new Buffer().writeUtf8("Content-Type: text/plain\r\nX-N:  7 \n\r\nbody");
        HeadersReader reader = new HeadersReader(source);
        Headers headers = reader.readHeaders();
        assertEquals(2, headers.size());
        assertEquals("text/plain", headers.get("content-type"));
        assertEquals("7", headers.get("X-N"));
        assertEquals("body", source.readUtf8());
        // The budget of 262144 drops by each line's length without its terminator: 24 for the
        // first line, 8 for the second, and nothing for the empty line.
        assertEquals(262144 - 24 - 8, reader.byteCount);
    }

    @Test
    public void linesWithoutANameOrWithALeadingColonAreKept() throws Exception {
        Headers headers = new HeadersReader(new Buffer()
                .writeUtf8(":authority: host\n:x\nno colon\n\n")).readHeaders();
        assertEquals(":authority", headers.name(0));
        assertEquals("host", headers.value(0));
        assertEquals("", headers.name(1));
        assertEquals("x", headers.value(1));
        assertEquals("", headers.name(2));
        assertEquals("no colon", headers.value(2));
    }

    @Test
    public void endOfInputOrAnOverBudgetBlockThrows() {
        assertThrows(EOFException.class,
                () -> new HeadersReader(new Buffer().writeUtf8("A: 1\n")).readHeaders());
        // Each line is over 150,000 bytes, so two of them pass the budget before the empty line is
        // reached.
        String line = "A: " + "x".repeat(150_000) + "\n";
        assertThrows(EOFException.class,
                () -> new HeadersReader(new Buffer().writeUtf8(line + line + "\n")).readHeaders());
    }
}
