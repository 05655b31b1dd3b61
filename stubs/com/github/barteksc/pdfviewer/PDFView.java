// Stand-in for com.github.barteksc:android-pdf-viewer's PDFView (not served here), under the
// names the app calls: a_2 is its configurator. It reads the PDF's page count (page objects,
// also those in compressed object streams) and keeps the current page, calling the app's
// load-complete, page-change and error callbacks as the library does; it renders no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import pdfreader.PdfPageCallback;
import pdfreader.PdfStateCallback;
import pdfreader.PdfViewCallback;

public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private PdfPageCallback pageCallback;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows a page (zero-based), kept within the document. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (pageCallback != null) {
            pageCallback.onPageChanged(currentPage, pageCount);
        }
    }

    /** Counts the page objects of a PDF, in its plain text and in its Flate-compressed streams. */
    static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file");
        }
        StringBuilder all = new StringBuilder(text);
        Matcher stream = Pattern.compile("(?<!end)stream\r?\n").matcher(text);
        while (stream.find()) {
            int end = text.indexOf("endstream", stream.end());
            if (end < 0) {
                break;
            }
            Inflater inflater = new Inflater();
            inflater.setInput(data, stream.end(), end - stream.end());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            } catch (DataFormatException notCompressed) {
                // a stream that is not Flate data holds no page objects to read
            }
            inflater.end();
            all.append(out.toString(StandardCharsets.ISO_8859_1));
        }
        Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(all);
        int count = 0;
        while (page.find()) {
            count++;
        }
        if (count == 0) {
            throw new IOException("the PDF has no pages");
        }
        return count;
    }

    /** The configurator: which document, which page first, and the callbacks. */
    public class a_2 {
        public final q3.a_2 source;
        /** Page-change callback. */
        public PdfPageCallback b;
        /** Load-complete callback. */
        public PdfStateCallback c;
        /** Error callback. */
        public PdfViewCallback d;
        /** The page shown first. */
        public int f;
        /** Swipe enabled. */
        public boolean g = true;
        /** Horizontal swiping. */
        public boolean i;

        public a_2(q3.a_2 source) {
            this.source = source;
        }

        /** Loads the document. */
        public void a() {
            pageCount = 0;
            currentPage = 0;
            pageCallback = b;
            try (InputStream in = source.open(getContext())) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                pageCount = countPages(bytes.toByteArray());
            } catch (IOException | RuntimeException e) {
                if (d != null) {
                    d.onError(e);
                }
                return;
            }
            if (c != null) {
                c.loadComplete(pageCount);
            }
            jumpTo(f);
        }
    }
}
