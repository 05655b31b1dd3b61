/*
 * Reads a page number typed into a dialog's text field and, on the button press, moves the reading
 * activity's PDF view to that page. Empty input, input that does not parse as an int, and numbers
 * outside 1 to the page count each end in a toast instead of a jump.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.velbelix.malanovel.activities.Spect_BookReadActivity;

public final class GoToPageListener implements DialogInterface.OnClickListener {
    public GoToPageListener(Spect_BookReadActivity activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        String pageNumberStr = this.pageInput.getText().toString();
        if (pageNumberStr.isEmpty()) {
            Toast.makeText(this.activity, "Please enter page number", Toast.LENGTH_SHORT).show();
        } else {
            int pageNumber;
            try {
                pageNumber = Integer.parseInt(pageNumberStr);
            } catch (NumberFormatException e) {
                // A number too long for an int, or a lone sign, is no page either.
                pageNumber = 0;
            }
            int maxPage = this.activity.pdfView.getPageCount();
            // Example: with 10 pages, input 10 jumps to index 9, while input 0, input 11 or a
            // failed parse (turned into 0 above) shows the invalid-number toast.
            if (pageNumber > 0 && pageNumber <= maxPage) {
                // Pages are zero-based in the viewer.
                this.activity.pdfView.jumpTo(pageNumber - 1);
            } else {
                Toast.makeText(this.activity, "Invalid page number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final Spect_BookReadActivity activity;
    public final EditText pageInput;
}
