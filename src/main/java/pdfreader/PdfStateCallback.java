package pdfreader;

/**
 * Told by the PDF viewer once a document has loaded, with its number of pages.
 */
public interface PdfStateCallback {
    void loadComplete(int pageCount);
}
