/*
 * Plain holder of ad identifier strings, per-format visibility flags and an ad_delay int, all
 * public and mutable, with no methods; unset fields keep Java defaults: null, false and 0.
 */
package com.velbelix.malanovel.utils;

public class AdsModel {

    public String admob_app_id, admob_banner, admob_interstitial;
    public String fb_banner, fb_interstitial;
    public boolean admob_banner_visible;
    public boolean admob_interstitial_visible;
    public boolean fb_banner_visible;
    public boolean fb_interstitial_visible;
    public int ad_delay;

}
