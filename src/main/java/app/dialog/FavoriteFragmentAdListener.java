/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built FavoriteFragment, passing the activity to its static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.FavoriteFragment;

public final class FavoriteFragmentAdListener implements ActionOnAdClosedListener {
    public FavoriteFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        Spect_MainActivity.replaceFragment(this.activity, new FavoriteFragment());
    }

    public final Spect_MainActivity activity;
}
