/*
 * Builds an alert dialog asking the user to grant notification permission. Its OK button opens the
 * app's notification settings through OpenNotificationSettingsListener, and Cancel uses an empty
 * handler, so the dialog just closes.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class NotificationPermissionDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage("To get New Episode Notification Please grant the Notification permission").setPositiveButton("OK", new OpenNotificationSettingsListener(this)).setNegativeButton("Cancel", new CancelNoOpListener());
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }


}
