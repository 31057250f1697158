/*
 * Requests one draw-type ad of a given width and height from JJAdManager, after binding the
 * position id to the passed context through ActivityAdBindingManager. The caller's listener is
 * wrapped in a forwarding listener. That listener logs each callback under a per-request id and
 * then passes the same arguments on unchanged. A null listener is allowed; the callbacks are then
 * only logged.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.module.ad.ActivityAdBindingManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.List;

public class DrawAdHelper {
    public static void getDrawAdView(Context activity, String adCfgId, int drawWidth, int drawHeight, String posId, JJAdManager.DrawAdEventListener listener) {
        // The id joins config id, position id and the current milliseconds, e.g. "cfg_pos_12345".
        // Here it is used only to match log lines of one request.
        String reqId = adCfgId + "_" + posId + "_" + System.currentTimeMillis();
        ActivityAdBindingManager.getInstance().bindAd(activity, posId);
        if (DebugLogUtil.isLogcatEnable()) DebugLogUtil.d("DrawAdHelper", "getDrawAdView <start> reqId:%s", reqId);
        // The position id from the caller is passed both to the binding above and to the request,
        // so both refer to the same slot.
        JJAdManager.getInstance().getDrawAdView(activity, adCfgId, posId, 1, new JJAdManager.DrawAdEventListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> viewList, List<AdBaseData> nativeList) {
                // The load log is gated by isLogcatEnable, while the error, exposure and click
                // logs below are written without that check.
                if (DebugLogUtil.isLogcatEnable()) DebugLogUtil.d("DrawAdHelper", "getDrawAdView <end> reqId:%s, adViewList:%s, nativeAdList:%s", reqId, viewList, nativeList);
                if (listener != null) {
                    listener.onAdLoaded(viewList, nativeList);
                }
            }
            @Override
            public void onError(String code, String reason) {
                DebugLogUtil.d("DrawAdHelper", "getDrawAdView <error> reqId:%s code:%s, msg:%s", reqId, code, reason);
                if (listener != null) {
                    listener.onError(code, reason);
                }
            }

            // Forwarded without logging. The posId parameter here shadows the outer posId and
            // carries the value the manager reports.
            @Override
            public void preLoadedAd(boolean isPreLoadPass, AdConfigData adConfigData, String posId, String errorMsg) {
                if (listener != null) {
                    listener.preLoadedAd(isPreLoadPass, adConfigData, posId, errorMsg);
                }
            }
            @Override
            public void onADExposure() {
                DebugLogUtil.d("DrawAdHelper", "getDrawAdView <exposure> reqId:%s", reqId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }
            @Override
            public void onAdClick() {
                DebugLogUtil.d("DrawAdHelper", "getDrawAdView <click> reqId:%s", reqId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        }, new AdPosition.Builder()
                .setDrawWidth(drawWidth)
                .setDrawHeight(drawHeight)
                .build());
    }
}
