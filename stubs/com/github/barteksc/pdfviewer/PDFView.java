// Stand-in for com.github.barteksc:android-pdf-viewer's PDFView (not served here): it reads the
// PDF's page count (page objects, also those in compressed object streams) and keeps the current
// page, calling the app's load-complete, page-change and error listeners as the library does; it
// renders no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import android.net.Uri;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the document synchronously on the calling thread and draws no pages, whereas the library
 * decodes it in the background with Pdfium and renders them; the page count here comes from
 * countPages scanning the file's bytes.
 */
public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;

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
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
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

    /** Starts configuring the viewer for the document at uri. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Which document, which page first, and the listeners. */
    public class Configurator {
        private final Uri uri;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /**
         * The swipe settings are stored but never read in this stub; the library applies them to
         * how pages scroll.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** Loads the document. */
        public void load() {
            pageCount = 0;
            currentPage = 0;
            pageChangeListener = onPageChangeListener;
            // The whole file is read into memory before counting, and any failure reaches onError
            // at once on this thread, where the library reports it after its background load.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                pageCount = countPages(bytes.toByteArray());
            } catch (IOException | RuntimeException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            jumpTo(defaultPage);
        }
    }
}
