package app.dialog;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import pdfreader.PdfViewCallback;

/**
 * Implements PdfViewCallback while holding a reference to the reading activity.
 */
public final class BookReadViewCallback implements PdfViewCallback {
    public BookReadViewCallback(Spect_BookReadActivity activity) {
        this.activity = activity;
    }

    public final Spect_BookReadActivity activity;
}
