package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.l_2;

public class NotificationPermissionDialogFragment extends l_2 {
    @Override
    public final Dialog k0() {
        // OK leads to notification settings; Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.o());
        builder.setMessage("To get New Episode Notification Please grant the Notification permission").setPositiveButton("OK", new OpenNotificationSettingsListener(this)).setNegativeButton("Cancel", new CancelNoOpListener());
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }


}
