// Stand-in for com.github.barteksc:android-pdf-viewer's OnLoadCompleteListener (not served here).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told by the PDF viewer once a document has loaded, with its number of pages.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int pageCount);
}
