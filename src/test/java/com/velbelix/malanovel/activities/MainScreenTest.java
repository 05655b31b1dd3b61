/*
 * Drives the main activity against a local BackendServer and checks which fragment sits in the
 * fragment container. It covers launch, each bottom tab, each drawer item, a pending notification
 * and a sequence of back presses. It also checks the update-refusal dialog and the
 * blocked-notification prompt. setUp points ApiClient.baseUrl at the server and resets the static
 * InterstitialMaster flags before any activity is built, and tearDown stops the server and clears
 * NotificationState. The launch and click helpers drain the main looper so that fragment
 * transactions the activity posts have committed before shown() reads the container.
 */
package com.velbelix.malanovel.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.fragments.AboutFragment;
import com.velbelix.malanovel.fragments.AuthorFragment;
import com.velbelix.malanovel.fragments.BookFragment;
import com.velbelix.malanovel.fragments.CategoryFragment;
import com.velbelix.malanovel.fragments.DownloadFragment;
import com.velbelix.malanovel.fragments.FavoriteFragment;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.fragments.PrivacyFragment;
import com.velbelix.malanovel.fragments.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.remote.home.ApiClient;
import app.remote.home.NotificationState;
import backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and server.url() reports the real address. That
        // address must reach ApiClient.baseUrl before launch, because the activity issues its
        // requests during setup.
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
        // These fields are static and so outlive a single test in the same JVM. Resetting them
        // means each launch begins with no interstitial requested or showing and the timer marked
        // cancelled.
        InterstitialMaster.isRequestSent = false;
        InterstitialMaster.isShowing = false;
        InterstitialMaster.timerCanceled = true;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared because one test sets it. A value left behind would make the next launch open
        // BookFragment instead of HomeFragment.
        NotificationState.notificationData = null;
    }

    private static Spect_MainActivity launch() {
        // setup() runs the activity through create, start, resume and visible. Idling afterwards
        // commits the fragment transactions queued during those callbacks.
        Spect_MainActivity activity = Robolectric.buildActivity(Spect_MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(Spect_MainActivity activity) {
        // Returns whatever fragment currently occupies R.id.fragment_container, or null if none
        // has been committed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void click(Spect_MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, the click's fragment transaction would still be pending and shown()
        // would return the previous screen.
        shadowOf(getMainLooper()).idle();
    }

    /** Plays the drawer's slide, whose frames the host does not draw. */
    private static boolean drawerOpen(Spect_MainActivity activity) {
        // Twenty steps of 50 ms give one second of simulated time. computeScroll after each step
        // advances the drawer's settle animation, so isDrawerOpen reflects where the drawer came
        // to rest rather than where the animation started.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.drawerLayout.computeScroll();
        }
        return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void startShowsHomeWithTabsDrawerAndNoNativeAd() {
        Spect_MainActivity activity = launch();
        assertTrue(shown(activity) instanceof HomeFragment);
        // The bar is expected to hold exactly four children, the four tabs used in
        // eachTabOpensItsScreen.
        assertEquals(4, activity.bottomBar.getChildCount());
        assertEquals("Categories", ((TextView) activity.findViewById(R.id.tab_category)).getText().toString());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        assertTrue(activity.toolbar.getNavigationIcon() != null);
        assertEquals(View.GONE, ((HomeFragment) shown(activity)).cvNativeContainer.getVisibility());
        // Launch must not start any other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachTabOpensItsScreen() {
        Spect_MainActivity activity = launch();
        click(activity, R.id.tab_category);
        assertTrue(shown(activity) instanceof CategoryFragment);
        click(activity, R.id.tab_library);
        assertTrue(shown(activity) instanceof DownloadFragment);
        click(activity, R.id.tab_setting);
        assertTrue(shown(activity) instanceof SettingsFragment);
        click(activity, R.id.tab_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void eachDrawerItemOpensItsScreenAfterTheInterstitialAndClosesTheDrawer() {
        Spect_MainActivity activity = launch();
        int[] items = {R.id.nav_books, R.id.nav_category, R.id.nav_author, R.id.nav_favorite,
                R.id.nav_about, R.id.nav_privacy, R.id.nav_home};
        Class<?>[] screens = {BookFragment.class, CategoryFragment.class, AuthorFragment.class,
                FavoriteFragment.class, AboutFragment.class, PrivacyFragment.class, HomeFragment.class};
        // openDrawer with animate false opens the drawer at once, so every pass starts from an
        // open drawer. The screen change follows the interstitial step, so it is polled with
        // Wait.until rather than settled by one idle.
        for (int i = 0; i < items.length; i++) {
            activity.drawerLayout.openDrawer(GravityCompat.START, false);
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            // Copied to a local so the lambda captures an effectively final value instead of the
            // loop index.
            Class<?> screen = screens[i];
            Wait.until(() -> screen.isInstance(shown(activity)));
            assertFalse(drawerOpen(activity));
        }
    }

    @Test
    public void pendingNotificationOpensBookFragmentOnce() {
        // A non-null value before launch makes the activity open BookFragment with this string
        // under the "notification" argument. The value is then expected to be nulled, so that
        // returning to the home tab shows HomeFragment rather than the book list again.
        NotificationState.notificationData = ",1,";
        Spect_MainActivity activity = launch();
        assertTrue(shown(activity) instanceof BookFragment);
        assertEquals(",1,", shown(activity).getArguments().getString("notification"));
        assertNull(NotificationState.notificationData);
        click(activity, R.id.tab_category);
        click(activity, R.id.tab_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backClosesDrawerThenPopsTheBackStackThenAsksBeforeExit() {
        Spect_MainActivity activity = launch();
        // With the drawer open, back only closes it. drawerOpen plays the closing slide before the
        // check.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));

        click(activity, R.id.tab_setting);
        // This settings row pushes AboutFragment onto the back stack, so the next back pops to
        // SettingsFragment.
        click(activity, R.id.ll_4);
        assertTrue(shown(activity) instanceof AboutFragment);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingsFragment);

        // With nothing left to pop, back shows the quit confirmation instead of finishing.
        // Negative dismisses it and keeps the activity; positive finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.sure_quit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreNoUpdateFlowStartsAndARefusedUpdateAsksAgainOrCloses() {
        Spect_MainActivity activity = launch();
        // No update flow is launched for a result, since the test environment has no store to
        // serve one.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A RESULT_CANCELED for request 1000 drives the refused-update path, where a dialog
        // insists on updating. Positive keeps the app open without starting another flow here,
        // while negative finishes the activity.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cool features and bug fixes are added in new version. Update is required",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blockedNotificationsAskForPermissionAndOkOpensTheSettings() {
        // A plain activity is built only to reach the NotificationManager shadow. It marks
        // notifications as blocked before the main activity launches and checks them.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        shadowOf((NotificationManager) context.getSystemService(NotificationManager.class))
                .setImportance(NotificationManager.IMPORTANCE_NONE);
        Spect_MainActivity activity = launch();
        // The prompt is a DialogFragment added under the tag "dialog". Its dialog is the framework
        // AlertDialog, not the AppCompat one, hence the different cast.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        android.app.AlertDialog dialog = (android.app.AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // OK must open the per-app notification settings, identified by the action and by the
        // package passed in the app-package extra.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.velbelix.malanovel", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
