/*
 * On a button press, opens the system notification settings screen for the app's package, started
 * from the dialog fragment that owns the button.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {
    public OpenNotificationSettingsListener(NotificationPermissionDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", "com.velbelix.malanovel");
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
            this.fragment.startActivity(intent);
        }
    }

    public final NotificationPermissionDialogFragment fragment;
}
