/*
 * Dialog button handler that cancels the dialog it was pressed on, whichever button it is bound
 * to.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
