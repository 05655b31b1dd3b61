/*
 * Ad-closed callback: ActionAfterAd replaces the held main activity's shown fragment with a newly
 * built AuthorFragment, passing the activity to its static replaceFragment helper.
 */
package app.dialog;

import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.activities.Spect_MainActivity;
import com.velbelix.malanovel.fragments.AuthorFragment;

public final class AuthorFragmentAdListener implements ActionOnAdClosedListener {
    public AuthorFragmentAdListener(Spect_MainActivity activity) {
        this.activity = activity;
    }

    public void ActionAfterAd() {
        Spect_MainActivity.replaceFragment(this.activity, new AuthorFragment());
    }

    public final Spect_MainActivity activity;
}
