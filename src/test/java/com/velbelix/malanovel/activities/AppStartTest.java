/*
 * Checks what the app leaves in place at start-up. The application object must be a
 * Spect_MyApplication, with flags set and a NoOpCallback as the last entry of the list held by
 * cr.b(), and a OneSignal app id. Opening a notification must store its data in NotificationState.
 * The file also checks that TestActivity shows the app name in its layout.
 */
package com.velbelix.malanovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.onesignal.OneSignal;
import com.velbelix.malanovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.NoOpCallback;
import app.remote.home.NotificationState;
import d5.cr;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startUpInitialisesAdsAndRecordsAnOpenedNotification() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Spect_MyApplication);
        assertTrue(cr.b().d);
        assertTrue(cr.b().c.initialized);
        assertTrue(cr.b().a.get(cr.b().a.size() - 1) instanceof NoOpCallback);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);

        // The notification data is stored exactly as given, commas included.
        OneSignal.open(",12,");
        assertEquals(",12,", NotificationState.notificationData);
        // The static is cleared so that later tests do not see this value.
        NotificationState.notificationData = null;
    }

    @Test
    public void testActivityShowsItsLayout() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.test_text);
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());
    }
}
