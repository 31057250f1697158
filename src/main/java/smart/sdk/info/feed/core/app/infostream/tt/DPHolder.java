/*
 * Starts the DP content SDK and the novel SDK for whichever channels in a channel response need
 * them, then passes widget and content requests to the DP factory. initWhenChannelChanged first
 * checks by class lookup which SDKs are on the classpath. It then scans the channel list for the
 * first DP and novel app ids and runs the start-ups on the main thread. DP start-up has two
 * asynchronous stages: the ad SDK is initialised with retries, and only on success is DPSdk
 * initialised and started, with the outcome stored and posted as a DPStartEvent on the bus. The
 * singleton's fields carry state across calls: mDpInitState blocks a second DP start while one is
 * running or done, mTTAppId lets retryInitSDK repeat a failed start, and sInitNovelSdk makes the
 * novel start-up one-shot.
 */
package smart.sdk.info.feed.core.app.infostream.tt;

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

import tibl.f.f.f.f.a.infostream.PrireRaConfig;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.thread.UiThreadUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.ui.bus.Bus;
import tibl.f.f.f.f.a.infostream.ui.bus.event.DPStartEvent;

public final class DPHolder {

    public static final String TAG = "DPHolder";

    @Keep
    public enum InitState {
        /**
         * 成功
         */
        Success,
        /**
         * 失败
         */
        Failure,
        /**
         * 初始化中
         */
        Initializing,
        /**
         * 未初始化(也可代表成功前的任一状态)
         */
        None
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DPHolder sInstance;
    /**
     * Once true, initNovelSdk returns straight away.
     */
    private boolean sInitNovelSdk;

    /**
     * App id of the last DP start that passed the guards in initDpSdk, kept so retryInitSDK can
     * start again with the same id; null before that.
     */
    private String mTTAppId;
    /**
     * Both support flags are boxed so that null can mean the class has not been looked up yet; the
     * lookup runs on the first call and its answer is cached.
     */
    private Boolean mSupportDpSdk;
    private Boolean mSupportNovelSdk;
    private InitState mDpInitState;
    /**
     * null until DPSdk.start reports back; afterwards the latest reported outcome, updated even
     * when mDpInitState is already Success.
     */
    private Boolean mStartDPSdkResult;

    /**
     * Result of one scan of the channel list, filled in by checkTTChannel and read by the runnable
     * in initWhenChannelChanged.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    /**
     * Double-checked locking: the unsynchronised first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from both constructing
     * one.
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

    private DPHolder() {
        sInitNovelSdk = false;
        mSupportDpSdk = null;
        mSupportNovelSdk = null;
        mDpInitState = InitState.None;
        mStartDPSdkResult = null;
    }

    /**
     * Scans the channels for the first DP-capable and the first novel channel and stops once both
     * are found. TTAppId holds the DP channel's id and novelTTAppId the novel channel's id. An
     * empty or null list gives a result with both flags false.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResponse) {
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> channelList = channelResponse.getDataResp();
        if (!CommonUtils.isEmpty(channelList)) {
            for (int i = 0; i < channelList.size(); i++) {
                ChannelBean channelBean = channelList.get(i);
                // A channel counts for DP only if it is a small-video, news-content or drama
                // channel with a non-empty SDK app id; one with an empty id is passed over so a
                // later channel can still supply the id.
                if (!checkTTChannel.hasDpChannel && (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel() || channelBean.isTTDramaChannel())) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }

                // 也识别入口配置中的穿山甲渠道
                if (!checkTTChannel.hasDpChannel) {
                    ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                    if (entryContent != null) {
                        // Comparing against the literal first gives false for a null cp instead of
                        // throwing. The first DP channel found, by type or by entry content, wins,
                        // because both branches are skipped once hasDpChannel is true.
                        if ("chuanshanjia".equals(entryContent.getCp()) && !TextUtils.isEmpty(entryContent.getAppId())) {
                            checkTTChannel.hasDpChannel = true;
                            checkTTChannel.TTAppId = entryContent.getAppId();
                        }
                    }
                }

                if (!checkTTChannel.hasNovelChannel && channelBean.isTTNovelChannel()) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasNovelChannel = true;
                        checkTTChannel.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }

                // Stops early once both ids are known; with only one kind present the loop runs to
                // the end of the list.
                if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                    break;
                }
            }
        }
        return checkTTChannel;
    }

    /**
     * Maps the config font size to the reader font type: 1 to 5 pass through unchanged, while 0
     * and any other value, for example 7 or -1, become 2.
     */
    private static int getReaderFontType(int fontType) {
        switch (fontType) {
            case 0:
                return 2;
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
     * Fetched from DPSdk on every call rather than cached, so each widget method below uses
     * whatever factory DPSdk returns at that moment.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    /**
     * null means no start result has arrived yet, which is distinct from false for a failed start.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    /**
     * Entry point for DP start-up. It returns without action for an empty id, or while a start is
     * running or has succeeded. Otherwise it records the id, marks Initializing and starts the ad
     * SDK with 5 retries. Only when the ad SDK reports success does it go on to initDpSdkInternal;
     * a final ad SDK failure sets Failure, which lets a later call try again.
     */
    @MainThread
    private void initDpSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        if (TextUtils.isEmpty(TTAppId) || mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            return;
        }
        mTTAppId = TTAppId;
        // Set before the asynchronous call, so a second call made before the callback arrives
        // returns at the guard above instead of starting twice.
        mDpInitState = InitState.Initializing;

        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean success) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + success);
                if (success) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    /**
     * Second stage: initialises and starts DPSdk unless it already reports a successful start or
     * the state is Success. DPSdk.init runs before DPSdk.start, with debug off and the settings
     * JSON value taken from PrireRaConfig.
     */
    private void initDpSdkInternal(final Context context) {
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (!isStartSuccess && mDpInitState != InitState.Success) {
            DPSdkConfig extraConfig = new DPSdkConfig.Builder()
                    .debug(false)
                    .build();

            PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
            DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);
            String settingJson = prireRaConfig.getTTDpSdkSettingJson();
            DPSdk.init(context, settingJson, extraConfig);

            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String errorMsg) {
                    DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, errorMsg);
                    // A result never moves the state away from Success, but mStartDPSdkResult and
                    // the bus event always carry this call's outcome, so DPStartEvent listeners
                    // see every start attempt.
                    if (mDpInitState != InitState.Success) {
                        mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                    }
                    mStartDPSdkResult = isSuccess;

                    Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
                }
            });
        }
    }

    /**
     * Starts the ad SDK with no listener, then builds the novel config from the host config and
     * attaches it. A font size of 1 gives normal size "n" and any other value gives "l"; the
     * reader size comes from getReaderFontType, so font size 0 gives "l" and reader type 2.
     */
    @MainThread
    private void initNovelSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);

        if (sInitNovelSdk) {
            return;
        }
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();

        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + prireRaConfig);

        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, prireRaConfig.getAppName_EN(), null);

        NovelConfig config = new NovelConfig.Builder()
                .appName(prireRaConfig.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(prireRaConfig.getSmartLibsChannel())
                .initInnerApplog(true)
                .initInnerOpenAdSdk(true)
                .siteId(TTAppId)
                .jsonFileName(prireRaConfig.getTTDpSdkSettingJson())
                .normalFontSize(prireRaConfig.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(prireRaConfig.getFontSize()))
                .build();

        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());

        // Set last, so if attach throws, the flag stays false and a later call tries again.
        sInitNovelSdk = true;
    }

    /**
     * Starts the ad SDK and retries itself from the callback until retryCount reaches 0. With the
     * value 5 from initDpSdk there are up to six attempts, with counts 5, 4, 3, 2, 1 and 0, after
     * which cb runs with false. Success, or the code CODE_MEDIATION_MODEL_NOT_FOUND, runs cb with
     * true at once. Each retry starts from the previous callback, with no delay between attempts.
     */
    private void initTTAdSdk(final String appId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, prireRaConfig.getAppName_EN(),
                new TTAdManagerHolder.TTInitSDkListener() {
                    @Override
                    public void initComplete(boolean success, int code) {
                        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                        if (success || code == TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                            cb.setArg(true).run();
                        } else {
                            if (retryCount > 0) {
                                initTTAdSdk(appId, retryCount - 1, cb);
                            } else {
                                cb.setArg(false).run();
                            }
                        }
                    }
                });
    }

    public void notifyUserInfo() {

    }

    public void initWhenChannelChanged(InfoStreamChannelResponse channelResponse) {
        final boolean supportDpSdk = isSupportDpSdk();
        final boolean supportNovelSdk = isSupportNovelSdk();

        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + supportDpSdk + ", isSupportNovelSdk:" + supportNovelSdk);

        if (!supportDpSdk && !supportNovelSdk) {
            return;
        }

        final CheckTTChannel checkResult = checkTTChannel(channelResponse);

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each SDK starts only when a matching channel was found and its classes are
                // present; the DP and novel start-ups do not depend on each other.
                if (checkResult.hasDpChannel && supportDpSdk) {
                    initDpSdk(checkResult.TTAppId);
                }
                if (checkResult.hasNovelChannel && supportNovelSdk) {
                    initNovelSdk(checkResult.novelTTAppId);
                }
            }
        };
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Chooses the step to repeat from the ad SDK's own state. After an ad SDK failure it reruns
     * the full initDpSdk with the stored id. After an ad SDK success with DPSdk still not started,
     * it reruns only the second stage. Any other state, or a Failure with no stored id, does
     * nothing.
     */
    public void retryInitSDK() {
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);

        if (initState == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(mTTAppId)) {
            initDpSdk(mTTAppId);
        }
        if (initState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    /**
     * The builders and loaders from here to the end pass their arguments straight to the DP
     * factory and return its result unchanged.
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

    public void enterNewsDetail(DPWidgetNewsParams params, long newsId, String source) {
        getFactory().enterNewsDetail(params, newsId, source);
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

    public void uploadLog(String eventName, String reason, JSONObject jsonObject) {
        getFactory().uploadLog(eventName, reason, jsonObject);
    }
}
