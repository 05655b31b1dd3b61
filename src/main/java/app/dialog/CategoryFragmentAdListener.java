/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built CategoryFragment, passing the activity to its static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.CategoryFragment;

public final class CategoryFragmentAdListener implements ActionOnAdClosedListener {
    public CategoryFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        Spect_MainActivity.replaceFragment(this.activity, new CategoryFragment());
    }

    public final Spect_MainActivity activity;
}
