/*
 * Callback that resumes the caller's flow once an interstitial is closed, skipped or fails.
 */
package com.velbelix.malanovel.AdsPackage;

public interface ActionOnAdClosedListener {
    void ActionAfterAd();
}
