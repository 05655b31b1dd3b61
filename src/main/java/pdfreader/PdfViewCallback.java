package pdfreader;

/**
 * Told by the PDF viewer when a document cannot be loaded.
 */
public interface PdfViewCallback {
    void onError(Throwable error);
}
