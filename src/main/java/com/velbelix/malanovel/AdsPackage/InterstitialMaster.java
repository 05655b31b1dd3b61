/*
 * Shows a full-screen interstitial between screens, limited by a minimum gap kept in shared
 * preferences, and resumes the caller through an ActionOnAdClosedListener. show_interstitial
 * checks whether an ad is due and the device is online. load_interstitial then requests an AdMob
 * ad and falls back to a Facebook Audience Network ad if AdMob fails. A "Loading Ad..." dialog
 * covers the wait, and timerCanceled decides whether the timeout or a load callback resumes the
 * caller. All state is static and shared across calls, so an ad that loads late is kept for the
 * next call.
 */
package com.velbelix.malanovel.AdsPackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velbelix.malanovel.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialMaster {
    public static Context mContext;
    public static Activity mActivity;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static Dialog dialog;
    /**
     * True from the moment an AdMob request is sent until a show method runs or the Facebook
     * fallback errors; while true, load_interstitial sends no new request.
     */
    public static boolean isRequestSent = false;
    public static boolean isAdDecided = false;
    public static boolean isInterstitialAdVisible = false;
    /**
     * Set when either network's ad finishes loading and cleared once it is shown or a load fails;
     * together with isRequestSent it tells load_interstitial whether a kept ad is waiting.
     */
    public static boolean isAlreadyLoaded = false;
    /**
     * Holds "admob", "fb" or "none" and picks which show path load_interstitial takes for a kept
     * ad; any other value resumes the caller without an ad.
     */
    public static String whichInterstitialLoaded = "none";
    /**
     * False only while the wait dialog's timeout is pending; whichever comes first (the timeout,
     * an ad loading or the fallback erroring) sets it back to true, so only that one resumes the
     * caller and a late ad is kept instead of shown.
     */
    public static boolean timerCanceled = true;
    public static String logTag = "Ads_";
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Milliseconds the wait dialog may stay up before the caller is resumed without an ad.
     */
    public static int dialog_show_time = 6000;
    /**
     * Short pause, in milliseconds, before showing an ad that an earlier call already loaded.
     */
    public static int dialog_show_time_when_ad_already_loaded = 1500;

    public static SharedPreferences sharedpreferences;
    /**
     * Default minimum gap in seconds between ads, used when the preferences hold no "ad_delay"
     * value.
     */
    public static int ad_delay = 10;
    public static long nowTime;

    public static ActionOnAdClosedListener globalActionOnAdClosedListener;
    public static boolean isShowing = false;


    /**
     * Must run on a thread with a Looper, since each new Handler() binds to the calling thread's
     * looper; it relies on mActionOnAdClosedListener already set by show_interstitial.
     */
    public static void load_interstitial(Activity activity, Context context) {
        try {

            mContext = context;
            mActivity = activity;

            isAdDecided = false;
            // A request from an earlier call is still pending or has produced a kept ad, so no
            // second request is sent.
            if (isRequestSent) {
                if (!isAlreadyLoaded) {
                    Log.d(logTag, "Interstitial Not Already Loaded.");
                    timerCanceled = true;
                    dismissWaitDialog();
                    // Still loading: the caller is resumed now without waiting, and the pending
                    // request may still deliver an ad that is kept for a later call.
                    mActionOnAdClosedListener.ActionAfterAd();
                } else {
                    Log.d(logTag, "Interstitial Already Loaded. Request not Sent.");
                    timerCanceled = true;
                    if (whichInterstitialLoaded.equals("admob")) {
                        // When called from show_interstitial, the delay lets the wait dialog shown
                        // just after this method returns stay up briefly before the kept ad
                        // replaces it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dismissWaitDialog();
                                show_interstitial_after_dialog(mActivity, mActionOnAdClosedListener);
                            }
                        }, dialog_show_time_when_ad_already_loaded);
                    } else if (whichInterstitialLoaded.equals("fb")) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dismissWaitDialog();
                                show_fb_interstitial_after_dialog();
                            }
                        }, dialog_show_time_when_ad_already_loaded);
                    } else {
                        timerCanceled = true;
                        dismissWaitDialog();
                        mActionOnAdClosedListener.ActionAfterAd();
                    }
                }

            } else {
                Log.d(logTag, "Interstitial Load Request Sent.");

                isRequestSent = true;

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Loads complete asynchronously, after show_interstitial has called showWaitDialog
                // and cleared timerCanceled, so the callbacks below can tell whether the wait is
                // still running.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        isInterstitialAdVisible = true;
                        mInterstitialAd = interstitialAd;
                        Log.d(logTag, "Admob Insterstitial Loaded.");
                        isAlreadyLoaded = true;
                        isAdDecided = true;
                        whichInterstitialLoaded = "admob";
                        // The wait is still running, so the ad is shown at once; otherwise the
                        // timeout already resumed the caller and the ad stays loaded for the next
                        // call.
                        if (!timerCanceled) {
                            dismissWaitDialog();
                            show_interstitial_after_dialog(mActivity, mActionOnAdClosedListener);
                        } else {
                            Log.d(logTag, "timerCanceled = " + timerCanceled + ". Admob Inter Ad is loaded, but do not show Ad. Keep for next time.");
                        }
                        timerCanceled = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isInterstitialAdVisible = false;
                        isAlreadyLoaded = false;
                        Log.d(logTag, "Admob Interstitial Failed to Load." + loadAdError.getMessage());
                        // AdMob failure hands over to the Facebook network; isRequestSent stays
                        // true until that attempt errors or its ad is shown.
                        load_fb_interstitial();
                    }
                });
                // Timeout: if no ad decision arrived within dialog_show_time, the caller is
                // resumed without an ad, and the guard stops any later callback from resuming it
                // again.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissWaitDialog();
                        if (!timerCanceled) {
                            isInterstitialAdVisible = false;
                            timerCanceled = true;
                            mActionOnAdClosedListener.ActionAfterAd();
                        }
                    }
                }, dialog_show_time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Set only by show_interstitial; the resume paths in the load methods call it, so
     * show_interstitial must run before them.
     */
    public static ActionOnAdClosedListener mActionOnAdClosedListener;

    /**
     * Entry point: loads and shows an ad when one is due and the device is online, and otherwise
     * resumes the caller straight away through actionOnAdClosedListener.
     */
    public static void show_interstitial(Activity activity, Context context, ActionOnAdClosedListener actionOnAdClosedListener) {
        mContext = context;
        mActivity = activity;
        mActionOnAdClosedListener = actionOnAdClosedListener;

        // The keys "isFirstAd", "previousAdTime" and "ad_delay" here hold the throttle state
        // across app launches.
        sharedpreferences = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        nowTime = System.currentTimeMillis();

        // The very first ad skips the time check; isFirstAd is then cleared so later calls are
        // throttled.
        if (sharedpreferences.getBoolean("isFirstAd", true)) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putLong("previousAdTime", nowTime);
            editor.apply();
            if (checkInternetConnected(mContext)) {
                load_interstitial(mActivity, mContext);
                showWaitDialog();
                // A second timeout besides the one load_interstitial posts; both test
                // timerCanceled, so whichever fires first resumes the caller and the other does
                // nothing.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissWaitDialog();
                        if (!timerCanceled) {
                            isInterstitialAdVisible = false;
                            timerCanceled = true;
                            actionOnAdClosedListener.ActionAfterAd();
                        }
                    }
                }, dialog_show_time);
            } else {
                isInterstitialAdVisible = false;
                actionOnAdClosedListener.ActionAfterAd();
            }
            editor.putBoolean("isFirstAd", false);
            // previousAdTime is stamped again here, so the next ad's gap counts from now even
            // though this ad may still be loading.
            editor.putLong("previousAdTime", System.currentTimeMillis());
            editor.apply();
        } else {
            // An ad is due once the gap has passed: for example previousAdTime 100000 ms with
            // ad_delay 10 gives 100000 + 10 × 1000 = 110000, so a nowTime of 109999 skips the ad
            // and 110000 loads one.
            if (nowTime >= sharedpreferences.getLong("previousAdTime", 0) + (sharedpreferences.getInt("ad_delay", ad_delay) * 1000L)) {
                if (checkInternetConnected(mContext)) {
                    // With an earlier request still pending, load_interstitial resumes at once, so
                    // there is nothing to wait for behind a dialog.
                    boolean resumesAtOnce = isRequestSent && !isAlreadyLoaded;
                    load_interstitial(mActivity, mContext);
                    if (!resumesAtOnce) showWaitDialog();

                } else {
                    timerCanceled = true;
                    isInterstitialAdVisible = false;
                    actionOnAdClosedListener.ActionAfterAd();
                }
            } else {
                // Too soon after the last ad: the caller is resumed without loading anything.
                timerCanceled = true;
                isInterstitialAdVisible = false;
                actionOnAdClosedListener.ActionAfterAd();
            }
        }

        Log.d("Ads_", "NowTime: " + nowTime);
        Log.d("Ads_", "PreviousTime: " + sharedpreferences.getLong("previousAdTime", 0));
    }

    /**
     * Counts only an active Wi-Fi or mobile network as online; any other network type, no active
     * network or a missing ConnectivityManager gives false.
     */
    public static boolean checkInternetConnected(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isInternetAvailable = false;
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    isInternetAvailable = true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isInternetAvailable = true;
                }
            }
        }

        return isInternetAvailable;
    }


    public static void dismissWaitDialog() {
        // isShowing is cleared before dismiss so a failing dismiss is not retried; a call when no
        // dialog is up does nothing.
        if (isShowing) {
            try {
                isShowing = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.i("TAG", "hideLoadingDialog: unable to dismiss dialog. -> ", e);
            }
        }
    }

    /**
     * Fallback after admob fails to load. It needs mContext, sharedpreferences and
     * mActionOnAdClosedListener already set by show_interstitial. Each call destroys and replaces
     * fbInterstitialAd.
     */
    public static void load_fb_interstitial() {
        if (fbInterstitialAd != null) fbInterstitialAd.destroy();
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "FB Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "FB Interstitial ad dismissed.");

                // Dismissal restarts the throttle clock from the moment the ad closed, then
                // resumes the caller.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("isFirstAd", false);
                editor.putLong("previousAdTime", System.currentTimeMillis());
                editor.apply();
                isInterstitialAdVisible = false;
                mActionOnAdClosedListener.ActionAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isInterstitialAdVisible = false;
                Log.e(logTag, "FB Interstitial ad failed to load: " + adError.getErrorMessage());
                isAlreadyLoaded = false;
                // Clearing isRequestSent lets the next load_interstitial start a fresh AdMob
                // request instead of resuming at once.
                isRequestSent = false;
                isAdDecided = true;
                dismissWaitDialog();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("isFirstAd", false);
                editor.putLong("previousAdTime", System.currentTimeMillis());
                editor.apply();
                isInterstitialAdVisible = false;
                // Resumes the caller only if the wait is still running; otherwise a timeout
                // already did.
                if (!timerCanceled) {
                    mActionOnAdClosedListener.ActionAfterAd();
                } else {
                    Log.d(logTag, "timerCanceled = " + timerCanceled + ". FB Inter Ad is Failed.");
                }
                timerCanceled = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isInterstitialAdVisible = false;


                Log.d(logTag, "FB Insterstitial Loaded.");
                isAlreadyLoaded = true;
                isAdDecided = true;
                whichInterstitialLoaded = "fb";
                // Same rule as the AdMob path: show now while the wait runs, otherwise keep the ad
                // with whichInterstitialLoaded set to "fb".
                if (!timerCanceled) {
                    Log.d(logTag, "Timer not canceled. Show fb Ad.");
                    dismissWaitDialog();
                    show_fb_interstitial_after_dialog();
                } else {
                    Log.d(logTag, "timerCanceled = " + timerCanceled + ". FB Inter Ad is loaded, but do not show Ad. Keep for next time.");
                }

                timerCanceled = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "FB Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "FB Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        fbInterstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Starts the wait: clearing timerCanceled arms the timeouts and load callbacks; mContext must
     * be an Activity, or the cast below throws ClassCastException.
     */
    public static void showWaitDialog() {
        isInterstitialAdVisible = true;
        timerCanceled = false;
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText("Loading Ad...");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        final Activity activity = (Activity) mContext;

        // Showing a dialog on a finishing or destroyed activity fails, so it is skipped; isShowing
        // then stays false and dismissWaitDialog does nothing.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                dialog.show();
                isShowing = true;

            } catch (Exception ignored) {

            }
        }
    }


    /**
     * The caller is resumed later by the listener's onInterstitialDismissed, not here; clearing
     * the flags makes the next load_interstitial send a new request.
     */
    public static void show_fb_interstitial_after_dialog() {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.show();
        }
        Log.d(logTag, "FB Interstitial Shown.");

        isAlreadyLoaded = false;
        isRequestSent = false;
    }

    /**
     * Shows the kept AdMob ad; the callback stamps previousAdTime on dismissal and resumes the
     * caller on dismissal or on failure to show.
     */
    public static void show_interstitial_after_dialog(Activity activity, ActionOnAdClosedListener actionOnAdClosedListener) {
        try {
            if (isAlreadyLoaded) {
                mInterstitialAd.show(activity);

                Log.d(logTag, "Admob Interstitial Shown.");
                // Cleared so the next load_interstitial sends a new request rather than reusing
                // this ad.
                isAlreadyLoaded = false;
                isRequestSent = false;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("isFirstAd", false);
                        editor.putLong("previousAdTime", System.currentTimeMillis());
                        editor.apply();

                        Log.d(logTag, "Admob Interstitial Closed.");
                        isInterstitialAdVisible = false;
                        actionOnAdClosedListener.ActionAfterAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.d(logTag, "Admob Interstitial Failed to Show.");
                        isInterstitialAdVisible = false;
                        actionOnAdClosedListener.ActionAfterAd();
                    }
                });
            } else {
                // Nothing was loaded, so the caller is resumed without an ad.
                Log.d(logTag, "Interstitial was not Loaded.");
                isInterstitialAdVisible = false;
                actionOnAdClosedListener.ActionAfterAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
