/*
 * Central singleton that wires the info stream into the host app. start() registers this object
 * for network and lifecycle events, initialises font scaling and runs the first subscription
 * check, and it does this only once. Reconnecting or coming to the foreground makes InfoDataModel
 * fetch or check the config, and the config getters here read from that model. The manager also
 * keeps the registered pager widgets so it can pass personal-recommend and read-text changes to
 * them. It tracks a jump flag for each channel, reports each channel's render-complete once to the
 * global callback, counts list clicks, and preloads detail-page ads once.
 */
package com.smart.system.infostream;

import android.content.Context;
import android.util.Log;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.fontscale.FontScaleManager;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeListener;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.module.newsprovider.NewsDataProviderImpl;
import com.smart.system.infostream.ui.ad.InfoAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SmartInfo管理类
 */
public class InfoStreamManager implements NetworkChangeListener, ActivityLifecycleManager.ForegroundListener {
    private static final String TAG = "InfoStreamManager";

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static InfoStreamManager INSTANCE;

    /**
     * 当前判断频道是否是跳转其他页面进行阅读
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();
    /**
     * Filled by addPagerView and emptied by removePagerView; handlePersonalRecommendChanged and
     * setSupportReadTxtByAppSetting pass state changes to each widget in list order.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Set at the end of start(), so later calls return early and the listeners are registered only
     * once.
     */
    private boolean mIsStarted = false;
    /**
     * Turns true only when a preload is actually issued; a dead context or an empty ad list leaves
     * it false, so a later call can try again.
     */
    private boolean mPreloadDetailPageAdDone = false;
    /**
     * Channel ids already reported to the global callback, so each channel's render-complete fires
     * at most once for the life of this singleton.
     */
    private List<String> mNewsRenderCompleteList = new ArrayList<>();
    /**
     * Only incremented and read here; nothing in this class resets it.
     */
    private int mListPageContentClickCount = 0;
    private final InfoAdManager mInfoAdManager = new InfoAdManager();
    private INewsDataProvider mNewsDataProvider = new NewsDataProviderImpl();

    private InfoStreamManager() {

    }

    /**
     * The check outside the lock skips locking once the instance exists; the check inside the lock
     * stops two threads that both saw null from building two instances.
     */
    public static InfoStreamManager getInstance() {
        if (INSTANCE == null) {
            synchronized (InfoStreamManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InfoStreamManager();
                }
            }
        }

        return INSTANCE;
    }

    public static boolean isAppMarketAuditMode() {
        return getConfig().isAppMarketAuditMode();
    }

    public static InfoAdManager getInfoAdManager() {
        return getInstance().mInfoAdManager;
    }

    /**
     * Runs on the main thread through notifyOnListPageRenderComplete. A channel is recorded only
     * when a callback is set, so a channel seen while no callback exists still fires later, once
     * one is installed; a null id is ignored.
     */
    private void dispatchListPageRenderComplete(String channelId) {
        InfoGlobalCallback globalCallback = PrireRaStream.getInfoGlobalSettings().getGlobalCallback();
        if (globalCallback != null && channelId != null) {
            if (!mNewsRenderCompleteList.contains(channelId)) {
                mNewsRenderCompleteList.add(channelId);
                globalCallback.onListPageRenderComplete(channelId);
            }
        }
    }

    public void addListPageContentClickCount() {
        mListPageContentClickCount++;
    }

    public void addPagerView(IPrireRaWidget pagerView) {
        DebugLogUtil.d(TAG, "addPagerView pagerView:%s", pagerView);
        CommonUtils2.addToList(mPagerViewList, pagerView);
    }

    public int getListPageContentClickCount() {
        return mListPageContentClickCount;
    }

    public InfoStreamChannelResponse getChannelResponse() {
        return InfoDataModel.getChannelModel().getChannelsBean();
    }

    /**
     * Reads the config model again on every call instead of caching, so it returns the latest
     * fetched response.
     */
    public static InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return InfoDataModel.getConfigModel().getConfigResponseBean();
    }

    public Context getContext() {
        return PrireRaStream.getAppCtx();
    }

    public INewsDataProvider getNewsDataProvider() {
        return mNewsDataProvider;
    }

    public void handlePersonalRecommendChanged(boolean personalRecommend) {
        DebugLogUtil.d(TAG, "handlePersonalRecommendChanged[%s] mPagerViewList:%d", personalRecommend, mPagerViewList.size());
        for (int i = 0; i < mPagerViewList.size(); i++) {
            mPagerViewList.get(i).onPersonalRecommendStateChanged(personalRecommend);
        }
    }

    /**
     * A channel that was never set, or a null id, reads as false.
     */
    public boolean isJumpOtherPage(String channelId) {
        Boolean booleanValue = mIsJumpOtherPageMap.get(channelId);
        return booleanValue != null ? booleanValue : false;
    }

    /**
     * Both the server config and the host's PrireRaConfig must allow reading text aloud.
     */
    public boolean isVoiceEnabled() {
        return getConfig().isVoiceEnabled() && PrireRaStream.getPrireRaConfig().isSupportReadText();
    }

    public void notifyOnListPageRenderComplete(String channelId) {
        // Posting moves the dispatch and its shared render list onto the main thread whatever the
        // calling thread; the callback runs after this method returns.
        ThreadUtils2.getMainHandler().post(() -> {
            dispatchListPageRenderComplete(channelId);
        });
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            // Entering the foreground triggers a config check; going to the background does
            // nothing.
            InfoDataModel.getConfigModel().check("MainActivityOnCreate");
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isNetworkConnected) {
        if (isNetworkConnected) {
            DebugLogUtil.d(TAG, "onNetworkStateChange 有网络了");
            // Only the change to connected acts; a disconnect is ignored.
            InfoDataModel.getConfigModel().fetchIfNeed("NetworkStateChange");
        }
    }

    @Override
    public void onStartApp(boolean privacyAgreed, boolean hotStart) {
        DebugLogUtil.d(TAG, "onStartApp privacyAgreed[%s], hotStart[%s]", privacyAgreed, hotStart);
        // The subscription check waits for privacy consent; hotStart is only logged.
        if (privacyAgreed) {
            PrireRaStream.getInstance().getSubscriptionManager().check("onStartApp");
        }
    }

    public void preloadDetailPageAdIfNeed(final Context context) {
        if (!mPreloadDetailPageAdDone) {
            if (CommonUtils2.isContextAlive(context)) {
                final List<String> preloadAds = getConfig().getPreloadAds();
                DebugLogUtil.d(TAG, "preloadDetailPageAdIfNeed 开始预加载详情页广告 %s", preloadAds);
                // Ad ids come from the current server config; each one is preloaded as a single
                // feed ad, as wide as the screen in dp and with height 0.
                if (!CommonUtils2.isEmpty(preloadAds)) {
                    // Set before the loop, so the preload happens only once even if some loads
                    // fail; the listener only logs the result and nothing retries.
                    mPreloadDetailPageAdDone = true;
                    for (int i = 0; i < preloadAds.size(); i++) {
                        final String adId = preloadAds.get(i);
                        int screenWidth = DeviceUtils.px2dp(context, DataCache.getScreenWidth(context));
                        JJAdManager.PreLoadAdEventListener listener = new JJAdManager.PreLoadAdEventListener() {
                            @Override
                            public void preLoadedAd(boolean isSucceed) {
                                DebugLogUtil.d(TAG, "preloadDetailPageAdIfNeed %s 预加载结果:%s", adId, isSucceed);
                            }
                        };
                        AdPosition adPosition = new AdPosition.Builder()
                                .setWidth(screenWidth)
                                .setHeight(0)
                                .build();
                        // The ad manager gets the application context, not the caller's context.
                        JJAdManager.getInstance().preLoadFeedAd(context.getApplicationContext(), "preload_detail_page_ad", adId, 1, listener, adPosition);
                    }
                }
            }
        }
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        DebugLogUtil.d(TAG, "removePagerView pagerView:%s", pagerView);
        // A null widget is ignored; otherwise the first equal entry is removed.
        if (pagerView != null) {
            mPagerViewList.remove(pagerView);
        }
    }

    public void setIsJumpOtherPage(String channelId, boolean isJumpOtherPage) {
        if (channelId != null) {
            mIsJumpOtherPageMap.put(channelId, isJumpOtherPage);
            LogUtils.e(TAG, Log.getStackTraceString(new Throwable("setIsJumpOtherPage " + channelId)));
        }
    }

    /**
     * Only passes the flag to the widgets; PrireRaConfig's supportReadText stays as it is, so
     * isVoiceEnabled does not change.
     */
    public void setSupportReadTxtByAppSetting(boolean supportReadTxt) {
        DebugLogUtil.d(TAG, "setSupportReadTxtByAppSetting[%s] mPagerViewList:%d", supportReadTxt, mPagerViewList.size());
        for (int i = 0; i < mPagerViewList.size(); i++) {
            mPagerViewList.get(i).setSupportReadTxt(supportReadTxt);
        }
    }

    public void start(Context context) {
        if (mIsStarted) {
            return;
        }

        // These registrations send network and lifecycle callbacks to this instance; without them
        // the config checks in those handlers never run.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        FontScaleManager.getInstance().init();
        ActivityLifecycleManager.getInstance().addListener(this);
        PrireRaStream.getInstance().getSubscriptionManager().check("init");
        mIsStarted = true;
    }

    /** Closes the app-download dialog if one is showing. */
    public void dismissDialog() {
        com.smart.system.ui.DownloadDialog.dismiss();
    }
}
