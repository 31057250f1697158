/*
 * Acts as the process-wide entry point of an info-stream SDK. A lazily created singleton holds the
 * configuration and host data that init stores, while static fields hold global switches that
 * callers read without the instance. init(Context, PrireRaConfig) runs at most once per successful
 * call. It fills a missing app id or channel from the manifest, keeps the application context, and
 * then starts the network receiver, InfoStreamManager, the web view SDK, the ad SDK and behavior
 * analysis, in that order. Many other methods forward to InfoStreamManager, DbUtils, FavUtils or
 * AggregationManager, or build pager views and start activities. Several getters give null or
 * empty results until init has run.
 */
package ticl.c.c.c.c.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusConfig;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Date;

import ticl.c.c.c.c.infostream.activity.PrireRaFavoriteActivity;
import ticl.c.c.c.c.infostream.activity.PrireRaHistoryActivity;
import ticl.c.c.c.c.infostream.activity.PrireRaNewsActivity;
import ticl.c.c.c.c.infostream.aggregation.AggregationManager;
import ticl.c.c.c.c.infostream.common.data.AppConstants;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeManager;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.sdk.smart.news.lib.infostream.db.DbUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.Pair;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.infostream.newspagercard.view.NewsCardPagerView;
import ticl.c.c.c.c.infostream.newspagercard.view.NewsCardPagerViewV2;
import ticl.c.c.c.c.infostream.stats.BehaviorAnalysisManager;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.ui.favorite.FavUtils;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaStream {
    /**
     * Shared Gson that leaves out final, transient and static fields when it serializes or
     * deserializes. The field is public and not final, so every caller sees whatever instance was
     * last assigned.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * Bit values 0x1 and 0x2 do not overlap, so they can be combined with bitwise OR and tested
     * with AND. They are not final, so they can be reassigned.
     */
    public static int FLAG_IS_KEYGUARD = 0x000001;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 0x000002;

    /**
     * Default for mRefreshHeaderStyle. setRefreshHeaderStyle does not check its argument against
     * these two constants.
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 0x1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 0x2;
    /**
     * Personal recommendation is on until setPersonalRecommend(false) is called.
     */
    private static boolean sPersonalRecommend = true;
    private static boolean sSupportClickableTips;
    private static String sWxAppId;
    private static boolean sGlobalAutoPlay = false;// 全局控制SDK内部是否自动播放
    private static boolean sOnlyVideoWhenAuditMode;
    /**
     * Set only at the very end of init. If any step before that throws, the flag stays false and a
     * later init call runs the whole sequence again.
     */
    private boolean mIsInited;
    private boolean mSupportFullscreen = true;

    private Context mContext;
    /**
     * Static copy of the application context, assigned in init and null before it. getAppName
     * reads it, so it needs init first.
     */
    private static Context sAppCtx;
    /*是否可以使用自带的广告*/
    private static boolean sCanLoadAdFromSDK = true;
    //禁用的SDK
    private String disableSdkList = "";

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }

    private static final String TAG = "PrireRaStreamManager";
    /**
     * volatile, so the double-checked read in getInstance sees a fully constructed object once the
     * reference is non-null.
     */
    private static volatile PrireRaStream sInstance = null;
    private long mInitTime = 0L;
    private String mUmengDeviceToken;
    @Nullable
    private CustomSdkController mCustomSdkController;
    private boolean mListPageForcePlayVideo;
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;
    private OnVideoEventListener mOnVideoEventListener;
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    private PrireRaConfig mPrireRaConfig;
    private PackageInfo mHostPackageInfo;

    private PrireRaStream() {
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static PrireRaStream getInstance() {
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new PrireRaStream();
                }
            }
        }
        return sInstance;
    }

    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }

    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Dereferences InfoStreamManager's config response and its data without null checks, so
        // the config must already be available.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean defaultValue) {
        // Passes defaultValue down to the config data, which decides when to use it.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(defaultValue);
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    public static void setOnlyVideoWhenAuditMode(boolean enable) {
        sOnlyVideoWhenAuditMode = enable;
    }

    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    @Keep
    @MainThread
    public void addPosIdChangedListener(@NonNull String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
        FavUtils.checkFavoriteExist(runnable);
    }

    @Keep
    public void checkFavoriteStatus(String id, FnRunnable<Boolean> runnable) {
        DbUtils.checkFavoriteStatus(id, runnable);
    }

    @Keep
    public IPrireRaWidget createInfoWidget(Activity context, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        // Builds the V2 pager view, as inflateView does for the older view. It also resets the
        // jump-other-page flag for this posId to false, so the new widget starts as not having
        // left for another page.
        NewsCardPagerViewV2 pagerView = new NewsCardPagerViewV2(context, params);
        pagerView.setDarkMode(params.isDarkStyle());
        pagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return pagerView;
    }

    @Keep
    public void getAggregation(Activity context, @NonNull String tabId, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        AggregationManager.getInstance().getAggregationView(context, tabId, runnable);
    }

    /**
     * Counts days on which this method sees a new date: each call on a different formatted date
     * adds exactly one, whatever the gap. For example, with a count of 3 stamped on day D, a call
     * on day D+5 returns 4, not 8, and restamps the date to day D+5.
     */
    public int getAliveDays() {
        Date lastDate = mAliveDays.key;
        Date curDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        String formatLastDate = DateUtils.dateFormat.get().format(lastDate);
        String formatCurDate = DateUtils.dateFormat.get().format(curDate);
        // Compares formatted strings, so two times that format to the same text count as the same
        // day.
        if (!formatLastDate.equals(formatCurDate)) {
            mAliveDays.value += 1;
            // Mutates the Date held in the pair in place instead of replacing it, so the key
            // object stays the same.
            mAliveDays.key.setTime(curDate.getTime());
        }
        return mAliveDays.value;
    }

    /**
     * Loads the label lazily and caches it. While it is still empty, because package info is
     * missing or the label is empty, each call tries again.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(mAppName)) {
            if (mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
                mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(PrireRaStream.getAppCtx().getPackageManager()));
            }
        }
        return mAppName;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    /**
     * On NameNotFoundException mHostPackageInfo stays null, so getHostVersion returns "" and
     * getHostVersionCode returns 0.
     */
    private void initHostPackageInfo(Context context) {
        try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getHostVersion() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    public int getHostVersionCode() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    public long getInitTime() {
        return mInitTime;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity context, @NonNull String posId) {
        return inflateView(context, posId, false);
    }

    /**
     * Reads the app id and channel from the manifest. The early return repeats the guard in the
     * final init, so the manifest is not read again after init.
     */
    @Deprecated
    public void init(Context context, boolean keyGuard) {
        if (mIsInited) {
            return;
        }
        init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), keyGuard);
    }

    /**
     * mPrireRaConfig is set only in init. Calling this before init throws a
     * NullPointerException.
     */
    public boolean isKeyguard() {
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Keep
    @MainThread
    public void removePosIdChangeListener(@NonNull String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    @Keep
    public void setAliveDays(int aliveDays) {
        // Stamps today's date along with the count, so getAliveDays returns this count unchanged
        // on the same day and one more on a later day.
        Date curDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(curDate.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController controller) {
        mCustomSdkController = controller;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String text) {
        // Writes a static field on NewsCardPagerErrorView, so the text applies to every instance
        // of that view, not just one.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    @Keep
    public void setRefreshHeaderStyle(int headerStyle) {
        mRefreshHeaderStyle = headerStyle;
    }

    public void setRequestAdDelay(long delay) {
        AdViewCache.getInstance().setRequestAdDelay(delay);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        mTestBdDeputyChannelId = testBdDeputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int testBdMainChannelId) {
        mTestBdMainChannelId = testBdMainChannelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * Silently does nothing before init, so the choice made here is lost rather than stored for
     * later.
     */
    public void setUseDetailPage(boolean usePage) {
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(usePage);
    }

    @Keep
    public void startFavoriteActivity(Activity act, String tabId) {
        // Opens the favorites screen and always records the tabId statistic, with no check of the
        // config.
        Intent intent = new Intent();
        intent.setClass(act, PrireRaFavoriteActivity.class);
        act.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(tabId);
    }

    @Keep
    public void startHistoryActivity(Activity act, String tabId) {
        // Needs init to have run, because getPrireRaConfig() is null until then. If history is
        // disabled, nothing starts and no statistics are recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(act, PrireRaHistoryActivity.class);
            act.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(tabId);
        }
    }

    @Keep
    public void startNewsActivity(Activity context, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(context, params);
    }

    @Keep
    public void updateFavoriteStatus(String tabId, InfoStreamNewsBean newsBean, boolean status,
                                     FnRunnable<Boolean> runnable) {
        // Sets the status on the bean before saving, so DbUtils and the statistics receive the new
        // value. Adding a favorite marks that favorites exist, while removing one never clears
        // that mark.
        newsBean.setFavStatus(status);
        DbUtils.updateFavorite(newsBean, status, runnable);
        InfoStreamStatisticsPolicy.favorite(newsBean, tabId, status);
        if (status) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity context, @NonNull String posId, boolean settingNeedHideLine) {
        // Builds params from posId, maps the boolean to the dark style, and turns on ad padding,
        // then delegates to the params overload.
        return inflateView(context, PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(settingNeedHideLine).setSupportAdPadding(true));
    }

    @Keep
    public NewsCardPagerView inflateView(Activity context, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Same steps as createInfoWidget, but it builds the older NewsCardPagerView type.
        NewsCardPagerView pagerView = new NewsCardPagerView(context, params);
        pagerView.setDarkMode(params.isDarkStyle());
        pagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return pagerView;
    }

    /**
     * Key is the date the count was last advanced and value is the day count. It starts at the
     * current time with a count of 1, so the first getAliveDays on the day of creation returns 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);
    private String mAppName = "";

    @Deprecated
    public void deInit() {

    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean keyGuard) {
        init(context, appId, channel, keyGuard, "");
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean keyGuard, String wxAppId) {
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(channel).setKeyGuard(keyGuard));
    }

    @Deprecated
    public void init(Context context, String appId, String channel, String wxAppId, int urlType) {
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(channel));
    }

    /**
     * Returns at once if a previous call finished. Only a null app id or channel is replaced from
     * the manifest; an empty string is kept as given.
     */
    public void init(Context context, PrireRaConfig prireRaConfig) {
        if (mIsInited) {
            return;
        }
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = prireRaConfig;
        // Keeps the application context, not the one passed in, so an Activity passed here is not
        // retained by the singleton.
        mContext = context.getApplicationContext();
        sAppCtx = mContext;
        initHostPackageInfo(context);
        DebugLogUtil.setLogTag(prireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        // Both domains come from string resources, so they are set from the host's resources each
        // time init runs fully.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(mPrireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(mPrireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(mPrireRaConfig.isKeyGuard())
                .build());
        // Unlike the other steps, the ad SDK receives the context as passed in, not the
        // application context. It is also told to request its server config.
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(mPrireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(mPrireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(mPrireRaConfig.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());

        DebugLogUtil.d(TAG, "init " + mPrireRaConfig);
        setDisableSdkList(disableSdkList);
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes. getInitTime
        // returns 0 until this line runs.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    public void showDebugToast(String message) {
    }

    @Keep
    public interface OnVideoEventListener {

        void onVideoPlayComplete(@Nullable String msg, long currentPosition, long duration);
    }

    @Keep
    public interface OnPosIdChangeListener {

        void onChanged(@NonNull String posId, boolean status);
    }
}
