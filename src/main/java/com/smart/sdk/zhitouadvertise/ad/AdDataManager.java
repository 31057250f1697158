package com.smart.sdk.zhitouadvertise.ad;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The zhitou ads kept on the device with their exposure counts (preferences "jj_zhitou_ads", JSON
 * list). loadAds reads them into the in-memory cache that getCache hands out.
 */
public class AdDataManager {
    private static volatile AdDataManager sInstance;
    /**
     * The list is replaced whole by loadAds and addExposure; volatile so other threads see the new
     * list.
     */
    private static volatile List<AdDataBean> sCache = new ArrayList<>();
    private final Context appContext;

    private AdDataManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static AdDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdDataManager.class) {
                if (sInstance == null) {
                    sInstance = new AdDataManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Empty until loadAds or addExposure has run.
     */
    public static List<AdDataBean> getCache() {
        return sCache;
    }

    public List<AdDataBean> loadAds(Context context) {
        String json = appContext.getSharedPreferences("jj_zhitou_ads", Context.MODE_PRIVATE).getString("ads", null);
        List<AdDataBean> ads = null;
        if (json != null) {
            try {
                ads = new Gson().fromJson(json, new TypeToken<List<AdDataBean>>() {
                }.getType());
            } catch (RuntimeException ignored) {
                // unreadable: start empty
            }
        }
        // A missing entry, unreadable JSON or JSON null all give an empty list, never null.
        sCache = ads != null ? ads : new ArrayList<AdDataBean>();
        return sCache;
    }

    /**
     * The ad was shown: its exposure count goes up by one in the kept list (the ad is added to it
     * when new), which is stored again.
     */
    public synchronized void addExposure(AdDataBean ad) {
        // Reads the stored list again so counts from earlier shows are kept. The copy lets a new
        // ad be added without changing the list loadAds just set.
        List<AdDataBean> ads = new ArrayList<>(loadAds(appContext));
        AdDataBean kept = null;
        // There is no break, so with duplicate ids the last match is the one counted.
        for (AdDataBean bean : ads) {
            if (bean.getAdId() == ad.getAdId()) {
                kept = bean;
            }
        }
        if (kept == null) {
            // A new ad starts from its own exposureCount, which the increment below raises by one.
            kept = ad;
            ads.add(ad);
        }
        kept.setExposureCount(kept.getExposureCount() + 1);
        // The caller's ad gets the stored count: kept 2 becomes 3, and ad then also reads 3.
        ad.setExposureCount(kept.getExposureCount());
        appContext.getSharedPreferences("jj_zhitou_ads", Context.MODE_PRIVATE).edit().putString("ads", new Gson().toJson(ads)).apply();
        sCache = ads;
    }
}
