/*
 * Starts the DP content SDK and the novel SDK on demand from the channel list, and forwards widget
 * loading and creation calls to the DP factory. initWhenChannelChanged checks by class lookup
 * which of the two SDKs is present, scans the channel response for the first usable DP and novel
 * app ids, and runs the start-up on the main thread. DP start is a chain: initDpSdk marks the
 * state Initializing, initTTAdSdk starts the ad SDK with retries, and initDpSdkInternal calls
 * DPSdk.init and then DPSdk.start. The start listener records the result and posts a DPStartEvent
 * on the bus. The instance's state fields are read and written without locks, so ordering relies
 * on the main thread, and retryInitSDK restarts the chain from whichever step stopped it.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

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

import tibl.news.feed.sdk.core.infostream.PrireRaConfig;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.thread.UiThreadUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.ui.bus.Bus;
import tibl.g.g.g.g.infostream.ui.bus.event.DPStartEvent;

public final class DPHolder {
    public static final String TAG = "DPHolder";
    /**
     * Written once, inside the synchronized block in getInstance. Being volatile makes the
     * unsynchronized first read there see a fully constructed object.
     */
    private volatile static DPHolder sInstance = null;
    /**
     * Set only after NovelSDK.attach returns, so a later initNovelSdk call returns early. Nothing
     * resets it.
     */
    private boolean sInitNovelSdk = false;


    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None,
    }

    /**
     * Null means not yet checked. The first isSupport call stores the class-lookup result, and
     * later calls unbox the cached value without looking again.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;

    private InitState mDpInitState = InitState.None;
    /**
     * Stays null until the DPSdk start listener fires, so getStartDPSdkResult lets callers tell
     * not finished (null) from failed (false).
     */
    private Boolean mStartDPSdkResult = null;

    /**
     * Last app id accepted by initDpSdk. retryInitSDK reuses it to rerun the whole chain after an
     * ad SDK failure.
     */
    private String mTTAppId;

    private DPHolder() {}

    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    /**
     * Scans the channel list once for a DP-type channel and a novel channel. For each kind the
     * first match wins. TTAppId holds the DP channel's id and novelTTAppId holds the novel
     * channel's id.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResponse) {
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> dataResp = channelResponse.getDataResp();
        // With no channels, both flags stay false, so initWhenChannelChanged starts neither SDK.
        if (CommonUtils.isEmpty(dataResp)) {
            return checkTTChannel;
        }
        for (int i = 0; i < dataResp.size(); i++) {
            ChannelBean channelBean = dataResp.get(i);

            // Small video, news content and drama channels all feed the same DP app id, and a
            // channel with an empty SDK-bean app id is passed over. Example: channels [novel A,
            // small video B, novel C] give TTAppId B and novelTTAppId A, and the loop breaks at
            // index 1.
            if (!checkTTChannel.hasDpChannel &&
                    (channelBean.isTTSmallVideoChannel()
                            || channelBean.isTTNewsContentChannel()
                            || channelBean.isTTDramaChannel())
                    && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())
            ) {
                checkTTChannel.hasDpChannel = true;
                checkTTChannel.TTAppId = channelBean.getSDKBean().getTTAppId();
            }
            // 入口内容由穿山甲提供
            if (!checkTTChannel.hasDpChannel) {
                ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                if (entryContent != null
                        && "chuanshanjia".equals(entryContent.getCp())
                        && !TextUtils.isEmpty(entryContent.getAppId())) {
                    checkTTChannel.hasDpChannel = true;
                    checkTTChannel.TTAppId = entryContent.getAppId();
                }
            }

            if (!checkTTChannel.hasNovelChannel
                    && channelBean.isTTNovelChannel()
                    && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())
            ) {
                checkTTChannel.hasNovelChannel = true;
                checkTTChannel.novelTTAppId = channelBean.getSDKBean().getTTAppId();
            }
            // Once both ids are found, later channels cannot change either, so the scan stops.
            if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                break;
            }
        }
        return checkTTChannel;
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

    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    public boolean isSupportDpSdk() {
        if (mSupportDpSdk == null) {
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

    /**
     * This method and the other load, build and forwarding methods below call the DP factory
     * directly. None of them checks isSupportDpSdk or mDpInitState.
     */
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(params, callback);
    }

    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(params, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
    }

    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(params, callback);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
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

    public void loadTextChain(final DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long itemId, String from) {
        getFactory().enterNewsDetail(params, itemId, from);
    }

    public void uploadLog(String activity, String tag, JSONObject data) {
        getFactory().uploadLog(activity, tag, data);
    }

    /**
     * Picks the step to restart from by the ad SDK state. On Failure with a stored id, it reruns
     * the full chain through initDpSdk, which still stops at its guard if mDpInitState is Success
     * or Initializing. On Success while DPSdk has not started, it skips straight to
     * initDpSdkInternal. Any other combination does nothing.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId +
                ", isStartSuccess:" + isStartSuccess);
        if (initState == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(mTTAppId)) {
            initDpSdk(mTTAppId);
        }
        if (initState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    @MainThread
    private void initDpSdk(final String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        if (TextUtils.isEmpty(TTAppId)) {
            // 无效的APPID
            return;
        }
        if (mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            // 已经初始化成功
            // 或者正在初始化
            return;
        }
        // The state becomes Initializing before the asynchronous ad SDK init, so a second call
        // during the wait stops at the guard above.
        mTTAppId = TTAppId;
        mDpInitState = InitState.Initializing;
        // A retry count of 5 allows up to six ad SDK attempts before the callback gets false.
        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean isInitSuccess) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + isInitSuccess);
                if (isInitSuccess) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    // Only the failure path sets state here. On success, the DPSdk start listener
                    // later sets Success or Failure.
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        // Skips init and start when DPSdk already reports success or the state is already Success,
        // so repeated calls from retryInitSDK do not start it twice.
        if (!isStartSuccess && mDpInitState != InitState.Success) {
            DPSdkConfig config = new DPSdkConfig.Builder()
                    .debug(false)
                    .build();
            PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
            DebugLogUtil.d(TAG, "cfg:" + cfg);
            DPSdk.init(context, cfg.getTTDpSdkSettingJson(), config);

            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String message) {
                    DebugLogUtil.d(TAG, "initDpSdkInternal <END> " +
                            "success[%s], message[%s]", isSuccess, message);
                    // A late failure report never downgrades a recorded Success. mStartDPSdkResult
                    // and the bus event always carry the raw result.
                    if(mDpInitState != InitState.Success){
                        mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                    }
                    mStartDPSdkResult = isSuccess;
                    Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
                }
            });
        }
    }

    /**
     * Starts the ad SDK with a null listener, so the novel SDK is attached without waiting for
     * that init to finish. TTAppId is not checked for empty here.
     */
    @MainThread
    private void initNovelSdk(String TTAppId) {
        // 初始化 小说sdk
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        //sInitNovelSdk表示是否已经初始化
        if (sInitNovelSdk) {
            return;
        }

        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + config);
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, config.getAppName_EN(), null);

        // The normal font is n only for font size 1 and l for any other size. The reader font goes
        // through getReaderFontType.
        NovelConfig novelConfig = new NovelConfig.Builder()
                .appName(config.getAppName_EN())    //应用名称
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(config.getSmartLibsChannel())           //渠道号
                .initInnerApplog(true)      //开启内部applog
                .initInnerOpenAdSdk(true)   //自动初始化穿山甲sdk
                .siteId(TTAppId)
                .jsonFileName(config.getTTDpSdkSettingJson())
                .normalFontSize(config.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(config.getFontSize()))
                .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(novelConfig), PrireRaStream.getAppCtx());
        sInitNovelSdk = true;
    }

    /**
     * Passes 1, 3, 4 and 5 through unchanged and maps every other value to 2. For example, 0, 2
     * and 6 all give 2.
     */
    private static int getReaderFontType(int fontSize) {
        switch (fontSize) {
            case 1:
                return 1;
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
     * Retries recursively from the listener with no delay. Example with retryCount 5: attempts run
     * with 5, 4, 3, 2, 1 and 0, and only a failure at 0 calls cb with false. A success, or a
     * failure whose error is CODE_MEDIATION_MODEL_NOT_FOUND, calls cb with true at once.
     */
    private void initTTAdSdk(final String TTAppId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, config.getAppName_EN(),
                new TTAdManagerHolder.TTInitSDkListener() {
                    @Override
                    public void initComplete(boolean isComplete, int error) {
                        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, isComplete);
                        if (!isComplete && error != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                            if (retryCount > 0) {
                                initTTAdSdk(TTAppId, retryCount - 1, cb);
                            } else {
                                cb.setArg(false).run();
                            }
                        } else {
                            cb.setArg(true).run();
                        }
                    }
                });
    }

    /**
     * 频道变更时尝试初始化
     */
    public void initWhenChannelChanged(InfoStreamChannelResponse resp) {
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk
                + ", isSupportNovelSdk:" + isSupportNovelSdk);

        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }
        final CheckTTChannel checkResult = checkTTChannel(resp);
        Runnable initCallback = new Runnable() {
            @Override
            public void run() {
                // 初始化 DPSdk
                if (checkResult.hasDpChannel && isSupportDpSdk) {
                    initDpSdk(checkResult.TTAppId);
                }
                // 初始化小说sdk
                if (checkResult.hasNovelChannel && isSupportNovelSdk) {
                    initNovelSdk(checkResult.novelTTAppId);
                }
            }
        };
        // Off the main thread, the init is posted to the UI thread; on it, the init runs
        // synchronously. Either way, the @MainThread methods and their unlocked state stay on one
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(initCallback);
        } else {
            initCallback.run();
        }
    }

    public void notifyUserInfo() {
    }

    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }
}
