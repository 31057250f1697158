/*
 * A lazily created singleton that starts the DP content SDK and the novel SDK from the channel
 * list, then hands out DP widgets and loaders. initWhenChannelChanged checks which SDK classes are
 * on the classpath, scans the channels for app ids with checkTTChannel, and runs the init calls on
 * the main thread. DP startup happens in two stages: initTTAdSdk first initializes the ad SDK with
 * up to five retries, and only on success does initDpSdkInternal call DPSdk.init and start. The
 * outcome is kept in mDpInitState and mStartDPSdkResult and posted on the Bus as a DPStartEvent.
 * retryInitSDK re-enters whichever stage the ad SDK state points to, and the widget methods just
 * forward to DPSdk.factory() without checking any init state.
 */
package ticl.h.h.h.h.a.infostream.tt;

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

import java.util.List;

import org.json.JSONObject;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaConfig;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.module.infostream.common.thread.UiThreadUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.ui.bus.Bus;
import ticl.h.h.h.h.a.infostream.ui.bus.event.DPStartEvent;

/**
 * @Description 穿山甲 剧场 小视频
 */
public final class DPHolder {
    public static final String TAG = "DPHolder";
    /**
     * Set through double-checked locking in getInstance; volatile makes sure another thread never
     * sees a partly constructed instance.
     */
    private static volatile DPHolder sInstance;
    /**
     * sdk aid
     */
    private String mTTAppId;
    /**
     * 是否启动小说sdk
     */
    private boolean sInitNovelSdk = false;
    /**
     * 是否支持DP sdk,true支持
     */
    private Boolean mSupportDpSdk = null;
    /**
     * 是否支持Novel sdk,true支持
     */
    private Boolean mSupportNovelSdk = null;
    /**
     * 初始化DPSDK的状态
     */
    private InitState mDpInitState = InitState.None;
    /**
     * 启动DP的结果,null:未初始化,true:成功,false:失败
     */
    private Boolean mStartDPSdkResult = null;

    /**
     * Private, so the only instance is the one created in getInstance.
     */
    private DPHolder() {
    }

    /**
     * Scans the channel list for an app id. A DP channel matches either through its SDK bean or
     * through an entry content whose cp is "chuanshanjia"; the first DP match and the first novel
     * match win. TTAppId holds the DP id and novelTTAppId the novel id. An empty or null list
     * returns a check with both flags false.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResp) {
        CheckTTChannel check = new CheckTTChannel();
        // getDataResp is called directly, so channelResp must not be null; a null or empty list
        // skips the loop.
        List<ChannelBean> channelBeanList = channelResp.getDataResp();
        if (!CommonUtils.isEmpty(channelBeanList)) {
            for (int i = 0; i < channelBeanList.size(); i++) {
                ChannelBean channelBean = channelBeanList.get(i);
                if (!check.hasDpChannel
                        && (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel() || channelBean.isTTDramaChannel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    check.hasDpChannel = true;
                    check.TTAppId = channelBean.getSDKBean().getTTAppId();
                }
                // Runs only while no DP id has been found, so when one channel matches both ways,
                // its SDK-bean id wins over its entry-content id.
                if (!check.hasDpChannel) {
                    ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                    if (entryContent != null && "chuanshanjia".equals(entryContent.getCp()) && !TextUtils.isEmpty(entryContent.getAppId())) {
                        check.hasDpChannel = true;
                        check.TTAppId = entryContent.getAppId();
                    }
                }
                if (!check.hasNovelChannel && channelBean.isTTNovelChannel() && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    check.hasNovelChannel = true;
                    check.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                }
                // Stops early once both ids are known; with a DP channel at index 0 and a novel
                // channel at index 2, the loop ends after index 2.
                if (check.hasDpChannel && check.hasNovelChannel) {
                    return check;
                }
            }
        }
        return check;
    }

    /**
     * Every build, load, push and upload method goes through this, so all of them use the same
     * static DPSdk factory.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    /**
     * The outer null test skips the lock after the first call; the inner test stops two racing
     * threads from each creating an instance.
     */
    public static DPHolder getInstance() {
        if (null == sInstance) {
            synchronized (DPHolder.class) {
                if (null == sInstance) {
                    sInstance = new DPHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * The guard makes repeat calls harmless while init is running or finished, but the None and
     * Failure states let it start again, which retryInitSDK relies on. DPSdk.init runs only from
     * the callback after the ad SDK reports success, so the ad SDK is always ready before DP
     * starts.
     */
    @MainThread
    private void initDpSdk(String ttAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", ttAppId, mDpInitState);
        if (TextUtils.isEmpty(ttAppId) || mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            return;
        }
        // Stored before init finishes, so retryInitSDK can reuse the id after a failure.
        mTTAppId = ttAppId;
        mDpInitState = InitState.Initializing;
        initTTAdSdk(ttAppId, 5, new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean result) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + result);
                if (result) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    // Failure, unlike Initializing, lets a later initDpSdk or retryInitSDK call
                    // try again.
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    /**
     * Starts the DP SDK and, on completion, records Success or Failure, stores the raw result for
     * getStartDPSdkResult and sends a DPStartEvent so listeners learn the outcome.
     */
    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        // Returns early if DP has already started, so a retry never calls DPSdk.init a second
        // time.
        if (isStartSuccess || mDpInitState == InitState.Success) {
            // 如果启动成功，无需再初始化
            return;
        }
        DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder().debug(false).build();
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);

        DPSdk.init(context, prireRaConfig.getTTDpSdkSettingJson(), dpSdkConfig);
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String errorMsg) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, errorMsg);
                // A Success state is never downgraded by a later failed start callback.
                if (mDpInitState != InitState.Success) {
                    mDpInitState = (!isSuccess) ? InitState.Failure : InitState.Success;
                }
                // Set on every completion, even when mDpInitState was already Success, so it holds
                // the latest start result.
                mStartDPSdkResult = isSuccess;
                Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
            }
        });
    }

    /**
     * Runs once for the singleton. It initializes the ad SDK with a null listener and then
     * attaches the novel SDK right away, without waiting for the ad init result.
     */
    @MainThread
    private void initNovelSdk(String ttAppId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + ttAppId);
        if (sInitNovelSdk) {
            return;
        }

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + ttAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + prireRaConfig);

        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), ttAppId, prireRaConfig.getAppName_EN(), null);

        // Font size 1 gives normal size "n" and any other value gives "l"; the reader size goes
        // through getReaderFontType.
        NovelConfig config = new NovelConfig.Builder()
                .appName(prireRaConfig.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(prireRaConfig.getSmartLibsChannel())
                .initInnerApplog(true)
                .initInnerOpenAdSdk(true)
                .siteId(ttAppId)
                .jsonFileName(prireRaConfig.getTTDpSdkSettingJson())
                .normalFontSize(prireRaConfig.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(prireRaConfig.getFontSize()))
                .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());

        // Set only after attach returns, so if an earlier step throws, the flag stays false and a
        // later call tries again.
        sInitNovelSdk = true;
    }

    /**
     * Retries by calling itself from the listener. Starting from retryCount 5, it makes at most
     * six attempts (5, 4, 3, 2, 1, 0) before passing false to cb.
     */
    private void initTTAdSdk(final String TTAppId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        TTAdManagerHolder.TTInitSDkListener listener = new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean success, int errorCode) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                // A failure with CODE_MEDIATION_MODEL_NOT_FOUND counts as success and is not
                // retried; any other failure uses up one retry.
                if (!success && errorCode != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                    if (retryCount > 0) {
                        initTTAdSdk(TTAppId, retryCount - 1, cb);
                    } else {
                        cb.setArg(Boolean.FALSE).run();
                    }
                } else {
                    cb.setArg(Boolean.TRUE).run();
                }
            }
        };
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, config.getAppName_EN(), listener);
    }

    /**
     * buildDoubleFeedWidget and buildGridWidget take the same DPWidgetGridParams type but ask the
     * factory for different widgets.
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

    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String mediaId) {
        getFactory().enterNewsDetail(params, groupId, mediaId);
    }

    /**
     * Null until the first DP start callback; after that, it holds that callback's isSuccess.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    public void initWhenChannelChanged(InfoStreamChannelResponse channelResp) {
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }

        final CheckTTChannel check = checkTTChannel(channelResp);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each SDK needs both a matching channel with an id and its class on the
                // classpath.
                if (check.hasDpChannel && isSupportDpSdk) {
                    initDpSdk(check.TTAppId);
                }
                if (check.hasNovelChannel && isSupportNovelSdk) {
                    initNovelSdk(check.novelTTAppId);
                }
            }
        };

        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * The Boolean starts as null, meaning not yet checked; the class lookup runs once and its
     * result is cached for later calls.
     */
    public boolean isSupportDpSdk() {
        if (mSupportDpSdk == null) {
            mSupportDpSdk = CommonUtils.findClass("com.bytedance.sdk.dp.DPSdk");
        }
        return mSupportDpSdk;
    }

    /**
     * Same lazy, cached class check as isSupportDpSdk, for the novel SDK class.
     */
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

    public void notifyUserInfo() {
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

    /**
     * Chooses the stage to redo from the ad SDK state. If ad init failed and an id is known, it
     * reruns the whole initDpSdk. If the ad SDK is ready but DP has not started, it reruns only
     * the DP start. In any other state, such as the ad SDK still initializing, it does nothing.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState adInitState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + adInitState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);
        // initDpSdk returns early while mDpInitState is Initializing or Success, so this call does
        // nothing while a DP init is already running.
        if (adInitState == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(mTTAppId)) {
            initDpSdk(mTTAppId);
        }
        if (adInitState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    public void uploadLog(String event, String params, JSONObject extras) {
        getFactory().uploadLog(event, params, extras);
    }

    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None
    }

    /**
     * For font size 1, the novel config gets "n" and reader size 1; for 4, it gets "l" and 4; for
     * 9, it gets "l" and 2.
     */
    private static int getReaderFontType(int fontType) {
        // 1、3、4、5 原样使用，其余默认为 2
        switch (fontType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 2;
        }
    }

    /**
     * Result of checkTTChannel; TTAppId holds the DP match's id, novelTTAppId the novel match's.
     */
    private static class CheckTTChannel {
        /**
         * When no channel matches, the flags stay false and the matching id fields stay null.
         */
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }
}
