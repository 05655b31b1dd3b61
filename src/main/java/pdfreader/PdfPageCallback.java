package pdfreader;

/**
 * Told by the PDF viewer each time it shows a page (zero-based) of a document of pageCount pages.
 */
public interface PdfPageCallback {
    void onPageChanged(int page, int pageCount);
}
