/*
 * Drives one configured ad slot on a web page, from page events to an attached ad view.
 * onProgressStart moves the state from NONE to PENDING after a first-page or later-page filter.
 * Depending on the configured ad opportunity (1 progress start, 2 DOM or page finished, 3 user
 * scroll), the matching event runs checkConditions and posts mLoadRunnable on the main thread
 * after the configured delay. The runnable moves to LOADING and asks JJAdManager for a banner or
 * feed ad, passing this object as the listener, and loadAdSuccess, onAdLoaded or onError then move
 * to LOADED and notify the AdPlacementListener. A static type bitmask shared by every instance
 * allows only one load per type bit until resetTypeSingleton runs, while resetState returns this
 * placement alone to NONE.
 */
package com.smart.system.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.webview.bean.AdPlacementDataBean;
import com.smart.system.webview.callback.AdPlacementListener;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.util.CommonUtils;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.statistics.WebPlusStatAgent;
import com.smart.system.webview.stats.DataMap;
import com.smart.system.webview.stats.StatsAgent;
import com.smart.system.webview.utils.MagicUtil;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.webview.utils.UrlWhitelistHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdPlacement implements JJAdManager.AdEventListener, JJAdManager.ADUnifiedListener {

    /**
     * Each type is its own power-of-two bit, so several types can be ORed into sTypeSingleton and
     * tested with a mask.
     */
    public static final int AD_TOP_INSERT_PLACEMENT = 1; // 顶部插屏
    public static final int AD_BOTTOM_FLOAT_PLACEMENT = 2; // 底部浮层
    public static final int AD_BOTTOM_FIXED_PLACEMENT = 4; // 底部固定
    public static final int AD_BOTTOM_INSERT_PLACEMENT = 8; // 底部插屏
    public static final int AD_CENTER_FLOAT_PLACEMENT = 0x10; // 中间浮层
    public static final int AD_BOTTOM_INNER_FLOAT_PLACEMENT = 0x20; // 页内浮层
    public static final int AD_TOP_FLOAT_PLACEMENT = 0x40; // 顶部浮层
    public static final int AD_TOP_FIXED_PLACEMENT = 0x80; // 顶部固定
    public static final int AD_EMBED_PLACEMENT = 0x100; // 内嵌广告
    private static final String TAG = "AdPlacement";

    /**
     * The states only move forward (NONE, PENDING, LOADING, LOADED) until resetState, and every
     * callback checks for one exact state.
     */
    private static final int STATE_NONE = 0x00;
    private static final int STATE_PENDING = STATE_NONE + 0x01;
    private static final int STATE_LOADING = STATE_PENDING + 0x01;
    private static final int STATE_LOADED = STATE_LOADING + 0x01;

    /**
     * Bitmask of the ad types that have started loading, shared across all placements.
     * mLoadRunnable sets a type's bit, and only resetTypeSingleton clears bits, so resetState
     * leaves them in place.
     */
    private static int sTypeSingleton;
    /**
     * Main-looper handler, so the delayed loads and SDK requests run on the UI thread. Each
     * instance posts and removes only its own mLoadRunnable.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final AdPlacementDataBean mDataBean;
    private final String mPositionId;
    private final String mAId;
    private final boolean mIsX5;
    private final Context mContext;

    private AdBaseView mView;
    private AdPlacementListener mListener;

    private int mState;
    /**
     * Set by any scroll, even outside PENDING, so the runnable can see a scroll that happened
     * while the delay was running.
     */
    private boolean mUserScrolled;
    /**
     * URL that last passed checkConditions, kept only so the runnable can report it in stats.
     */
    private String mLoadUrl;

    public AdPlacement(Context context, String positionId, AdPlacementDataBean data, boolean isX5) {
        mContext = context;
        mPositionId = positionId;
        mDataBean = data;
        mAId = data.getAdID();
        mIsX5 = isX5;
    }

    /**
     * Checks run in order: time window, black/white list, then regex. The first failure shows a
     * toast, logs, sends one placement event naming the reason, and returns false without running
     * the later checks.
     */
    private boolean checkConditions(String url) {
        if (!isShowingCurrentTime()) {
            MagicUtil.makeToast(mContext, "顶部/底部 广告 展示时间 验证失败");
            DebugLogUtil.d(TAG, "requestAd time verification failed ");
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "missed_by_time_condition")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(url)));

            return false;
        }

        if (!isBlackListOrWhiteListOk(url)) {
            MagicUtil.makeToast(mContext, "顶部/底部 广告 黑白名单 验证失败");
            DebugLogUtil.d(TAG, "requestAd BlackOrWhiteList verification failed ");
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "missed_by_bw_list")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(url)));
            return false;
        }

        if (!isRegexOk(url)) {
            MagicUtil.makeToast(mContext, "顶部/底部 广告 正则匹配 验证失败");
            DebugLogUtil.d(TAG, "requestAd regex verification failed ");
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "missed_by_regex")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(url)));
            return false;
        }

        return true;
    }

    private AdBaseView createTestAd(String text, int width, int height) {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xcc000000);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        adView.addView(tv, lp);
        return adView;
    }

    /**
     * The list is positional: the fixed "1.18.1", type, ad id, then a source string. For example,
     * app id "A" and position "P" give "from: 1.A2.P".
     */
    private void exposureAdStatistics() {
        List<String> value = new ArrayList<>();
        value.add("1.18.1");
        value.add(String.valueOf(getAdType()));
        value.add(mAId);
        value.add("from: 1." + DataCache.getAppId() + "2." + mPositionId);
        WebPlusStatAgent.getInstance().onCommonEvent(8000009, value);
        StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement_exposure", DataMap.get()
                .append("adType", getAdType())
                .append("aid", mAId)
                .append("positionId", mPositionId));
    }

    private void requestAdStatistics(String result) {
        List<String> value = new ArrayList<>();
        value.add("1.18.1");
        value.add(String.valueOf(getAdType()));
        value.add(mAId);
        value.add("from: 1." + DataCache.getAppId() + "2." + mPositionId);
        // Network types above 2 are clamped to 2, so a value of 4 is reported as "2".
        int netType = NetWorkUtils.getNetworkType(AdWebViewSdk.getApplicationContext());
        if (netType > 2) {
            netType = 2;
        }
        String network = String.valueOf(netType);
        value.add(network);
        value.add(result);
        WebPlusStatAgent.getInstance().onCommonEvent(8000007, value);
        StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement_load_result", DataMap.get()
                .append("adType", getAdType())
                .append("aid", mAId)
                .append("result", result)
                .append("network", network)
                .append("positionId", mPositionId));
    }

    /**
     * Clears the bits for every placement, letting each type load again.
     */
    public static void resetTypeSingleton() {
        sTypeSingleton = 0;
    }

    /**
     * The empty fifth entry keeps closeStatus at the same index that the result takes in the
     * load-result list, where that list puts the network.
     */
    public void closeAdStatistics(String closeStatus) {
        List<String> value = new ArrayList<>();
        value.add("1.18.1");
        value.add(String.valueOf(getAdType()));
        value.add(mAId);
        value.add("from: 1." + DataCache.getAppId() + "2." + mPositionId);
        value.add("");
        value.add(closeStatus);
        WebPlusStatAgent.getInstance().onCommonEvent(8000008, value);
        StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement_close", DataMap.get()
                .append("adType", getAdType())
                .append("aid", mAId)
                .append("by", closeStatus)
                .append("positionId", mPositionId));
    }

    public AdPlacementDataBean getAdDataBean() {
        return mDataBean;
    }

    public int getAdType() {
        return mDataBean.getType();
    }

    public int getShowPage() {
        return mDataBean.getShowPage();
    }

    public View getView() {
        return mView;
    }

    /**
     * Replays page events for a placement that was created late. Progress start must come first to
     * reach PENDING, and each later event loads only if its ad opportunity matches the
     * configuration.
     */
    public void initState(String url, boolean secondOrMorePage, boolean domReady, boolean userScrolled) {
        onProgressStart(url, secondOrMorePage);
        if (domReady) {
            onDomOrPageFinished(url);
        }
        if (userScrolled) {
            onUserScrolled(url);
        }
    }

    public boolean isBlackListOrWhiteListOk(String url) {
        return UrlWhitelistHelper.checkListOfBlackAndWhite(url, mDataBean.getBlackList(),
                mDataBean.getWhiteList(), true);
    }

    /**
     * An empty URL always fails. An empty regex accepts any non-empty URL, and a non-empty one
     * must match the whole URL through String.matches, so ".*news.*" accepts "a/news/1". An
     * invalid pattern throws.
     */
    public boolean isRegexOk(String url) {
        return !TextUtils.isEmpty(url)
                && (TextUtils.isEmpty(mDataBean.getRegex()) || url.matches(mDataBean.getRegex()));
    }

    /**
     * Each entry has the form "HH:mm:ss-HH:mm:ss". The current time is formatted and parsed back
     * so it shares the parsed bounds' base date. Bounds are strict, so a time exactly at start or
     * end fails, and a window that crosses midnight, such as "22:00:00-02:00:00", never matches. A
     * null list or a malformed entry throws, and the catch returns whatever earlier entries had
     * already decided, which is false if there were none.
     */
    public boolean isShowingCurrentTime() {
        List<String> times = mDataBean.getActiveTime();
        boolean showing = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);//设置日期格式
            Date current = df.parse(df.format(new Date()));
            for (String time : times) {
                String[] startAndEnd = time.split("-");
                Date start = df.parse(startAndEnd[0].trim());
                Date end = df.parse(startAndEnd[1].trim());
                // With "08:00:00-20:00:00", a current time of 12:30:00 matches.
                if ((start.before(current)) && end.after(current)) {
                    showing = true;
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "Parse Date Error" + e.toString());
        }
        return showing;
    }

    @Override
    public void loadAdSuccess(List<AdBaseView> adInfos) {
        // Only the first ad is used. A null result falls through to onError.
        AdBaseView adInfo = CommonUtils.getListIndex(adInfos, 0);//默认展示第一个广告
        if (adInfo != null) {
            onAdLoaded(adInfo);
        } else {
            onError();
        }
    }

    @Override
    public void onADDismissed() {
        DebugLogUtil.d(TAG, "广告回调[onADDismissed] AdId[%s], type[%d]",
                mAId, getAdType());
    }

    @Override
    public void onADExposure(String s) {
        DebugLogUtil.d(TAG, "广告回调[onADExposure] AdId[%s], type[%d]",
                mAId, getAdType());
        exposureAdStatistics();
    }


    @Override
    public void onAdClick() {
        DebugLogUtil.d(TAG, "广告回调[onAdClick] AdId[%s], type[%d]",
                mAId, getAdType());
        WebPlusStatAgent.getInstance().onCommonEvent(8000010,
                new WebPlusStatAgent.ListValue()
                        .append("1.18.1")
                        .append(getAdType())
                        .append(mAId)
                        .append(String.format("from: 1.%s2.%s", DataCache.getAppId(), mPositionId)));
        StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement_click", DataMap.get()
                .append("adType", getAdType())
                .append("aid", mAId)
                .append("positionId", mPositionId));
    }

    @Override
    public void onAdClose() {
        DebugLogUtil.d(TAG, "广告回调[onAdClose] AdId[%s], type[%d]",
                mAId, getAdType());
        // An SDK close reports status "1". closeAdStatistics is public, so other callers can
        // report other statuses.
        closeAdStatistics("1");
        if (mListener != null) {
            mListener.onAdClosed(mView, getAdType());
        }
    }

    @Override
    public void onAdLoaded(AdBaseView adBaseView) {
        DebugLogUtil.d(TAG, "广告回调[onAdLoaded] AdId[%s], type[%d] " +
                        "[%s] WebView destroy[%s]",
                mAId, getAdType(), adBaseView, mListener == null);
        // A response that arrives when not LOADING, for example after resetState or an error, is
        // destroyed at once and never shown.
        if (mState != STATE_LOADING) {
            if (adBaseView != null) {
                adBaseView.onDestroy();
            }
            return;
        }
        mState = STATE_LOADED;
        mView = adBaseView;
        // The view is tagged with its placement so code that holds only the view can reach it.
        mView.setTag(this);
        // With no listener, the view is kept but not handed on and no attach event is sent. The
        // load result is still reported as "1".
        if (mListener != null) {
            if (mDataBean.getType() == AD_BOTTOM_FLOAT_PLACEMENT)
                mView.setTag(R.id.webplus_auto_hide_and_show_bottom_float, mDataBean.isAutoHideAndShow());
            mListener.onAdResponseSuccess(adBaseView, getAdType(), mDataBean.getDisappearTime());
            WebPlusStatAgent.getInstance().onCommonEvent(8000011,
                    new WebPlusStatAgent.ListValue()
                            .append("1.18.1")
                            .append(getAdType())
                            .append(mAId)
                            .append(String.format("from: 1.%s2.%s", DataCache.getAppId(), mPositionId)));
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement_view_attached", DataMap.get()
                    .append("adType", getAdType())
                    .append("aid", mAId)
                    .append("positionId", mPositionId));
        }
        requestAdStatistics("1");
    }

    /**
     * Acts only while PENDING and only for opportunity 2. Repeated calls can queue the runnable
     * more than once, but later runs see LOADING and return.
     */
    public void onDomOrPageFinished(String url) {
        if (mState != STATE_PENDING) {
            return;
        }

        if (mDataBean.getAdOpportunity() != 2) {
            return;
        }

        if (checkConditions(url)) {
            mLoadUrl = url;
            sHandler.postDelayed(mLoadRunnable, mDataBean.getDelay());
        }
    }

    /**
     * Ignored unless LOADING. The state moves to LOADED rather than NONE, so no retry happens
     * until resetState, and the type bit stays set.
     */
    @Override
    public void onError() {
        DebugLogUtil.d(TAG, "广告回调[onError] AdId[%s], type[%d]",
                mAId, getAdType());
        if (mState != STATE_LOADING) {
            return;
        }
        mState = STATE_LOADED;
        if (mListener != null) {
            mListener.onAdResponseFailed(getAdType());
        }
        requestAdStatistics("2");
    }

    /**
     * Acts only from NONE. A page-filter miss leaves the state at NONE, so a later page can try
     * again.
     */
    public void onProgressStart(String url, boolean secondOrMorePage) {
        if (mState != STATE_NONE) {
            return;
        }

        if (!secondOrMorePage && getShowPage() == 1 /* 仅仅第二页展示 */) {
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "missed_by_first_page_only")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(url)));
            return;
        } else if (secondOrMorePage && getShowPage() == 2 /* 仅仅第一页展示 */) {
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "missed_by_non-first_page_only")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(url)));
            return;
        }

        // PENDING is set before the opportunity check so that DOM-finished or scroll events can
        // trigger the load later.
        mState = STATE_PENDING;


        if (mDataBean.getAdOpportunity() != 1) {
            return;
        }
        if (checkConditions(url)) {
            mLoadUrl = url;
            sHandler.postDelayed(mLoadRunnable, mDataBean.getDelay());
        }
    }

    public void onUserScrolled(String url) {
        // The flag is set before the state check so that scrolls are recorded in every state.
        mUserScrolled = true;

        if (mState != STATE_PENDING) {
            return;
        }

        if (mDataBean.getAdOpportunity() != 3) {
            return;
        }

        if (checkConditions(url)) {
            mLoadUrl = url;
            sHandler.postDelayed(mLoadRunnable, mDataBean.getDelay());
        }
    }

    @Override
    public void removeView(AdBaseView adInfo) {
        // Closes only when the removed view is this placement's current ad.
        if (mView == adInfo) {
            onAdClose();
        }
    }

    /**
     * Destroys the current view, cancels a queued load and returns to NONE. The listener and the
     * type bit are kept.
     */
    public void resetState() {
        if (mView != null) {
            mView.onDestroy();
            mView = null;
        }
        sHandler.removeCallbacks(mLoadRunnable);
        mState = STATE_NONE;
        mUserScrolled = false;
    }

    public void setAdPlacementListener(AdPlacementListener listener) {
        mListener = listener;
    }

    /**
     * Any early return here leaves the state at PENDING, except the scroll rejection, which ends
     * this placement.
     */
    private final Runnable mLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AdWebViewSdk.canLoadAdFromSDK()) {
                return;
            }
            if (mListener == null) {
                return;
            }
            if (mState != STATE_PENDING) {
                return;
            }
            // Another placement with the same type bit has already started loading, so this one
            // waits.
            if ((sTypeSingleton & getAdType()) != 0) {
                return;
            }
            // A support value of 0 means any scroll before the load gives up the slot. LOADED
            // blocks further attempts until resetState.
            if (mUserScrolled && mDataBean.getSupportUserScrolled() == 0) {
                mState = STATE_LOADED;
                MagicUtil.makeToast(mContext, "顶部/底部 广告 用户滑动后请求 验证失败");
                DebugLogUtil.d(TAG, "requestAd SupportUserScrolled verification failed ");
                StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                        .append("type", mDataBean.getType())
                        .append("tag", mDataBean.getTag())
                        .append("aid", mDataBean.getAdID())
                        .append("result", "missed_by_user_scrolled")
                        .append("x5", mIsX5)
                        .append("pid", mPositionId)
                        .append("url_main_part", StatsAgent.subUrl(mLoadUrl)));
                return;
            }

            mState = STATE_LOADING;
            // The type bit is claimed before the request, so other placements of this type are
            // blocked even if the load fails.
            sTypeSingleton |= getAdType();
            DebugLogUtil.d(TAG, String.format("mLoadRunnable type: %d  AId : %s  PositionId : %s",
                    getAdType(), mAId, mPositionId));
            String random = "8000000";
            // Position "P" gives the page id "P/8000000/1".
            String mainPageId = mPositionId + "/" + random + "/1";
            int width = 0;
            int height = 0;
            // A ratio below 0.0001, including 0, leaves the size at 0×0. Otherwise the width is
            // the screen width in dp and the height is width divided by ratio, truncated, so 360
            // dp at a ratio of 6.4 gives 56.
            if (mDataBean.getAspectRatio() >= 0.0001f) {
                width = DeviceUtils.px2dp(mContext, DeviceUtils.getScreenWidth(mContext));
                height = (int) (width / mDataBean.getAspectRatio());
            }
            // Raw type 2 uses the feed request, and every other raw type uses the banner request.
            if (mDataBean.getRawType() != 2) {
                DebugLogUtil.d(TAG, "请求banner广告 AdId[%s], type[%d]",
                        mAId, getAdType());
                JJAdManager.getInstance().getBannerAdView(
                        mContext,
                        mainPageId,
                        mAId,
                        com.smart.system.webview.AdPlacement.this,
                        new AdPosition.Builder()
                                .setWidth(width)
                                .setHeight(height)
                                .build());
            } else {
                DebugLogUtil.d(TAG, "请求信息流广告 AdId[%s], type[%d]",
                        mAId, getAdType());
                JJAdManager.getInstance().getFeedAdView(
                        mContext,
                        mainPageId,
                        mAId,
                        1,
                        false,
                        com.smart.system.webview.AdPlacement.this,
                        new AdPosition.Builder()
                                .setWidth(width)
                                .setHeight(height)
                                .build());
            }

            // "hit_for_load" is reported once the request is issued, whatever its outcome.
            StatsAgent2.onEvent(mContext, "smart_webplus_ad_placement", DataMap.get()
                    .append("type", mDataBean.getType())
                    .append("tag", mDataBean.getTag())
                    .append("aid", mDataBean.getAdID())
                    .append("result", "hit_for_load")
                    .append("x5", mIsX5)
                    .append("pid", mPositionId)
                    .append("url_main_part", StatsAgent.subUrl(mLoadUrl)));
        }
    };
}
