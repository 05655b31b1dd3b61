/*
 * Reacts to the app bar scrolling on the book detail screen. Each offset change tints the
 * navigation icon and the held icon with the primary color in both branches, then sets the toolbar
 * title to the activity's title when near collapse, or to a single space otherwise.
 */
package app.dialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_ActivityDetail;

import androidx.core.view.ViewCompat;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final Spect_ActivityDetail activity;
    /**
     * Extra drawable tinted along with the navigation icon on every offset change.
     */
    public final Drawable icon;

    public ToolbarOffsetListener(Spect_ActivityDetail activity, Drawable icon) {
        this.activity = activity;
        this.icon = icon;
    }

    // Shows the title only once the toolbar is nearly collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when fully expanded and grows negative while collapsing, so
        // height plus offset is the visible height; e.g. height 600, minimum height 56: offset
        // -500 leaves 100, under 112, so this branch runs.
        if (activity.collapsingToolbarLayout.getHeight() + verticalOffset < (2 * ViewCompat.getMinimumHeight(activity.collapsingToolbarLayout))) {
            {
                if (activity.toolbar.getNavigationIcon() != null) {
                    activity.toolbar.getNavigationIcon().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
                // mutate gives this drawable its own state, so the filter does not spread to other
                // users of the same resource.
                icon.mutate().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                // The title is set only when it differs, so repeated offset callbacks leave an
                // unchanged title alone.
                if (!TextUtils.equals(activity.toolbar.getTitle(), activity.title)) activity.toolbar.setTitle(activity.title);
            }
        } else {
            {
                if (activity.toolbar.getNavigationIcon() != null) {
                    activity.toolbar.getNavigationIcon().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
                icon.mutate().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                // The expanded state shows a blank single-space title, again set only when it
                // differs.
                if (!TextUtils.equals(activity.toolbar.getTitle(), " ")) activity.toolbar.setTitle(" ");
            }
        }
    }
}
