/*
 * Starts the ByteDance content SDK (DPSdk) and novel SDK behind a lazily created singleton, and
 * forwards widget calls to the DPSdk factory. initWhenChannelChanged scans the channel list for a
 * content channel and a novel channel that carry an app id, then runs the init steps on the main
 * thread. Content init is a chain: initDpSdk first brings up the TT ad SDK through JJAdManager
 * with retries, and only on success calls initDpSdkInternal, which inits and starts DPSdk. The
 * start callback records mDpInitState and mStartDPSdkResult and posts a DPStartEvent on the Bus.
 * retryInitSDK re-enters whichever stage has not succeeded.
 */
package ticl.h.h.h.h.infostream.tt;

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

import ticl.h.h.h.h.infostream.PrireRaConfig;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.thread.UiThreadUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.ui.bus.Bus;
import ticl.h.h.h.h.infostream.ui.bus.event.DPStartEvent;

/**
 * <p> 穿山甲内容SDK（DPSdk）和小说SDK 的封装类
 */
public final class DPHolder {

    /**
     * Tag passed to DebugLogUtil for every log line in this class.
     */
    public final static String TAG = "DPHolder";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static DPHolder sInstance = null;

    /**
     * Last app id accepted by initDpSdk; retryInitSDK reuses it to restart the ad SDK stage, and
     * it stays null until the first accepted initDpSdk call.
     */
    private String mTTAppId;

    /**
     * Set only after the novel SDK is attached; initNovelSdk returns early once it is true, even
     * when a later channel list carries a different novel app id.
     */
    private boolean sInitNovelSdk = false;
    /**
     * Null means not yet checked; isSupportDpSdk fills it on first use, so the class lookup runs
     * once per instance.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;

    /**
     * Moves None to Initializing to Success or Failure. initDpSdk refuses to start while this is
     * Initializing or Success, so only None or Failure allow a new attempt.
     */
    private InitState mDpInitState = InitState.None;

    /**
     * Stays null until the DPSdk start callback first fires, then holds the latest start result,
     * which lets callers tell "not known yet" apart from false.
     */
    private Boolean mStartDPSdkResult = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DPHolder() {
    }

    /**
     * Scans channels in order and stops once both a content channel and a novel channel are found.
     * TTAppId holds the content channel's id and novelTTAppId the novel channel's id. Null or
     * empty channel data gives both flags false.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResponse) {

        // Both flags start false and both ids null; a flag is set only together with a non-empty
        // id.
        CheckTTChannel ret = new CheckTTChannel();

        List<ChannelBean> dataResp = channelResponse.getDataResp();
        if (!CommonUtils.isEmpty(dataResp)) {
            for (int i = 0; i < dataResp.size(); i++) {
                ChannelBean channelBean = dataResp.get(i);
                // The first small video, news content or drama channel with a non-empty app id
                // wins, and the hasDpChannel guard ignores later ones. Within one channel, its own
                // SDK app id is checked before its entry content.
                if (!ret.hasDpChannel && (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel() || channelBean.isTTDramaChannel())) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        ret.hasDpChannel = true;
                        ret.TTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }

                // Fallback when no content id has been found yet: an entry content whose cp is
                // chuanshanjia and whose app id is non-empty supplies the content id.
                if (!ret.hasDpChannel) {
                    ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                    if (entryContent != null && "chuanshanjia".equals(entryContent.getCp())) {
                        //新闻二级入口是配置的穿山甲，需要初始化穿山甲
                        if (!TextUtils.isEmpty(entryContent.getAppId())) {
                            ret.hasDpChannel = true;
                            ret.TTAppId = entryContent.getAppId();
                        }
                    }
                }

                // The novel check is independent of the content checks, so one channel can fill
                // both results.
                if (!ret.hasNovelChannel && channelBean.isTTNovelChannel()) {
                    if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                        ret.hasNovelChannel = true;
                        ret.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                    }
                }

                // Example: channels [news with id A, novel with id B, drama with id C] stop at
                // index 1, giving TTAppId A and novelTTAppId B; C is never read.
                if (ret.hasDpChannel && ret.hasNovelChannel) {
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Fetched from DPSdk.factory() on every call rather than cached, so each delegate below
     * resolves the factory at call time.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    /**
     * Lazy double-checked locking: the outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from creating two instances.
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
     * The two checks are independent. If the ad SDK failed and an app id was recorded, the whole
     * chain restarts through initDpSdk, whose guard still skips when mDpInitState is Initializing
     * or Success. If the ad SDK succeeded but DPSdk has not started, only the DPSdk stage is
     * rerun.
     */
    public void retryInitSDK() {
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);
        // 穿山甲 失败了，重试一下
        if (initState == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(mTTAppId)) {
            initDpSdk(mTTAppId);
        }
        // 穿山甲初始化成功，但是内容SDK 没启动成功，重试一下
        if (initState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    /**
     * On first call, looks the DPSdk class up by name through CommonUtils.findClass and caches the
     * Boolean; later calls return the cached value.
     */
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
     * Null until a DPSdk start attempt completes.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    public void notifyUserInfo() {
    }

    /**
     * Both support checks are computed before the channel scan; when neither SDK is present, the
     * method returns without scanning.
     */
    public void initWhenChannelChanged(InfoStreamChannelResponse channelResponse) {
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }
        // 判断有没有内容SDK和小说的频道
        final CheckTTChannel checkResult = checkTTChannel(channelResponse);

        // The content SDK is handled before the novel SDK. initDpSdk only begins an asynchronous
        // chain, while initNovelSdk finishes inline.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 初始化穿山甲的内容SDK
                if (checkResult.hasDpChannel && isSupportDpSdk) {
                    initDpSdk(checkResult.TTAppId);
                }
                if (checkResult.hasNovelChannel && isSupportNovelSdk) {
                    initNovelSdk(checkResult.novelTTAppId);
                }
            }
        };

        // The init methods are marked @MainThread, so a call from another thread is posted to the
        // UI thread; on the main thread it runs synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * <p> 初始化内容SDK
     */
    @MainThread
    private void initDpSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        // An empty id, a finished init or one in progress returns early. A different app id
        // arriving while Initializing is therefore dropped.
        if (TextUtils.isEmpty(TTAppId) || mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            return;
        }

        // Recorded before the asynchronous call, so retryInitSDK can reuse it even if this attempt
        // fails.
        mTTAppId = TTAppId;
        // Set before the ad SDK call, so reentrant calls during the retry loop stop at the guard
        // above.
        mDpInitState = InitState.Initializing;
        // A retryCount of 5 allows up to six ad SDK init attempts before the callback receives
        // false.
        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {

            @Override
            protected void call(@NonNull Boolean isInitSuccess) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + isInitSuccess);
                // On success the state stays Initializing; only the DPSdk start callback in
                // initDpSdkInternal sets Success or Failure.
                if (isInitSuccess) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    // Failure reopens the guard, so a later channel change or retryInitSDK can try
                    // again.
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    /**
     * Recursive, with no delay between attempts; the callback runs once, at the end. Example with
     * retryCount 5: attempts carry 5, 4, 3, 2, 1 and 0, and a failure at 0 calls back with false.
     */
    private void initTTAdSdk(String appId, final int retryCount, final FnRunnable<Boolean> callback) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, prireRaConfig.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean isInitSuccess, int errorCode) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, isInitSuccess);
                if (isInitSuccess || errorCode == TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                    // 没找到聚合配置时也算初始化成功
                    callback.setArg(true).run();
                } else {
                    // 初始化失败，重新初始化
                    if (retryCount > 0) {
                        initTTAdSdk(appId, retryCount - 1, callback);
                    } else {
                        callback.setArg(false).run();
                    }
                }
            }
        });
    }

    /**
     * Runs once per instance. It starts the TT ad SDK, builds a NovelConfig from PrireRaConfig and
     * attaches the novel SDK, then sets the flag; if attach throws, the flag stays false.
     */
    @MainThread
    private void initNovelSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        if (sInitNovelSdk) {
            return;
        }

        // Config supplies the app name, channel, settings json name and font size. A font size of
        // 1 maps to normalFontSize "n" and any other value to "l".
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + prireRaConfig);
        // No listener is passed, so this method neither waits for nor sees the ad SDK result
        // before attaching the novel SDK.
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, prireRaConfig.getAppName_EN(), null);
        /*-----------------穿山甲小说相关初始化 begin  ------------------*/
        NovelConfig novelConfig = new NovelConfig.Builder()
                .appName(prireRaConfig.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(prireRaConfig.getSmartLibsChannel())//渠道
                .initInnerApplog(true) //true:由SDK自动初始化内部applog
                .initInnerOpenAdSdk(true)
                .siteId(TTAppId) //穿山甲应用id
                .jsonFileName(prireRaConfig.getTTDpSdkSettingJson())//SDK高级配置文件名
                .normalFontSize(prireRaConfig.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(prireRaConfig.getFontSize()))
                .build();
        //初始化穿山甲小说
        NovelSDK.INSTANCE.attach(new PangolinDocker(novelConfig), PrireRaStream.getAppCtx());
        /*-----------------穿山甲小说相关初始化 end  ------------------*/
        sInitNovelSdk = true;
    }

    /**
     * Reached from initDpSdk's success callback and from retryInitSDK, and skipped once DPSdk
     * reports a successful start or the state is Success. DPSdk.init with the settings json name
     * must run before DPSdk.start.
     */
    private void initDpSdkInternal(Context app) {
        final boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (isStartSuccess || mDpInitState == InitState.Success) {
            return;
        }

        DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder()
                .debug(false)
                .build();

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);

        DPSdk.init(app, prireRaConfig.getTTDpSdkSettingJson(), dpSdkConfig);

        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isInitSuccess, String msg) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isInitSuccess, msg);
                // Once Success is recorded, a later failing completion cannot downgrade it.
                if (mDpInitState != InitState.Success) {
                    if (isInitSuccess) {
                        mDpInitState = InitState.Success;
                    } else {
                        mDpInitState = InitState.Failure;
                    }
                }
                // The result and the DPStartEvent are published on every completion, whatever the
                // earlier state, so Bus subscribers can see more than one event.
                mStartDPSdkResult = isInitSuccess;
                Bus.getInstance().sendEvent(new DPStartEvent(isInitSuccess));
            }
        });
    }

    @Keep
    public enum InitState {
        Success, Failure, Initializing, None
    }

    /**
     * This method and every method below it up to uploadLog pass params and callback unchanged to
     * the factory; none checks mDpInitState or whether DPSdk has started.
     */
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    public IDPWidget buildGridWidget(DPWidgetGridParams params) {
        return getFactory().createGrid(params);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return getFactory().createDraw(params);
    }

    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams params) {
        return getFactory().createDoubleFeed(params);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long articleId, String groupId) {
        getFactory().enterNewsDetail(params, articleId, groupId);
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(params, callback);
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(params, callback);
    }

    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(params, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    /**
     * Maps to the factory's pushNews, which takes no callback.
     */
    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }

    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void uploadLog(String tag, String msg, JSONObject jsonObject) {
        getFactory().uploadLog(tag, msg, jsonObject);
    }

    /**
     * Sizes 1 to 5 pass through unchanged, and any other value, including 0 or a negative one,
     * gives 2. Example: a font size of 7 gives reader type 2 and normalFontSize "l".
     */
    private static int getReaderFontType(int readerFontSize) {
        switch (readerFontSize) {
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
     * Result of checkTTChannel; TTAppId is the content channel's app id, novelTTAppId the novel
     * channel's.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }
}
