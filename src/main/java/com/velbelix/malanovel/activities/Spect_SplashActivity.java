/*
 * Shows a full-screen splash and empties both AppCache lists, then branches on the network check.
 * With a connection, a background thread waits five seconds and then opens the main screen and
 * closes the splash. Without one, a dialog that cannot be dismissed offers only the exit button.
 * The thread is kept in a field so onDestroy can interrupt it.
 */
package com.velbelix.malanovel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbelix.malanovel.R;

import base.BaseActivity;
import cache.AppCache;
import app.remote.home.ApiClient;
import app.remote.home.ExitDialogListener;

@SuppressWarnings("deprecation")
public class Spect_SplashActivity extends BaseActivity {

    public View splashView;
    public Thread splashTread;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView = findViewById(R.id.splash);
        // Both flags together hide the navigation bar and lay the content out as though it were
        // already hidden, so the splash view covers the whole screen.
        splashView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The two shared lists are cleared before the network check, so they are emptied on every
        // launch, whether or not the device is online.
        AppCache.primaryItems.clear();
        AppCache.secondaryItems.clear();
        if (ApiClient.isNetworkAvailable(this)) {
            splashTread = new Thread() {
                @Override
                public void run() {
                    try {
                        // An interrupt during this 5000 ms wait throws InterruptedException and
                        // jumps straight to the catch, so startActivity and finish are both
                        // skipped.
                        sleep(5000);

                        Intent mainActivity = new Intent(Spect_SplashActivity.this, Spect_MainActivity.class);
                        startActivity(mainActivity);
                        // Finishing after the start removes the splash from the back stack, so
                        // back from the main screen does not return to it.
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            splashTread.start();
        } else {
            String title = getString(R.string.something_went_wrong);
            String message = getString(R.string.internet_not_connected);
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.ThemeDialog);

            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            // With cancel disabled, neither back nor an outside tap closes the dialog, so the exit
            // button is the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getString(R.string.exit), new ExitDialogListener(this));
            alertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Leaving the splash during the wait ends it, so the main screen does not open later.
        if (splashTread != null) splashTread.interrupt();
        super.onDestroy();
    }
}
