/*
 * Decides from channel data which content SDKs to start, runs each startup once, and then hands
 * out widgets through the DP SDK factory. initWhenChannelChanged checks which SDK classes exist,
 * scans the channels with checkTTChannel, and on the main thread calls initDpSdk and/or
 * initNovelSdk. initDpSdk first starts the ad SDK through initTTAdSdk with retries, and only when
 * that succeeds does it call initDpSdkInternal, which starts the DP SDK and posts a DPStartEvent.
 * The singleton keeps mDpInitState, mTTAppId and mStartDPSdkResult across calls, so retryInitSDK
 * can resume from whichever stage failed.
 */
package com.smart.system.infostream.tt;

import android.content.Context;
import android.os.Looper;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.novel.pangolin.NovelConfig;
import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.PangolinDocker;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.UiThreadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.bus.Bus;
import com.smart.system.infostream.ui.bus.event.DPStartEvent;

import java.util.List;

import org.json.JSONObject;

/**
 * A process-wide singleton. No lock guards its fields; only creating the instance is synchronized.
 */
public final class DPHolder {
    public static final String TAG = "DPHolder";
    private static volatile DPHolder sInstance;
    /**
     * Holds the app id of the last DP init attempt, so retryInitSDK can start again without
     * channel data.
     */
    private String mTTAppId;
    /**
     * Becomes true after the novel SDK is attached, so later channel updates skip a second attach.
     */
    private boolean sInitNovelSdk = false;
    /**
     * null means the class lookup has not run yet. isSupportDpSdk caches the lookup result here.
     */
    private Boolean mSupportDpSdk = null;//SDK是否存在
    private Boolean mSupportNovelSdk = null;//SDK是否存在
    /**
     * Goes from None to Initializing, then to Success or Failure. Initializing and Success block a
     * new initDpSdk attempt; None and Failure allow one.
     */
    private InitState mDpInitState = InitState.None;
    /**
     * Stays null until the DP start callback fires, then holds that callback's success flag.
     */
    private Boolean mStartDPSdkResult = null;

    private DPHolder() {
    }

    /**
     * Scans every channel once and stops early when both a drama and a novel entry are found.
     * TTAppId holds the drama entry's id and novelTTAppId the novel channel's id. An empty or null
     * channel list returns a result with both flags false.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResponse) {
        //1.初始化短剧,有两个入口条件，只要一个满足即可
        // 1.1频道为小视频、新闻内容或短剧频道，并且AppId不为空
        // 1.2入口内容为穿山甲，并且app id不为空
        //2.初始化小说
        // 频道下小说，并且app id不为空
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> channelBeans = channelResponse.getDataResp();
        if (CommonUtils.isEmpty(channelBeans)) {
            return checkTTChannel;
        }
        for (int i = 0; i < channelBeans.size(); i++) {
            ChannelBean channelBean = channelBeans.get(i);
            if (!checkTTChannel.hasDpChannel) {
                //判断短剧相关频道
                if (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel() || channelBean.isTTDramaChannel()) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }
            }

            //入口内容
            if (!checkTTChannel.hasDpChannel) {
                ChannelBean.EntryWidgetConfigBean entryContent = channelBean.getEntryContent();
                if (entryContent != null && "chuanshanjia".equals(entryContent.getCp())) {
                    if (!TextUtils.isEmpty(entryContent.getAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = entryContent.getAppId();
                    }
                }
            }

            //小说
            if (!checkTTChannel.hasNovelChannel) {
                if (channelBean.isTTNovelChannel()) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasNovelChannel = true;
                        checkTTChannel.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }
            }

            //满足条件之后break
            if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                break;
            }
        }
        return checkTTChannel;
    }

    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    /**
     * Because sInstance is volatile, the unsynchronized first check sees a fully built instance.
     * The second check inside the lock stops two threads from each creating one.
     */
    public static DPHolder getInstance() {
        if (sInstance == null) {
            synchronized (DPHolder.class) {
                if (sInstance == null) {
                    sInstance = new DPHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * 广告SDK和短剧SDK进行初始化
     *
     * @param appId 广告SDK初始化使用的appId
     */
    @MainThread
    private void initDpSdk(String appId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", appId, mDpInitState);
        // An empty id is ignored. Example: after every ad SDK attempt fails, the state is Failure,
        // so a later call with the same id starts a fresh attempt.
        if (!TextUtils.isEmpty(appId) && mDpInitState != InitState.Success && mDpInitState != InitState.Initializing) {
            this.mTTAppId = appId;
            // The state is set before the asynchronous ad init, so a second call arriving
            // meanwhile is rejected.
            mDpInitState = InitState.Initializing;

            // A retry count of 5 gives up to six ad SDK attempts (counts 5, 4, 3, 2, 1, 0) before
            // the callback receives false.
            initTTAdSdk(appId, 5, new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean success) {
                    DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + success);
                    if (success) {
                        //广告SDK初始化成功之后，然后初始化短剧SDK
                        initDpSdkInternal(PrireRaStream.getAppCtx());
                    } else {
                        mDpInitState = InitState.Failure;
                    }
                }
            });
        }
    }

    /**
     * Also reached from retryInitSDK when the ad SDK already succeeded but the DP SDK has not
     * started.
     */
    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        // Does nothing when the DP SDK already reports a successful start or the state is Success,
        // so repeated calls do not init it twice.
        if (!isStartSuccess && mDpInitState != InitState.Success) {
            DPSdkConfig config = new DPSdkConfig.Builder()
                    .debug(false)
                    .build();
            PrireRaStream.getInstance();
            PrireRaConfig cfg = PrireRaStream.getPrireRaConfig();
            DebugLogUtil.d(TAG, "cfg:" + cfg);
            DPSdk.init(context, cfg.getTTDpSdkSettingJson(), config);
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String errorMsg) {
                    DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, errorMsg);
                    // A recorded Success is never downgraded by a later failed start.
                    // mStartDPSdkResult, by contrast, always takes the latest outcome.
                    if (mDpInitState != InitState.Success) {
                        mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                    }
                    mStartDPSdkResult = Boolean.valueOf(isSuccess);
                    // Other components learn the start result through the event bus rather than
                    // through a direct callback.
                    Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
                }
            });
        }
    }

    @MainThread
    private void initNovelSdk(String appId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + appId);
        // Makes sure the novel SDK is attached at most once. The flag has no lock, so this depends
        // on the method being called on the main thread.
        if (sInitNovelSdk) {
            return;
        }
        PrireRaStream.getInstance();
        PrireRaConfig cfg = PrireRaStream.getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + appId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + cfg);

        // 初始化穿山甲Sdk
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, cfg.getAppName_EN(), null);
        // 初始化小说Sdk
        NovelConfig config = new NovelConfig.Builder()
                .appName(cfg.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(cfg.getSmartLibsChannel())
                .initInnerApplog(true)
                .initInnerOpenAdSdk(true)
                .siteId(appId)
                .jsonFileName(cfg.getTTDpSdkSettingJson())
                .normalFontSize(cfg.getFontSize() == 1 ?"n":"l")
                .readerFontSize(getReaderFontType(cfg.getFontSize()))
                .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());
        // The flag is set only after attach returns. If attach throws, the next channel update
        // tries again.
        sInitNovelSdk = true;
    }

    /**
     * 穿山甲SDk初始化
     *
     * @param appId
     * @param retryCount
     * @param cb         初始化结果回调，成功为true,失败为false
     */
    private void initTTAdSdk(final String appId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaStream.getInstance();
        PrireRaConfig cfg = PrireRaStream.getPrireRaConfig();
        // Each attempt passes the same cb. The result is handled on the UI thread, so the callback
        // and any retry both run there.
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, cfg.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(final boolean success, final int code) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            // This specific error code counts as success and ends the retries at
                            // once.
                            if (code == TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                                //该错误码按成功处理
                                cb.setArg(Boolean.valueOf(true)).run();
                            } else if (retryCount > 0) {
                                // Retries start immediately with no delay, and each one lowers the
                                // count by one until it reaches 0.
                                initTTAdSdk(appId, retryCount - 1, cb);
                            } else {
                                // Reached only when the attempt made with a count of 0 also fails.
                                cb.setArg(Boolean.valueOf(false)).run();
                            }
                        } else {
                            cb.setArg(Boolean.valueOf(true)).run();
                        }
                    }
                });
            }
        });
    }


    /**
     * This builder, like the load and enter methods below, forwards straight to the DP factory
     * without checking mDpInitState or the start result.
     */
    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams params) {
        return getFactory().createDoubleFeed(params);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return getFactory().createDraw(params);
    }

    public IDPWidget buildGridWidget(DPWidgetGridParams params) {
        return getFactory().createGrid(params);
    }


    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String title) {
        getFactory().enterNewsDetail(params, groupId, title);
    }

    /**
     * Returns one of three values: null if the start callback has not fired, otherwise true or
     * false.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    /**
     * 频道数据更新
     *
     * @param channelResponse
     */
    public void initWhenChannelChanged(InfoStreamChannelResponse channelResponse) {
        //1.判断SDK是否存在
        boolean isDpSdk = isSupportDpSdk();
        boolean isNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isDpSdk + ", isSupportNovelSdk:" + isNovelSdk);
        //SDK不存在，直接返回
        if (!isDpSdk && !isNovelSdk) {
            // Returns before scanning the channels when neither SDK class is present, so no init
            // is attempted.
            return;
        }

        //2.检测频道是否符合要求
        final CheckTTChannel channelCheckResult = checkTTChannel(channelResponse);
        final boolean dpSdk = isDpSdk;
        final boolean novelSdk = isNovelSdk;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Each SDK is started only when its class exists and a matching channel with a
                // non-empty id was found.
                if (channelCheckResult.hasDpChannel && dpSdk) {
                    initDpSdk(channelCheckResult.TTAppId);
                }
                if (channelCheckResult.hasNovelChannel && novelSdk) {
                    initNovelSdk(channelCheckResult.novelTTAppId);
                }
            }
        };

        // The init methods are marked @MainThread. When the caller is on another thread, the task
        // is posted and this method returns before init begins.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(task);
        } else {
            task.run();
        }
    }

    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None
        ;
    }

    public boolean isSupportDpSdk() {
        if (mSupportDpSdk == null) {
            // The class lookup runs only on the first call; later calls return the cached result.
            mSupportDpSdk = CommonUtils.findClass("com.bytedance.sdk.dp.DPSdk");
        }
        return mSupportDpSdk;
    }

    public boolean isSupportNovelSdk() {
        if (mSupportNovelSdk == null) {
            mSupportNovelSdk = CommonUtils.findClass("com.bytedance.novel.pangolin.NovelSDK");
        }
        return mSupportNovelSdk;
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }

    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(params, callback);
    }

    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(params, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(params, callback);
    }

    public void notifyUserInfo() {
    }

    /**
     * Makes two independent checks. A failed ad SDK restarts the whole chain from initDpSdk with
     * the stored id. A successful ad SDK with no DP start reruns only the DP step. initDpSdk still
     * checks mDpInitState, so an attempt left in Initializing is not restarted.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);
        if (initState == TTAdManagerHolder.InitState.Failure) {
            if (!TextUtils.isEmpty(mTTAppId)) {
                initDpSdk(mTTAppId);
            }
        }
        if (initState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    public void uploadLog(String eventName, String eventCode, JSONObject jsonObject) {
        getFactory().uploadLog(eventName, eventCode, jsonObject);
    }

    /**
     * Values 1, 3, 4 and 5 map to themselves. Any other value, including 2, 0 or a negative
     * number, maps to 2.
     */
    private static int getReaderFontType(int fontSize) {
        switch (fontSize) {
            case 1 :
                return 1;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default:
                return 2 ;
        }
    }

    /**
     * Holds the result of one channel scan. Each id field is set only together with its matching
     * flag, so it stays null when the flag is false.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;//是否有短剧入口
        boolean hasNovelChannel = false;//是否有小说入口
        String TTAppId;
        String novelTTAppId;
    }
}
