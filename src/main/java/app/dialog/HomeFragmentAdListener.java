/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built HomeFragment through the activity's static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.HomeFragment;

public final class HomeFragmentAdListener implements ActionOnAdClosedListener {
    public HomeFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        Spect_MainActivity.replaceFragment(this.activity, new HomeFragment());
    }

    public final Spect_MainActivity activity;
}
