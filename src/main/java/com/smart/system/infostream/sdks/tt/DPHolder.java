/*
 * Lazily created singleton that decides from a channel list response whether to start the content
 * SDK, and the ad SDK for novel channels, and then drives their startup on the main thread.
 * initWhenChannelChanged scans the channels with checkTTChannel and calls initDpSdk. initDpSdk
 * runs the ad SDK init with retries through initTTAdSdk, then initDpSdkInternal calls DPSdk.init
 * and start. The start listener records mDpInitState and mStartDPSdkResult and posts a
 * DPStartEvent on the Bus. The load and build methods forward to DPSdk.factory(), and retryInitSDK
 * re-enters the chain at the step that the ad SDK's init state points to.
 */
package com.smart.system.infostream.sdks.tt;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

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
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.UiThreadUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ThreadUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.bus.Bus;
import com.smart.system.infostream.ui.bus.event.DPStartEvent;

import java.util.List;

import org.json.JSONObject;

/**
 * 抖音开放平台 sdk (新闻板块 和 小视频)
 */
public final class DPHolder {

    public static final String TAG = "DPHolder";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DPHolder                     sInstance;

    /**
     * 是否初始化了自定义渲染短剧
     */
    private         boolean                              sInitNovelSdk      = false;

    /**
     * 穿山甲平台 appId
     */
    private         String                               mTTAppId;

    /**
     * Tri-state cache: null until isSupportDpSdk first runs the class lookup, then fixed for the
     * life of the process.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;

    /**
     * Computed once by isExistDpSdkSettingJson, so a later change to the configured file name is
     * not seen.
     */
    private Boolean mExistDpSdkSettingJson = null;

    private DPHolder() {

    }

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
     * Result of one scan: whether a content channel and a novel channel with a usable app id were
     * found, and their ids.
     */
    private static class CheckTTChannel{
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    /**
     * The first channel that yields an app id sets hasDpChannel, and later DP channels are
     * ignored. TTAppId holds that DP channel's id and novelTTAppId the first novel channel's id.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse infoStreamChannelResponse) {
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> list = infoStreamChannelResponse.getDataResp();
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ChannelBean channelBean = list.get(i);

                // 小视频/新闻板块只需初始化一次
                if (!checkTTChannel.hasDpChannel && (ChannelUtils.isTTSmallVideoChannel(channelBean) || ChannelUtils.isTTNewsContentChannel(channelBean) || ChannelUtils.isTTDramaChannel(channelBean))) {
                    if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = channelBean.getSdkConfigBean().getTTAppId();
                    }
                }
                // Fallback for the same or a later channel: an entry widget whose cp is
                // "chuanshanjia" supplies its own app id.
                if (!checkTTChannel.hasDpChannel) {
                    ChannelBean.EntryWidgetConfigBean entryWidgetConfigBean = channelBean.getEntryWidgetConfigBean();
                    if (entryWidgetConfigBean != null) {
                        if ("chuanshanjia".equals(entryWidgetConfigBean.getCp())) {
                            if (!TextUtils.isEmpty(entryWidgetConfigBean.getAppId())) {
                                checkTTChannel.hasDpChannel = true;
                                checkTTChannel.TTAppId = entryWidgetConfigBean.getAppId();
                            }
                        }
                    }
                }

                // 短剧类型板块只需初始化一次
                if (!checkTTChannel.hasNovelChannel && ChannelUtils.isTTNovelChannel(channelBean)) {
                    if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())) {
                        checkTTChannel.hasNovelChannel = true;
                        checkTTChannel.novelTTAppId = channelBean.getSdkConfigBean().getTTAppId();
                    }
                }
                // Stops early once both ids are known. Example: news channel with id A, novel
                // channel with id B, small video channel with id C gives TTAppId A and
                // novelTTAppId B, and the loop ends at index 1 without reading C.
                if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                    break;
                }
            }
        }
        // An empty list returns both flags false and both ids null.
        return checkTTChannel;
    }

    public void initWhenChannelChanged(InfoStreamChannelResponse infoStreamChannelResponse) {
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk[%s], isSupportNovelSdk[%s]", isSupportDpSdk, isSupportNovelSdk);
        }
        if (isSupportDpSdk || isSupportNovelSdk) {
            // Nothing starts unless a setting file name is configured and that file exists in
            // assets.
            if (TextUtils.isEmpty(PrireRaStream.getPrireRaConfig().getTTDpSdkSettingJson()) || !isExistDpSdkSettingJson()) {
                DebugLogUtil.d(TAG, "initWhenChannelChanged : 配置文件不存在");
                return;
            }
            final CheckTTChannel checkResult = checkTTChannel(infoStreamChannelResponse);

            // The support flags were read before posting, so the runnable uses the values seen at
            // call time.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (checkResult.hasDpChannel && isSupportDpSdk) {
                        initDpSdk(checkResult.TTAppId);
                    }
                    if (checkResult.hasNovelChannel && isSupportNovelSdk) {
                        initNovelSdk(checkResult.novelTTAppId);
                    }
                }
            };

            // initDpSdk and initNovelSdk are main-thread methods; from a worker thread the work is
            // posted, and on the main thread it runs synchronously before this method returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                UiThreadUtil.getInstance().runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 检测assets下是否存在配置文件
     */
    public boolean isExistDpSdkSettingJson() {
        if (mExistDpSdkSettingJson == null) {
            String ttDpSdkSettingJson = PrireRaStream.getPrireRaConfig().getTTDpSdkSettingJson();
            // The file name from the config is resolved against the app's assets through the
            // common library context.
            mExistDpSdkSettingJson = isAssetExists(CommonLibManager.getContext(), ttDpSdkSettingJson);
        }
        return mExistDpSdkSettingJson;
    }

    /**
     * 是否支持Dp Sdk
     */
    public boolean isSupportDpSdk() {
        if (mSupportDpSdk == null) {
            // Support is decided only by whether the DPSdk class can be found at runtime.
            mSupportDpSdk = CommonUtils.findClass("com.bytedance.sdk.dp.DPSdk");
        }
        return mSupportDpSdk;
    }

    /**
     * 是否支持短剧Sdk
     */
    public boolean isSupportNovelSdk() {
        // Hard-coded false, so the novel branch in initWhenChannelChanged is not taken.
        return false;
    }

    @Keep
    public enum InitState {
        /**
         * None before the first attempt, Initializing while the ad SDK init and its retries are
         * pending, then Success or Failure from the ad init or the DPSdk start listener.
         */
        Success, Failure, Initializing, None,
    }

    /**
     * Dp Sdk 初始化状态.
     */
    private         InitState mDpInitState = InitState.None;
    /**
     * Null until the DPSdk start listener fires, then that start's outcome.
     */
    private         Boolean mStartDPSdkResult = null;

    /**
     * Callers must treat null as start not yet completed.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    @MainThread
    private void initNovelSdk(String appId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + appId);

        // One-shot guard; the flag is set right after the ad init call returns, and with a null
        // listener its outcome is not observed.
        if (sInitNovelSdk) {
            return;
        }
        PrireRaStream.getInstance();
        PrireRaConfig prireRaConfig = PrireRaStream.getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + appId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + prireRaConfig);
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, prireRaConfig.getAppName_EN(), null);
        sInitNovelSdk = true;
    }

    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(params, callback);
    }

    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(params, callback);
    }

    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(params, callback);
    }

    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }


    /**
     * Probes the file by opening and closing it; an empty name or any exception while opening
     * gives false.
     */
    private boolean isAssetExists(Context context, String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        try {
            context.getAssets().open(filename).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * 穿山甲内容的初始化
     *
     * @param TTAppId 内容appId
     */
    @MainThread
    private void initDpSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);

        // An empty id is ignored without touching mDpInitState.
        if (TextUtils.isEmpty(TTAppId)) {
            return;
        }

        // Success or Initializing blocks re-entry, while None and Failure allow a new attempt,
        // which retryInitSDK relies on.
        if (mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            return;
        }
        // Kept so retryInitSDK can restart with the same id.
        mTTAppId = TTAppId;
        mDpInitState = InitState.Initializing;
        // A retry count of 5 allows up to six ad SDK init attempts before the callback gets false.
        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {

            @Override
            protected void call(@NonNull Boolean arg) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + arg);
                // The state stays Initializing here until the DPSdk start listener reports.
                if (arg) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }


    /**
     * Static and recursive: each failed attempt calls itself with retryCount minus one, so counts
     * 5, 4, 3, 2, 1, 0 give six attempts, and cb runs once with the final outcome.
     */
    public static void initTTAdSdk(final String appId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig prireRaConfig = PrireRaStream.getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(),appId,prireRaConfig.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean isSuccess, int code) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, isSuccess);
                // Moves handling to the UI thread so the callback and any retry start from the
                // main thread, whatever thread reported completion.
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A CODE_MEDIATION_MODEL_NOT_FOUND failure counts as success and continues
                        // to the content SDK start.
                        if (isSuccess || code == TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                            // 成功
                            cb.setArg(true).run();
                        } else {
                            if (retryCount > 0) {
                                //失败 重试
                                initTTAdSdk(appId, retryCount - 1, cb);
                            } else {
                                cb.setArg(false).run();
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 内容 SDK 的初始化
     *
     * @param context 应用上下文
     */
    private void initDpSdkInternal(Context context) {

        // Skips if the SDK already reports a started state or our state is Success, so DPSdk.init
        // and start are not repeated.
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (isStartSuccess || mDpInitState == InitState.Success) {
            return;
        }
        // Debug is off and the device identifier rules come from CustomIDPPrivacyController.
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(false)
                .privacyController(new CustomIDPPrivacyController())
                .build();


        PrireRaStream.getInstance();
        PrireRaConfig prireRaConfig = PrireRaStream.getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);
        // Uses the same setting file name whose asset was checked in isExistDpSdkSettingJson.
        DPSdk.init(context, prireRaConfig.getTTDpSdkSettingJson(), config);


        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String errMsg) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, errMsg);
                // A late result never downgrades an earlier Success to Failure; the raw outcome
                // still goes to mStartDPSdkResult and the event.
                if (mDpInitState != InitState.Success) {
                    mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                }
                mStartDPSdkResult = isSuccess;
                // Listeners on the Bus learn of the start result, success or failure.
                Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
            }
        });
    }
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

    /**
     * Empty body; calling it has no effect.
     */
    public void notifyUserInfo() {}

    public void uploadLog(String category, String tag, JSONObject e) {
        getFactory().uploadLog(category, tag, e);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long id, String path) {
        getFactory().enterNewsDetail(params, id, path);
    }

    /**
     * The ad SDK's init state picks the path: after a failure the whole chain restarts, and after
     * a success only the content SDK start is retried.
     */
    public void retryInitSDK(){

        final boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();

        DebugLogUtil.d(TAG,"retryInitSDK initState:"+initState+", mTTAppId:"+mTTAppId+", isStartSuccess:"+isStartSuccess);
        // Needs an id from an earlier initDpSdk call; initDpSdk still returns early if our state
        // is Initializing or Success.
        if (initState == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(mTTAppId)) {
            // 穿山甲还存在初始化失败的情况，则继续初始化
            initDpSdk(mTTAppId);
        }

        // initDpSdkInternal also returns early when mDpInitState is already Success.
        if(initState == TTAdManagerHolder.InitState.Success && (isStartSuccess==false)){
            //穿山甲初始化成功，小视频初始化失败
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }
}
