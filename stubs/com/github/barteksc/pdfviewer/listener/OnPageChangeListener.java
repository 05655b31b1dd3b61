// Stand-in for com.github.barteksc:android-pdf-viewer's OnPageChangeListener (not served here).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told by the PDF viewer each time it shows a page (zero-based) of a document of pageCount pages.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
