package app.net.headers;

import fa.k_2;
import ga.q;
import ta.h_2;

import java.io.EOFException;

public final class HeadersReader {
    public final h_2 source;
    public long byteCount;
    public HeadersReader(h_2 source) {
        this.source = source;
        // The budget covers the whole header block, not each line, and is never reset. For
        // example, after a 100-char line the next read gets 262044.
        this.byteCount = 262144;
    }

    // reads lines until an empty line ends the header block
    public final q readHeaders() throws EOFException {
        q.a_2 builder = new q.a_2();
        while (true) {
            String line = this.source.t(byteCount);
            byteCount -= (long)line.length();
            // This check comes before charAt(0), so the colon branches never see an empty line.
            if (line.length() == 0) {
                break;
            }

            int index = k_2.B(line, ':', 1, false, 4);
            if (index != -1) {
                String name = line.substring(0, index);
                String value = line.substring(index + 1);
                builder.b(name, value);
            } else if (line.charAt(0) == ':') {
                String value = line.substring(1);
                builder.b("", value);
            } else {
                builder.b("", line);
            }
        }

        return builder.c();
    }
}
