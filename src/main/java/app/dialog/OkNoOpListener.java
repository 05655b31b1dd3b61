/*
 * Empty dialog button handler: a press only lets the alert dialog dismiss itself.
 */
package app.dialog;

import android.content.DialogInterface;

public final class OkNoOpListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
    }
}
