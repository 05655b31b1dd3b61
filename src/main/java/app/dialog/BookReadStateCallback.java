package app.dialog;

import android.view.View;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * Implements OnLoadCompleteListener while holding the reading activity.
 */
public final class BookReadStateCallback implements OnLoadCompleteListener {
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
