/*
 * Runs once at process start. It installs MultiDex only on VMs whose major version is below 2,
 * runs the Mobile Ads start-up sequence under a lock, and then starts OneSignal. The OneSignal
 * opened handler writes the notification data string into NotificationState.notificationData,
 * which the home tab of Spect_MainActivity reads and clears.
 */
package com.velbelix.malanovel.activities;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import b5.b_2;

import com.onesignal.OneSignal;

import d5.ar;
import d5.br;
import d5.cr;
import d5.ks;
import d5.n10;
import d5.no;
import d5.p7_2;
import d5.q10;
import d5.yr;
import d5.z90;

import f4.h1_2;

import app.dialog.NoOpCallback;
import app.remote.home.NotificationState;


public class Spect_MyApplication extends Application {

    public String label;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Install MultiDex
        Log.i("MultiDex", "Installing application");
        // Takes the digits before the first non-digit of java.vm.version: "2.1.0" gives 2 and
        // skips installation, while "1.6.0" gives 1 and installs. An absent property defaults to
        // "0".
        if (Integer.parseInt(System.getProperty("java.vm.version", "0").split("\\D")[0]) >= 2) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    androidx.multidex.MultiDex.install(this);
                    Log.i("MultiDex", "install done");
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other failure is rethrown as a RuntimeException, which stops application
                // start-up.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }

        // Initialize the Mobile Ads SDK
        Context applicationContext = getApplicationContext();
        NoOpCallback initListener = new NoOpCallback();
        cr adsManager = cr.b();
        // There are three branches under the lock on adsManager.b. When d is already true, the
        // listener is only added to a. When e is true, a() is called instead. Otherwise d is set
        // before the work, so a later call takes the first branch.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                cr.b().a.add(initListener);
            } else if (adsManager.e) {
                adsManager.a();
            } else {
                adsManager.d = true;
                cr.b().a.add(initListener);
                if (applicationContext == null) {
                    // A null context throws only after d has been set and the listener added.
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (n10.b == null) {
                        n10.b = new n10();
                    }
                    n10.b.a(applicationContext, null);
                    adsManager.d(applicationContext);
                    adsManager.c.z0(new br(adsManager));
                    adsManager.c.d1(new q10());
                    adsManager.c.i();
                    adsManager.c.U2(null, new b_2<>(null));
                    ks.c(applicationContext);
                    yr flag = ks.n3;
                    // This branch runs only when the flag read through no.d.c is false and c()
                    // does not end in "0". It logs the message, assigns g and posts ar with the
                    // listener.
                    if (!no.d.c.a(flag).booleanValue() && !adsManager.c().endsWith("0")) {
                        h1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new p7_2(adsManager, 1);
                        z90.b.post(new ar(adsManager, initListener, 0));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged and swallowed, so the OneSignal set-up below
                    // still runs.
                    h1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        final NotificationListener notificationReceivedListener = new NotificationListener();

        // The stored value waits until the home tab in Spect_MainActivity is next selected.
        OneSignal.setNotificationOpenedHandler(notificationReceivedListener);
    }

    public final class NotificationListener implements OneSignal.OSNotificationOpenedHandler {
        @Override
        public void notificationOpened(String data) {
            // Overwrites any earlier value, so only the data of the most recently opened
            // notification is kept.
            NotificationState.notificationData = data;
        }
    }
}
