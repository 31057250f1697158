/*
 * Manages small-video entry widgets for one feed position through three collections: a preload
 * pool grouped by CP name and then by code id, a map of widgets bound to entry beans, and a capped
 * map of recycled widgets. getEntryWidget first reuses a widget recycled for the same bean.
 * Otherwise it takes one from the pool, preferring the expected code id, and then tops the pool up
 * through checkPreloadWidget. preloadWidget creates the CP-specific element, tracks each request
 * id so duplicates are skipped, and pools the element only if it loads within 30 seconds.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.ks.KsSDKInitUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 小视频入口组件管理：预加载池子按CP和代码位ID分开。
 * 只有1个代码位ID时预加载2条，有多个代码位ID时每个代码位ID预加载1条。
 */
public class NewsCardEntryWidgetManager {
    private static final String TAG = "EntryWidget";
    /**
     * Cap on recycled entries, applied only to beans that do not support refreshing their view;
     * see recycleEntryWidget.
     */
    private static final int MAX_NUM = 5;
    /**
     * Insertion-ordered, so the first entry is the oldest recycled widget and is the one
     * recycleEntryWidget evicts.
     */
    private LinkedHashMap<NewsEntryBean, IEntryElement> mRecycledWidgets = new LinkedHashMap<>();
    /**
     * Widgets currently handed out for display, keyed by their bean. They move to mRecycledWidgets
     * on recycle and are destroyed by destroy.
     */
    private HashMap<NewsEntryBean, IEntryElement> mObjToAdView = new HashMap<>();
    /**
     * Preload pool, mapping CP name to code id to loaded widgets. The inner map keeps code ids in
     * first-use order, which is the order getEntryWidget scans when the expected code id has
     * nothing ready.
     */
    private HashMap<String, LinkedHashMap<Long, List<IEntryElement>>> mPreloadWidgets = new HashMap<>();

    /**
     * Pending state per request id, so a request id is not sent again while its load is
     * outstanding; a new request replaces the previous entry.
     */
    private HashMap<String, ReqParams> mReqStatusMap = new HashMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPosId;

    public NewsCardEntryWidgetManager(String posId) {
        mPosId = posId;
    }

    /**
     * isReq stays true from the start of a request until success, error or the 30-second timeout.
     * The timeout and the callbacks share this instance, so a success arriving after the timeout
     * is ignored.
     */
    private static class ReqParams {
        boolean isReq;
        long lastReqTime;

        public ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }
    }

    /**
     * Starts one load for the given CP and code id under reqId. It returns without a request when
     * that reqId is still pending, or when the CP is unknown or its SDK is not supported.
     */
    private void preloadWidget(final Context context, final String scene, final String reqId, final String entryCP, final long codeId) {
        DebugLogUtil.d(TAG, "preloadWidget[%s] reqId:%s, CP[%s], codeId:%s", scene, reqId, entryCP, codeId);
        ReqParams req = mReqStatusMap.get(reqId);
        long curTime = SystemClock.elapsedRealtime();
        if (req != null && req.isReq) {
            DebugLogUtil.d(TAG, "preloadWidget[%s] reqId:%s 正在请求... codeId[%d] return: ", scene, reqId, codeId);
            return;
        }

        IEntryElement element = null;
        // CP names map to SDK wrappers: kuaishou, chuanshanjia and douyin, each used only when
        // that SDK reports support.
        if ("kuaishou".equals(entryCP) && KsSDKInitUtil.getInstance().isSupportKsSDK()) {
            element = new KsEntryElementImpl(mPosId, reqId, codeId);
        } else if ("chuanshanjia".equals(entryCP) && DPHolder.getInstance().isSupportDpSdk()) {
            element = new TTEntryElementImpl(context, mPosId, reqId, codeId);
        } else if ("douyin".equals(entryCP) && DouYinSDKManager.getInstance().supportSDK()) {
            element = new DouYinEntryElementImpl(context, mPosId, reqId, codeId);
        }
        if (element == null) {
            DebugLogUtil.d(TAG, "preloadWidget[%s] reqId:%s, CP[%s], codeId[%d] 参数不合法 or 未集成相关SDK return", scene, reqId, entryCP, codeId);
            return;
        }
        // Marked pending before the load starts, so a repeated call with this reqId returns early.
        final ReqParams newReq = new ReqParams(true, curTime);
        mReqStatusMap.put(reqId, newReq);
        final IEntryElement entryWidget = element;

        // If nothing comes back within 30000 ms, the request is released and the element is
        // destroyed; it never reaches the pool.
        Runnable timeOutAction = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preloadWidget[%s] reqId:%s, CP[%s], codeId[%d] 30秒还未返回状态 ", scene, reqId, entryCP, codeId);
                newReq.isReq = false;
                entryWidget.destroy();
            }
        };
        mHandler.postDelayed(timeOutAction, 30000);
        entryWidget.loadEntryElement(context, new IEntryElement.LoadEntryCallback() {
            @Override
            public void onSuccess(Object element) {
                long time = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preloadWidget[%s].onSuccess(请求成功) reqId:%s, CP[%s], codeId[%d], idpElement:%s, 用时：%d",
                        scene, reqId, entryCP, codeId, element, time);
                // Once the timeout has fired, isReq is false, so a late success is dropped instead
                // of pooling a destroyed element.
                if (!newReq.isReq) {
                    return;
                }
                newReq.isReq = false;
                mHandler.removeCallbacks(timeOutAction);

                // Only loads that succeed in time enter the pool, appended at the end of their
                // code id's list.
                setPreloadWidget(entryCP, codeId, entryWidget);

                PrireRaStatsUtils.info_load_video_card(entryCP, codeId, ErrorCodes.SUCCESS);
                printPreloadWidgets();

                if (DebugLogUtil.isLogcatEnable()) {
                    ConsoleLog.logFormatted("[穿山甲小视频入口] %d 请求成功", codeId);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                long time = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preloadWidget[%s].onError(请求失败) reqId:%s, CP[%s], codeId[%d], error%s, 用时：%d", scene, reqId, entryCP, codeId, error, time);
                // A failed element is not pooled. The request id becomes free, so a later
                // checkPreloadWidget can try it again.
                newReq.isReq = false;
                mHandler.removeCallbacks(timeOutAction);

                PrireRaStatsUtils.info_load_video_card(entryCP, codeId, error);

                if (DebugLogUtil.isLogcatEnable()) {
                    ConsoleLog.logFormatted("[穿山甲小视频入口] %d 请求失败%s", codeId, error);
                }
            }
        });
    }

    private void printPreloadWidgets() {
        DebugLogUtil.d(TAG, "\n\n");
        DebugLogUtil.d(TAG, "****************预加载缓存池**************** <start>");
        for (Map.Entry<String, LinkedHashMap<Long, List<IEntryElement>>> entry : mPreloadWidgets.entrySet()) {
            String key = entry.getKey();
            LinkedHashMap<Long, List<IEntryElement>> entryMap = entry.getValue();
            if (entryMap != null && !entryMap.isEmpty()) {
                for (Map.Entry<Long, List<IEntryElement>> entry2 : entryMap.entrySet()) {
                    DebugLogUtil.d(TAG, "预加载缓存池--> CP[%s], codeId[%s] widget:%s", key, entry2.getKey(), entry2.getValue());
                }
            } else {
                DebugLogUtil.d(TAG, "预加载缓存池--> CP[%s] 无内容", key);
            }
        }
        DebugLogUtil.d(TAG, "****************预加载缓存池**************** <end>");
        DebugLogUtil.d(TAG, "\n\n");
    }

    /**
     * Creates the CP and code id levels on first use and then appends, so getEntryWidget's
     * remove(0) hands out the oldest preloaded widget.
     */
    private void setPreloadWidget(String entryCP, Long codeId, IEntryElement entryWidget) {
        LinkedHashMap<Long, List<IEntryElement>> entryEntryMap = mPreloadWidgets.get(entryCP);
        if (entryEntryMap == null) {
            entryEntryMap = new LinkedHashMap<>();
            mPreloadWidgets.put(entryCP, entryEntryMap);
        }

        List<IEntryElement> entryWidgets = entryEntryMap.get(codeId);
        if (entryWidgets == null) {
            entryWidgets = new ArrayList<>();
            entryEntryMap.put(codeId, entryWidgets);
        }
        entryWidgets.add(entryWidget);
    }

    /**
     * @param contentPosIds 需要预加载的所有代码位
     */
    public void checkPreloadWidget(Context context, String posId, String entryCP, List<Long> contentPosIds) {
        // Tops up the pool for one CP. With a single code id the target is two widgets; with
        // several, each code id whose list is empty gets one request. Example with the single id 7
        // and one pooled widget: size is 1, the loop runs once with j = 0 and sends reqId "7-0".
        // With none pooled, it sends "7-0" and "7-1". Loads still pending are not counted here;
        // preloadWidget skips them by reqId.
        final String scene = posId;
        DebugLogUtil.d(TAG, "checkPreloadWidget[%s] entryCP[%s], contentPosIds:%s", posId, entryCP, contentPosIds);
        int contentPosIdsSize = contentPosIds.size();
        LinkedHashMap<Long, List<IEntryElement>> entryEntryMap = mPreloadWidgets.get(entryCP);
        if (entryEntryMap == null) {
            entryEntryMap = new LinkedHashMap<>();
            mPreloadWidgets.put(entryCP, entryEntryMap);
        }
        for (int i = 0; i < contentPosIdsSize; i++) {
            final Long codeId = contentPosIds.get(i);
            List<IEntryElement> list = entryEntryMap.get(codeId);
            if (contentPosIdsSize == 1) {
                int size = CommonUtils2.sizeOf(list);
                DebugLogUtil.d(TAG, "checkPreloadWidget 只有1个代码位ID，会预加载2条, 目前已经存在%d条", size);
                if (size < 2) {
                    for (int j = 0; j < 2 - size; j++) {
                        preloadWidget(context, scene, codeId + "-" + j, entryCP, codeId);
                    }
                }
            } else {
                DebugLogUtil.d(TAG, "checkPreloadWidget 有多个代码位ID");
                if (CommonUtils2.isEmpty(list)) {
                    preloadWidget(context, scene, String.valueOf(codeId), entryCP, codeId);
                }
            }
        }
    }

    /**
     * Destroys every widget held as recycled, bound or pooled, then clears those three maps. Loads
     * still in flight are in none of these collections.
     */
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        Iterator<Map.Entry<NewsEntryBean, IEntryElement>> iterator = mRecycledWidgets.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsEntryBean, IEntryElement> next = iterator.next();
            next.getValue().destroy();
        }

        iterator = mObjToAdView.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsEntryBean, IEntryElement> next = iterator.next();
            next.getValue().destroy();
        }

        Iterator<Map.Entry<String, LinkedHashMap<Long, List<IEntryElement>>>> iterator2 = mPreloadWidgets.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, LinkedHashMap<Long, List<IEntryElement>>> next = iterator2.next();
            LinkedHashMap<Long, List<IEntryElement>> widgetsByCodeId = next.getValue();
            if (widgetsByCodeId != null && !widgetsByCodeId.isEmpty()) {
                for (Map.Entry<Long, List<IEntryElement>> entry : widgetsByCodeId.entrySet()) {
                    List<IEntryElement> list = entry.getValue();
                    if (!CommonUtils2.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            IEntryElement adView = list.get(i);
                            adView.destroy();
                        }
                    }
                }
            }
        }
        mRecycledWidgets.clear();
        mObjToAdView.clear();
        mPreloadWidgets.clear();
    }

    /**
     * 获取入口组件：优先使用回收记录里的，其次从预加载池子里取，最后补充预加载。
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryWidget(Context context, NewsEntryBean entryBean, long expectContentPosId) {
        // In app-market audit mode, no widget is returned and no preload is started.
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        if (isAuditMode) {
            DebugLogUtil.d(TAG, "getEntryWidget 是审核模式 return");
            return null;
        }

        // A failure flag set by an earlier call keeps this bean empty from then on.
        if (entryBean.isHasLoadFailure()) {
            DebugLogUtil.d(TAG, "getEntryWidget [之前加载失败了，下次再回到这个位置将不再加载] %s, expectContentPosId:%d", entryBean, expectContentPosId);
            return null;
        }

        // A widget recycled for this same bean moves back to the bound map and is returned
        // directly; this path does not top up the pool.
        IEntryElement entryWidget = mRecycledWidgets.remove(entryBean);
        if (entryWidget != null) {
            //优先使用recycled集合里的
            DebugLogUtil.d(TAG, "getEntryWidget [使用记录里有，就直接用] %s, expectContentPosId:%d", entryBean, expectContentPosId);
            mObjToAdView.put(entryBean, entryWidget);
            return entryWidget;
        }

        List<Long> contentPosIds = entryBean.getContentPosIds();
        String entryCP = entryBean.getEntryCp();

        LinkedHashMap<Long, List<IEntryElement>> entryEntryMap = mPreloadWidgets.get(entryCP);
        if (entryEntryMap != null && !entryEntryMap.isEmpty()) {
            // Prefers the expected code id. If its list is empty, the loop takes the head of the
            // first non-empty list whose code id is among the bean's contentPosIds, in pool order.
            List<IEntryElement> entryElements = entryEntryMap.get(expectContentPosId);
            if (CommonUtils2.isEmpty(entryElements)) {
                Set<Map.Entry<Long, List<IEntryElement>>> entries = entryEntryMap.entrySet();
                for (Iterator<Map.Entry<Long, List<IEntryElement>>> iterator = entries.iterator(); iterator.hasNext(); ) {
                    Map.Entry<Long, List<IEntryElement>> next = iterator.next();
                    Long codeId = next.getKey();
                    if (contentPosIds.contains(codeId)) {
                        List<IEntryElement> listElements = next.getValue();
                        if (!CommonUtils2.isEmpty(listElements)) {
                            // remove(0) takes the oldest preloaded widget for that code id, and
                            // the pool no longer holds it.
                            entryWidget = listElements.remove(0);
                            DebugLogUtil.d(TAG, "getEntryWidget [真幸运，预加载池子里有其他代码位入口] %s, expectContentPosId:%d, codeId:%d", entryBean, expectContentPosId, codeId);
                            break;
                        }
                    }
                }
            } else {
                entryWidget = entryElements.remove(0);
                DebugLogUtil.d(TAG, "getEntryWidget [真幸运，预加载池子里有想要的代码位入口] %s, expectContentPosId:%d", entryBean, expectContentPosId);
            }
        }

        // Records which code id actually serves the bean, since a fallback widget may belong to a
        // code id other than expectContentPosId. A miss sets the failure flag checked above. The
        // pool refill below runs after a hit or a miss alike.
        if (entryWidget != null) {
            entryWidget.setNewsEntry(entryBean);
            entryBean.setRealContentPosId(entryWidget.getContentPosId());
            mObjToAdView.put(entryBean, entryWidget);
        } else {
            //标记加载失败，下次再回到这个位置将不再加载
            entryBean.setHasLoadFailure(true);
        }

        //补充预加载池子
        checkPreloadWidget(context, "listpage", entryCP, contentPosIds);

        return entryWidget;
    }

    /**
     * 记录集合数量要限制
     */
    @MainThread
    public void recycleEntryWidget(NewsEntryBean entryBean, IEntryElement entryWidget) {
        // Moves the widget from bound to recycled. Putting a key that is already present keeps its
        // original position in the LinkedHashMap, so recycling the same bean again does not make
        // it the newest.
        mRecycledWidgets.put(entryBean, entryWidget);
        mObjToAdView.remove(entryBean);

        DebugLogUtil.d(TAG, "recycleEntryWidget Recycled缓存个数[%d] %s, %s", mRecycledWidgets.size(), entryBean, entryWidget);

        // Only beans without self-refreshing views trigger the cap. Each call evicts at most one
        // entry, the oldest inserted: with MAX_NUM at 5, the sixth recycled entry pushes out the
        // first and destroys its widget.
        if (!entryBean.supportRefreshView()) {
            //不支持自刷新的入口view，recycledMap里将不要保存超过MAX_NUM个
            if (mRecycledWidgets.size() > MAX_NUM) {
                Iterator<Map.Entry<NewsEntryBean, IEntryElement>> iterator = mRecycledWidgets.entrySet().iterator();
                Map.Entry<NewsEntryBean, IEntryElement> next = iterator.next();
                IEntryElement oldWidget = mRecycledWidgets.remove(next.getKey());
                DebugLogUtil.d(TAG, "recycleEntryWidget 释放 %s", oldWidget);
                if (oldWidget != null) {
                    oldWidget.destroy();
                }
            }
        }
    }
}
