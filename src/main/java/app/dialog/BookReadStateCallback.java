package app.dialog;

import android.view.View;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import pdfreader.PdfStateCallback;

/**
 * Implements PdfStateCallback while holding the reading activity.
 */
public final class BookReadStateCallback implements PdfStateCallback {
    public BookReadStateCallback(Spect_BookReadActivity activity) {
        this.activity = activity;
    }

    public final Spect_BookReadActivity activity;

    /** The book is open: the loading indicator goes. */
    @Override
    public void loadComplete(int pageCount) {
        activity.ProgressBar.setVisibility(View.GONE);
    }
}
