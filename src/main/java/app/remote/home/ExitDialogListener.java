package app.remote.home;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the given activity, and with it the app, from a dialog button.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
