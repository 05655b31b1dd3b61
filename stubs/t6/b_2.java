// Stand-in for Play Core's AppUpdateManager (no Play Store here). b() is getAppUpdateInfo():
// it answers "no update" unless a test sets `availability` to 2 (UPDATE_AVAILABLE).
// a(info, activity) is startUpdateFlowForResult(info, IMMEDIATE, activity, 1000): it starts the
// store's page for this app for result 1000.
package t6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import c7.n_2;

public class b_2 {
    /** 1 = UPDATE_NOT_AVAILABLE, 2 = UPDATE_AVAILABLE. */
    public static int availability = 1;

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public n_2 b() {
        Intent update = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        return new n_2(new a_2(availability, update));
    }

    public boolean a(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        Intent update = info.a(c_2.c());
        if (update == null) {
            return false;
        }
        activity.startActivityForResult(update, 1000);
        return true;
    }
}
