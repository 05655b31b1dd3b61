/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built BookFragment through the activity's static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.BookFragment;

public final class BookFragmentAdListener implements ActionOnAdClosedListener {
    public BookFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        // Each call builds a new fragment instance.
        Spect_MainActivity.replaceFragment(this.activity, new BookFragment());
    }

    public final Spect_MainActivity activity;
}
