/*
 * On a dialog button press, removes the detail activity's book id from a comma-separated id list,
 * stores the shortened list under the "down_id" preference through PrefsHelper, and shows a
 * removal toast.
 */
package app.dialog;

import android.content.DialogInterface;

import app.remote.home.ApiClient;
import utils.PrefsHelper;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;

public final class RemoveBookmarkListener implements DialogInterface.OnClickListener {
    public RemoveBookmarkListener(Spect_ActivityDetail activity, String downloadIds) {
        this.activity = activity;
        this.downloadIds = downloadIds;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Drops this book's id from the comma-separated id list.
        String updatedDownloadIds = this.downloadIds.replace(new StringBuilder(",").append(this.activity.bookIdText).append(",").toString(), "");
        // The match above needs a comma on each side: ",3,7," with id 3 becomes "7,".
        PrefsHelper.put(this.activity, "down_id", updatedDownloadIds);
        ApiClient.showToast(this.activity, this.activity.getString(R.string.book_removed));
    }

    public final Spect_ActivityDetail activity;
    public final String downloadIds;
}
