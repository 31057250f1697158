package com.smart.sdk.zhitouadvertise.net.service;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.ad.AdConfigPrefs;
import com.smart.sdk.zhitouadvertise.network.NetException;
import com.smart.sdk.zhitouadvertise.network.UrlBuilder;
import com.smart.sdk.zhitouadvertise.network.http.HttpApi;

import log.AdLog;

/**
 * Posts the installed-apps report (JSON body) to the zhitou server and keeps its answer (the splash
 * ad, an AdServiceResponse) where SplashAdLoader reads the cached splash ad.
 */
public class SplashAdService {
    private final Context appContext;

    public SplashAdService(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Sends the body; false when the request fails. */
    public boolean execute(String body) {
        try {
            HttpApi.RequestResult result = HttpApi.getInstance(appContext).requestPost(UrlBuilder.buildUrl(appContext, "ad/applist?", null), body);
            if (result != null && result.success) {
                // Only a successful answer replaces the kept splash ad. A failure leaves the last
                // one in place.
                AdConfigPrefs.getInstance(appContext).setSplashCacheAd(result.responseString);
            }
            // A null result counts as failure.
            return result != null && result.success;
        } catch (NetException e) {
            AdLog.i("SplashAdService", "post applist failed " + e);
            return false;
        }
    }
}
