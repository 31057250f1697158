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
        sCache = ads != null ? ads : new ArrayList<AdDataBean>();
        return sCache;
    }
}
