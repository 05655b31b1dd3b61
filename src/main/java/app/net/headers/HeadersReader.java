/*
 * Parses a header block from an okio source into OkHttp Headers, stopping at the first empty line.
 * The instance's byte limit shrinks with every line and is never reset, so it caps all header text
 * read through one reader.
 */
package app.net.headers;

import okhttp3.internal.Internal;
import okhttp3.Headers;
import okio.BufferedSource;

import java.io.IOException;

public final class HeadersReader {
    public final BufferedSource source;
    public long byteCount;
    public HeadersReader(BufferedSource source) {
        this.source = source;
        this.byteCount = 262144;
    }

    // reads lines until an empty line ends the header block
    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            String line = this.source.readUtf8LineStrict(byteCount);
            byteCount -= (long)line.length();
            // This check must come before charAt(0) below, which throws on an empty string.
            if (line.length() == 0) {
                break;
            }

            // The search starts at 1 so a leading colon stays in the name: ':a:b' gives name ':a'
            // and value 'b', while ':b' falls through with name ''.
            int index = line.indexOf(':', 1);
            if (index != -1) {
                String name = line.substring(0, index);
                String value = line.substring(index + 1);
                Internal.instance.addLenient(builder, name, value);
            } else if (line.charAt(0) == ':') {
                String value = line.substring(1);
                Internal.instance.addLenient(builder, "", value);
            } else {
                Internal.instance.addLenient(builder, "", line);
            }
        }

        return builder.build();
    }
}
