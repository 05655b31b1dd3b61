package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

/**
 * Implements OnErrorListener while holding a reference to the reading activity.
 */
public final class BookReadViewCallback implements OnErrorListener {
    public BookReadViewCallback(Spect_BookReadActivity activity) {
        this.activity = activity;
    }

    public final Spect_BookReadActivity activity;

    /** The file could not be opened as a book: the loading indicator goes and a toast says so. */
    @Override
    public void onError(Throwable error) {
        activity.ProgressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Cannot open this book", Toast.LENGTH_SHORT).show();
    }
}
