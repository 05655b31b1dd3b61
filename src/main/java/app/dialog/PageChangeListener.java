package app.dialog;

import android.content.Context;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Stores the given number unchanged as position, along with the activity.
 */
public final class PageChangeListener implements OnPageChangeListener {
    public PageChangeListener(Spect_BookReadActivity activity, int number) {
        this.activity = activity;
        this.position = number;
    }

    public final Spect_BookReadActivity activity;
    public final int position;

    /** Keeps the shown page under the book's file name, where the reader opens it next time. */
    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.getSharedPreferences("saved_pdf_pages_prefs", Context.MODE_PRIVATE).edit()
                .putInt(activity.bookFileName, page).apply();
    }
}
