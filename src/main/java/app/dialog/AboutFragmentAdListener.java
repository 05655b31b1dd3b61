/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built AboutFragment through the activity's static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.AboutFragment;

public final class AboutFragmentAdListener implements ActionOnAdClosedListener {
    public AboutFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        // A fresh fragment is created on every call.
        Spect_MainActivity.replaceFragment(this.activity, new AboutFragment());
    }

    public final Spect_MainActivity activity;
}
