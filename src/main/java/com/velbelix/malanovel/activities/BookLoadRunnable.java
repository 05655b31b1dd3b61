/*
 * Runnable that, when run, makes the activity's progress bar visible and then starts a new
 * DownloadTask on that activity for the stored url. The activity is reached through the owner
 * task.
 */
package com.velbelix.malanovel.activities;

import android.view.View;

public final class BookLoadRunnable implements Runnable {

    public final Spect_BookReadActivity.DownloadTask owner;
    public final String url;

    public BookLoadRunnable(final Spect_BookReadActivity.DownloadTask owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        owner.activity.ProgressBar.setVisibility(View.VISIBLE);
        // The qualified new binds a fresh DownloadTask instance to the same activity, so each run
        // starts a separate task.
        owner.activity.new DownloadTask().execute(url);
    }
}
