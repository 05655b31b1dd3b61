/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built PrivacyFragment, passing the activity to its static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.PrivacyFragment;

public final class PrivacyFragmentAdListener implements ActionOnAdClosedListener {
    public PrivacyFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        Spect_MainActivity.replaceFragment(this.activity, new PrivacyFragment());
    }

    public final Spect_MainActivity activity;
}
