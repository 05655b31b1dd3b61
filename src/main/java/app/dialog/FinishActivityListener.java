/*
 * Dialog button handler that finishes the main activity given at construction, whichever button it
 * is bound to.
 */
package app.dialog;

import android.content.DialogInterface;

import com.velbelix.malanovel.activities.Spect_MainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public FinishActivityListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    public final Spect_MainActivity activity;
}
