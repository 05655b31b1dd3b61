package app.dialog;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import pdfreader.PdfPageCallback;

/**
 * Stores the given number unchanged as position, along with the activity.
 */
public final class PageChangeListener implements PdfPageCallback {
    public PageChangeListener(Spect_BookReadActivity activity, int number) {
        this.activity = activity;
        this.position = number;
    }

    public final Spect_BookReadActivity activity;
    public final int position;
}
