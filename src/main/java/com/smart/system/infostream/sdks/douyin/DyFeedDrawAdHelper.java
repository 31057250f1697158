/*
 * Keeps two pools of draw-ad objects for a feed: a preload pool of freshly loaded ads and a cache
 * of objects returned on unbind. getDrawAdView takes an object from these pools and marks it
 * bound, then tops the preload pool back up through preload. handleOnUnBind puts an object back in
 * the cache and destroys the extras once the cache holds more than CACHE_COUNT. preload issues ad
 * requests one after another, each started from the previous request's callback, guarded by a flag
 * so only one chain runs. destroy stops further chaining and releases the ad id through
 * JJAdManager.
 */
package com.smart.system.infostream.sdks.douyin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DyFeedDrawAdHelper {
    private static final int CACHE_COUNT = 4; //缓存多少个广告，到达之后就要释放资源了
    private static final int PRELOAD_COUNT = 2; //保持预加载广告个数
    private static final boolean DEBUG_AD = false;

    /**
     * Unbound objects returned through handleOnUnBind, appended at the end; getDrawAdView removes
     * whatever it hands out.
     */
    private final List<DrawAdObject> mCacheDrawAdObjects = new ArrayList<>();
    /**
     * Loaded ads not yet handed out; each successful load appends one, and getDrawAdView takes
     * from index 0.
     */
    private final List<DrawAdObject> mPreloadAdObjects = new ArrayList<>();
    private Activity mActivity;
    private String mDouYinDrawAdId;
    /**
     * Set when a preload chain starts and cleared when its last request answers, so a new chain
     * cannot start while one is running.
     */
    private boolean mIsRequestingAd = false;
    /**
     * Set only by destroy; stops a running preload chain from requesting its next ad.
     */
    private boolean mCanceled = false;
    final String TAG = "DyFeedDrawAdHelper-" + Integer.toHexString(hashCode());

    public DyFeedDrawAdHelper(Activity activity, String douYinDrawAdId){
        mActivity = activity;
        mDouYinDrawAdId = douYinDrawAdId;
    }

    public void setDouYinDrawAdId(String douYinDrawAdId) {
        mDouYinDrawAdId = douYinDrawAdId;
    }

    public void destroy(Activity activity){
        mCanceled = true;
        if (!TextUtils.isEmpty(mDouYinDrawAdId)) {
            // Skipped when no id is set, since nothing was requested under an empty id.
            JJAdManager.getInstance().onDestroy(CommonUtils2.listOf(mDouYinDrawAdId), activity);
        }
    }

    @MainThread
    @Nullable
    public DrawAdObject getDrawAdView() {
        // With a null host the search for a previously linked object is skipped, so only the
        // preload pool or an unbound cache entry can supply the result.
        return getDrawAdView(null);
    }

    @MainThread
    public void handleOnBind(@Nullable DrawAdObject adObject) {
        DebugLogUtil.d(TAG, "handleOnBind %s", adObject);
        if (adObject != null) {
            adObject.setBinding(true); //标记为绑定状态
        }
    }

    public void handleOnSelected(@Nullable DrawAdObject adObject) {
        DebugLogUtil.d(TAG, "handleOnSelected %s", adObject);
    }

    @MainThread
    public void handleOnUnBind(DrawAdObject adObject) {
        DebugLogUtil.d(TAG, "handleOnUnBind %s", adObject);
        if (adObject != null) {
            adObject.setBinding(false); //释放绑定状态
            // The object keeps its host link here, so a later getDrawAdView for the same host can
            // find it again.
            mCacheDrawAdObjects.add(adObject); //恢复到缓存池子里
            final int cacheSize = mCacheDrawAdObjects.size();
            // Example: with CACHE_COUNT 4, the fifth returned object gives cacheSize 5 and
            // freeSize 1, so one entry is released.
            final int freeSize = cacheSize - CACHE_COUNT;
            DebugLogUtil.d(TAG, "handleOnUnBind 要释放广告的个数 %d", Math.max(0, freeSize));
            if (freeSize > 0) {
                DebugLogUtil.d(TAG, "handleOnUnBind 排序前 %s", mCacheDrawAdObjects);
                // Sorts ascending by getUnBingTime, so the loop below takes entries from the front
                // of that order.
                Collections.sort(mCacheDrawAdObjects, new Comparator<DrawAdObject>() {
                    @Override
                    public int compare(DrawAdObject o1, DrawAdObject o2) {
                        return (int) (o1.getUnBingTime() - o2.getUnBingTime());
                    }
                });
                DebugLogUtil.d(TAG, "handleOnUnBind 排序后 %s", mCacheDrawAdObjects);
                final List<DrawAdObject> freeList = new ArrayList<>();
                for (int i = 0; i < cacheSize; i++) {
                    DrawAdObject frontObject = mCacheDrawAdObjects.get(i);
                    // Bound entries are skipped, and at most freeSize entries are collected even
                    // if more are unbound.
                    if (!frontObject.isBinding() && freeList.size() < freeSize) {
                        freeList.add(frontObject);
                    }
                }
                for (int i = 0; i < freeList.size(); i++) {
                    DrawAdObject freeObject = freeList.get(i);
                    DebugLogUtil.d(TAG, "handleOnUnBind 释放资源 %s", freeObject);
                    mCacheDrawAdObjects.remove(freeObject); //从缓存回收站里移除
                    // Clearing the host link means the former host can no longer find this object.
                    freeObject.setHostFeedInsertAd(null);
                    freeObject.setBinding(false); //释放绑定状态
                    // The view is detached before onDestroy so no container keeps showing a
                    // destroyed view.
                    ViewUtils3.removeFromParent(freeObject.getView());
                    freeObject.getView().onDestroy(); //释放掉View占用的资源
                }
                freeList.clear();
            }
        }
        printInfo("handleOnUnBind");
    }

    @MainThread
    @Nullable
    public DrawAdObject getDrawAdView(@Nullable DyHostFeedInsertAdImpl hostFeedInsertAd) {
        DrawAdObject adObject = null;
        //先找到上一次和当前页面缠绕在一起的广告，保持复用
        if (hostFeedInsertAd != null) {
            // Searching from the end finds the most recently returned object linked to this host
            // first.
            for (int i=mCacheDrawAdObjects.size()-1; i>=0; i--) {
                DrawAdObject cacheObj = mCacheDrawAdObjects.get(i);
                if (cacheObj.getHostFeedInsertAd() == hostFeedInsertAd) {
                    adObject = mCacheDrawAdObjects.remove(i); //从缓存回收站里移除
                    DebugLogUtil.d(TAG, "getDrawAdView 找到上次绑定的广告 %s", cacheObj);
                    break;
                }
            }
        }
        //实在找不到，就把预加载好的拿出来继续用
        if (adObject == null && !CommonUtils2.isEmpty(mPreloadAdObjects)) {
            adObject = mPreloadAdObjects.remove(0);
            DebugLogUtil.d(TAG, "getDrawAdView 太好了，预加载池子里有 %s", adObject);
        }
        //还找不到，就只能随便找一个了
        if (adObject == null){
            for (int i=0, size=mCacheDrawAdObjects.size(); i<size; i++) {
                final DrawAdObject cacheObj = mCacheDrawAdObjects.get(i);
                if (!cacheObj.isBinding()){
                    DebugLogUtil.d(TAG, "getDrawAdView 随便找一个未绑定的广告 %s", cacheObj);
                    adObject = mCacheDrawAdObjects.remove(i); //从缓存回收站里移除
                    break;
                }
            }
        }
        if (adObject != null){ //绑定对象
            // With a null host this also overwrites any earlier host link.
            adObject.setHostFeedInsertAd(hostFeedInsertAd);
            adObject.setBinding(true); //标记为绑定状态
        }
        // Runs after every call, even when nothing was found, so the preload pool keeps being
        // refilled.
        preload();
        return adObject;
    }

    public void preload(){
        // The count is read on the UI thread, which the two-argument preload requires.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                //是否需要继续预加载
                final int loadCount = PRELOAD_COUNT - mPreloadAdObjects.size();
                if (loadCount > 0) {
                    preload(loadCount, loadCount);
                }
            }
        });
    }

    @MainThread
    void preload(final int loadCount, final int order) {
        // The id is read once per request, so a later setDouYinDrawAdId affects only later
        // requests.
        final String adId = mDouYinDrawAdId;
        DebugLogUtil.d(TAG, "preload adId[%s], loadCount[%d], order[%d], mIsRequestingAd[%s]", adId, loadCount, order, mIsRequestingAd);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        // The first call of a chain has loadCount equal to order and starts only when no chain is
        // running; follow-up calls have a smaller order and pass even though the flag is set.
        // Example: preload(2,2) sets the flag, its callback calls preload(2,1), and that call's
        // callback clears the flag because order is 1.
        if (loadCount != order || !mIsRequestingAd) { //第一次预加载时加锁，最后一次预加载时解锁，中间不解锁
            mIsRequestingAd = true;

            final Activity activity = mActivity;
            // The ad width is the screen width in dp, and a height of 0 is passed.
            int width = DeviceUtils.px2dp(activity, DataCache.getScreenWidth(activity)); //广告宽度，单位：dp
            int height = 0;
            final DrawAdObject drawAdObject = new DrawAdObject();
            AdSdKWrapper.getInstance().getDrawAdView(activity, "DrawAd", adId,
                    1, new JJAdManager.DrawAdEventListener() {
                        @Override
                        public void preLoadedAd(boolean success, AdConfigData adConfigData, String s, String s1) {
                        }

                        @Override
                        public void onAdLoaded(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                            // Only the first returned view is used, and a failed load with no view
                            // adds nothing to the pool.
                            AdBaseView adView = CommonUtils2.getListItem(adViewList, 0);
                            if (DebugLogUtil.isLogcatEnable()) {
                                DebugLogUtil.d(TAG, "preload.onAdLoaded loadCount[%d], order[%d] %s", loadCount, order, adView);
                            }
                            if (adView != null) {
                                drawAdObject.setView(adView);
                                mPreloadAdObjects.add(drawAdObject);
                            }
                            // Continues the chain until order reaches 1 or destroy has been
                            // called; either way the flag is cleared when the chain ends.
                            if (order > 1 && !mCanceled) { //递归加载
                                preload(loadCount, order - 1);
                            }else{
                                mIsRequestingAd = false; //解锁
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            DebugLogUtil.d(TAG, "preload.onError loadCount[%d], order[%d] s:%s, s1:%s", loadCount, order, s, s1);
                            if (order > 1 && !mCanceled) { //递归加载
                                preload(loadCount, order - 1);
                            }else{
                                mIsRequestingAd = false; //解锁
                            }
                        }

                        @Override
                        public void onADExposure() {
                        }

                        @Override
                        public void onAdClick() {
                            DebugLogUtil.d(TAG, "preload.onAdClick loadCount[%d], order[%d]", loadCount, order);
                            // Clicks go to the DrawAdObject, which forwards them to the listener
                            // its host set.
                            drawAdObject.onAdClick();
                        }
                    }, new AdPosition.Builder()
                    .setWidth(width) //单位: dp(dip)
                    .setHeight(height) //单位: dp(dip)
                    .build());
        }
    }

    public void printInfo(String action){
        DebugLogUtil.d(TAG, "****************** 缓存数据 ******************");
        for (int i=0, size=mCacheDrawAdObjects.size(); i<size; i++){
            DrawAdObject obj = mCacheDrawAdObjects.get(i);
            DebugLogUtil.d(TAG, "* %s", obj);
        }
        DebugLogUtil.d(TAG, "********************************************");
        DebugLogUtil.d(TAG, "****************** 预加载数据 ******************");
        for (int i=0, size=mPreloadAdObjects.size(); i<size; i++){
            DrawAdObject obj = mPreloadAdObjects.get(i);
            DebugLogUtil.d(TAG, "* %s", obj);
        }
        DebugLogUtil.d(TAG, "********************************************");
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "mCacheDrawAdObjects=" + mCacheDrawAdObjects +
                ", mPreloadAdViews=" + mPreloadAdObjects +
                ", mActivity=" + mActivity +
                ", mDouYinDrawAdId='" + mDouYinDrawAdId + '\'' +
                ", mIsRequestingAd=" + mIsRequestingAd +
                ", mCanceled=" + mCanceled +
                '}';
    }
}
