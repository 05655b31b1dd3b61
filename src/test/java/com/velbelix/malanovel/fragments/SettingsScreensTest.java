/*
 * Clicks through the settings tab, its rows, the About page and the privacy screen of a freshly
 * set-up main activity, checking action bar titles and the intents each click starts. The click
 * helper performs a click, idles the main looper, then takes the next started activity, which
 * gives null when the click only swaps fragments.
 */
package com.velbelix.malanovel.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PrivacyFragmentAdListener;
import app.remote.home.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Spect_MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Spect_MainActivity.class).setup().get();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click is checked only
        // against the intents that click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String title() {
        return ApiClient.getActionBar(activity).getTitle().toString();
    }

    @Test
    public void settingsRowsOpenTheStorePagesAndShareTheApp() {
        // Null shows that the tab opened a fragment and started no activity.
        assertNull(click(R.id.tab_setting));
        assertEquals("Settings", title());

        // The rate row is expected to open the app's store page with ACTION_VIEW.
        Intent rate = click(R.id.ll_1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velbelix.malanovel", rate.getDataString());

        // The share text is wrapped in a chooser, so the SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = click(R.id.ll_2);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));

        Intent more = click(R.id.ll_3);
        assertEquals("https://play.google.com/store/apps/developer?id=Velbelix", more.getDataString());
    }

    @Test
    public void aboutRowOpensAboutOnTheBackStackAndItsCardsDialAndEmail() throws Exception {
        assertNull(click(R.id.tab_setting));
        // Counted before the click, so the check holds whatever entries the tab switch itself
        // left.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();

        assertNull(click(R.id.ll_4));
        assertTrue(current() instanceof AboutFragment);
        assertEquals(entries + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("About", title());
        // The About page shows the versionName read from the package manager, not a fixed string.
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) activity.findViewById(R.id.textView_about_version)).getText().toString());

        Intent dial = click(R.id.call_card);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.about_us_contact_text), dial.getDataString());

        // The mail intent is a SENDTO with a bare mailto: URI, aimed at one fixed mail app
        // package, with address and subject in extras.
        Intent email = click(R.id.email_card);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("com.google.android.gm", email.getPackage());
        assertArrayEquals(new String[]{"support@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Mala Novel", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Popping the entry that the About row added returns the container to SettingsFragment.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(current() instanceof SettingsFragment);
    }

    @Test
    public void privacyShowsThePolicyAssetAsHtml() {
        // ActionAfterAd is called directly, so the privacy screen opens without any ad being
        // shown.
        new PrivacyFragmentAdListener(activity).ActionAfterAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(current() instanceof PrivacyFragment);
        assertEquals("Privacy Policy", title());
        String text = ((TextView) activity.findViewById(R.id.tv_pp)).getText().toString();
        assertTrue(text.startsWith("Privacy Policy"));
        assertTrue(text.contains("kept on your device only"));
        // No literal paragraph tag in the text shows that the asset is rendered as HTML and not
        // shown as raw markup.
        assertFalse(text.contains("<p>"));
    }
}
