// Stand-in for com.github.barteksc:android-pdf-viewer's OnErrorListener (not served here).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told by the PDF viewer when a document cannot be loaded.
 */
public interface OnErrorListener {
    void onError(Throwable error);
}
