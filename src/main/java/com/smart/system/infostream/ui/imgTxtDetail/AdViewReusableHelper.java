/*
 * Fetches feed ads from the ad SDK for a reusable data cache keyed by ReqAdParams. buildReqId
 * names each request, newData starts an ad load sized in dp and hands the result to the cache's
 * callback, and destroy releases a cached ResponseAdObject. The callback returns whether the cache
 * used the object, and that answer is written back to the ad as its showed-on-screen flag. When
 * debug logging is on, an empty result is replaced by a placeholder view so a failed slot is
 * visible.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.commonlib.reusable.ReusableDataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;

import java.util.List;
import java.util.Locale;

public class AdViewReusableHelper extends ReusableDataCache<ReqAdParams, ResponseAdObject> {
    public AdViewReusableHelper() {
        super();
    }

    /**
     * rotationPoolSize is passed straight to the cache base class.
     */
    public AdViewReusableHelper(int rotationPoolSize) {
        super(rotationPoolSize);
    }

    @Override
    protected String buildReqId(ReqAdParams insertParams, Object key) {
        // Joins the position id, ad id, one-based list index and current time. For example, posId
        // p, adId a and listIndex 0 give reqId_p_a_1_ followed by the milliseconds. The key
        // argument is not used.
        return String.format(Locale.getDefault(), "reqId_%s_%s_%d_%d"
                , insertParams.getPosId()
                , insertParams.getAdId()
                , insertParams.getListIndex() + 1
                , System.currentTimeMillis()
        );
    }

    @Override
    protected void destroy(@NonNull ResponseAdObject data) {
        data.destroy();
    }

    @Override
    protected void newData(Context context, String reqId, @NonNull ReqAdParams insertParams, Object key, @NonNull DataCallback<ResponseAdObject> callback) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getData[%s]<START> [从广告SDK获取] reqParams:%s", reqId, insertParams);
        }
        // Taken before the load starts, so reqElapsedTime measures the whole SDK round trip.
        final long startTime = SystemClock.elapsedRealtime();
        //加载feeds广告
        final int viewWidth = insertParams.getWidthDp();   //单位dp
        final int viewHeight = insertParams.getHeightDp();   //单位dp

        FeedAdWrapper.loadFeedAdBySize(context, insertParams.getPosId(), viewWidth, viewHeight, insertParams.getAdId(), new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> dataList) {
                super.loadAdSuccess(views, dataList);

                final long reqElapsedTime = SystemClock.elapsedRealtime() - startTime;
                // Only the first entry of each list is used; the null checks below cover a list
                // with no usable first entry.
                final AdBaseView adBaseView = CommonUtils2.getListItem(views, 0);
                final AdBaseData adBaseData = CommonUtils2.getListItem(dataList, 0);

                // Native data takes priority: the view list is used only when no data item came
                // back.
                if (adBaseData != null) {
                    final AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(adBaseData);
                    adSdkNativeAd.setReqElapsedTime(reqElapsedTime);

                    // call returns whether the cache took the response, and that flag is stored on
                    // the ad, so an unused ad is marked as not shown.
                    final boolean used = callback.call(key, new ResponseAdObject(adSdkNativeAd));
                    adBaseData.setShowedOnScreen(used);
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(AdViewReusableHelper.this.TAG, "getData[%s]<END> [从广告SDK获取] used[%s] adData:%s", reqId, used, adBaseData);
                    }
                } else if (adBaseView != null) {
                    final boolean used = callback.call(key, new ResponseAdObject(adBaseView));
                    adBaseView.setShowedOnScreen(used);
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(AdViewReusableHelper.this.TAG, "getData[%s]<END> [从广告SDK获取] used[%s] adView:%s", reqId, used, adBaseView);
                    }
                } else {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(AdViewReusableHelper.this.TAG, "getData[%s]<END> [从广告S获取失败]", reqId);
                    }
                    // With debug logging on, a full-width placeholder 90dp tall that carries the
                    // failure message is delivered instead of nothing, so the empty slot shows on
                    // screen.
                    if (DebugLogUtil.isLogcatEnable()) {
                        final String msg = insertParams.getAdId() + "广告请求失败";
                        ConsoleLog.log(msg);
                        final AdBaseView adView = FeedAdWrapper.createPlaceholderView(context, msg, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils3.dp2px(context, 90));

                        final boolean used = callback.call(key, new ResponseAdObject(adView));
                        adView.setShowedOnScreen(used);
                    } else {
                        // Otherwise the cache receives null for this key.
                        callback.call(key, null);
                    }
                }
            }
        });
    }
}
