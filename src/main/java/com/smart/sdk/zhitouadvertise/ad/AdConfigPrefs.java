package com.smart.sdk.zhitouadvertise.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the zhitou SDK (file "jj_zhitou_ad"): the last splash ad answer of the server
 * (JSON of AdServiceResponse) and the encoded device id.
 */
public class AdConfigPrefs {
    private static volatile AdConfigPrefs sInstance;
    private final SharedPreferences prefs;

    private AdConfigPrefs(Context context) {
        // Only the application context is kept, so the singleton never holds an activity.
        prefs = context.getApplicationContext().getSharedPreferences("jj_zhitou_ad", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field. The first caller's context builds the one
     * instance; later contexts are ignored.
     */
    public static AdConfigPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdConfigPrefs.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigPrefs(context);
                }
            }
        }
        return sInstance;
    }

    public String getSplashCacheAd() {
        // Null until an answer has been stored.
        return prefs.getString("splash_cache_ad", null);
    }

    public void setSplashCacheAd(String json) {
        // apply writes to disk later, but a read right after already sees the new value.
        prefs.edit().putString("splash_cache_ad", json).apply();
    }

    public String getEncodedImei() {
        return prefs.getString("encoded_imei", null);
    }

    public void setEncodedImei(String value) {
        prefs.edit().putString("encoded_imei", value).apply();
    }
}
