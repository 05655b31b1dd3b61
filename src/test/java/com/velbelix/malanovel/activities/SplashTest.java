/*
 * Checks the splash screen's two outcomes. With a network, it finishes and starts the main
 * activity no sooner than five seconds after launch. With no active network, it shows a dialog
 * whose only visible button, Exit, finishes the app without starting anything.
 */
package com.velbelix.malanovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void onlineOpensTheMainScreenAfterFiveSeconds() {
        // Wall-clock time is used, so this test really waits at least five seconds before the
        // splash finishes.
        long start = System.currentTimeMillis();
        Spect_SplashActivity splash = Robolectric.buildActivity(Spect_SplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        assertTrue(System.currentTimeMillis() - start >= 5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Spect_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineOffersOnlyExitWhichClosesTheApp() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case.
        shadowOf(manager).setActiveNetworkInfo(null);
        Spect_SplashActivity splash = Robolectric.buildActivity(Spect_SplashActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is hidden, leaving Exit as the only choice.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(splash.getString(com.velbelix.malanovel.R.string.exit),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
