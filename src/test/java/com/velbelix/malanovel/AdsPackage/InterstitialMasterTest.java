/*
 * Tests InterstitialMaster.show_interstitial. It runs a caller's action, sometimes after showing a
 * loading dialog and requesting an ad. It keeps its state in static fields and in the "myPrefs"
 * preferences under isFirstAd, previousAdTime and ad_delay. Each test counts the action's runs in
 * actions. The paths covered are the first call, calls inside and after the delay, a repeated call
 * while a request is pending, and no network. In each, the action must run exactly once per call.
 * A seven-second idle of the main looper shows that no delayed task runs it again.
 */
package com.velbelix.malanovel.AdsPackage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class InterstitialMasterTest {
    private TestActivity activity;
    private SharedPreferences prefs;
    private final AtomicInteger actions = new AtomicInteger();

    @Before
    public void setUp() {
        // These statics outlive a single test, so each is reset to its idle value before the
        // activity is built.
        InterstitialMaster.isRequestSent = false;
        InterstitialMaster.isShowing = false;
        InterstitialMaster.timerCanceled = true;
        InterstitialMaster.dialog = null;
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        prefs = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private void show() {
        // Each run of the action increments the counter, so duplicate runs show up as counts above
        // the number of calls.
        InterstitialMaster.show_interstitial(activity, activity, actions::incrementAndGet);
    }

    @Test
    public void firstAdWaitsBehindTheDialogAndNoFillRunsTheActionOnce() {
        show();
        assertTrue(InterstitialMaster.dialog.isShowing());
        assertEquals("Loading Ad...", ((TextView) InterstitialMaster.dialog.findViewById(R.id.loading_text)).getText().toString());
        // While the dialog shows, the action is held back.
        assertEquals(0, actions.get());

        // The request ends without an ad, so the action runs and the dialog closes.
        Wait.until(() -> actions.get() == 1);
        assertFalse(InterstitialMaster.dialog.isShowing());
        // Advancing the clock seven seconds runs any pending delayed task, so a timer cannot add a
        // second run unnoticed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, actions.get());
        assertFalse(prefs.getBoolean("isFirstAd", true));
    }

    @Test
    public void withinTheDelayNoAdIsAskedForAndAfterItOneIs() {
        // With the previous ad time set to now, the call falls inside the delay: the action runs
        // at once and no dialog is ever created.
        prefs.edit().putBoolean("isFirstAd", false).putLong("previousAdTime", System.currentTimeMillis()).apply();
        show();
        assertEquals(1, actions.get());
        assertNull(InterstitialMaster.dialog);

        // A zero delay means the delay has already passed, so this call asks for an ad again
        // behind the dialog.
        prefs.edit().putInt("ad_delay", 0).apply();
        show();
        assertTrue(InterstitialMaster.dialog.isShowing());
        Wait.until(() -> actions.get() == 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(2, actions.get());
    }

    @Test
    public void aCallWhileTheLastRequestIsPendingResumesOnceWithoutAWaitDialog() {
        prefs.edit().putBoolean("isFirstAd", false).putInt("ad_delay", 0).apply();
        // The second call arrives before the first request has answered. Together they run the
        // action once, and no dialog is left showing.
        show();
        show();
        assertEquals(1, actions.get());
        assertFalse(InterstitialMaster.dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, actions.get());
    }

    @Test
    public void offlineRunsTheActionAtOnceWithoutAnAd() {
        // Clearing the active network makes the device look offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        show();
        assertEquals(1, actions.get());
        // Even with no network, the first call clears isFirstAd.
        assertFalse(prefs.getBoolean("isFirstAd", true));

        prefs.edit().putInt("ad_delay", 0).apply();
        show();
        assertEquals(2, actions.get());
        // Offline, a zero delay still produces no dialog, and the action runs immediately.
        assertNull(InterstitialMaster.dialog);
    }
}
