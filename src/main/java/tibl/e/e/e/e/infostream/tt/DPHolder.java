/*
 * Starts, once per process, the content SDK and the novel SDK behind certain feed channels, and
 * hands out widgets from the content SDK factory. A channel response enters through
 * initWhenChannelChanged, which checks by class lookup whether each SDK is present, scans the
 * channels for an app id for each, and runs the init calls on the main thread. Content startup is
 * a chain: initDpSdk marks the state Initializing, initTTAdSdk starts the ad SDK with retries, and
 * initDpSdkInternal starts the content SDK, stores the result and posts a DPStartEvent on the Bus.
 * retryInitSDK re-enters that chain at the failed step, using the shared state fields.
 */
package tibl.e.e.e.e.infostream.tt;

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

import tibl.e.e.e.e.infostream.PrireRaConfig;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.thread.UiThreadUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.ui.bus.Bus;
import tibl.e.e.e.e.infostream.ui.bus.event.DPStartEvent;

public final class DPHolder {
    public static final String TAG = "DPHolder";

    /**
     * Volatile, so the double-checked locking in getInstance never gives another thread a
     * half-built instance.
     */
    private static volatile DPHolder sInstance;

    /**
     * Set only after attach returns and checked first in initNovelSdk, so the novel setup runs at
     * most once per instance.
     */
    private boolean sInitNovelSdk = false;
    /**
     * Null means not yet checked; the first class lookup result is cached for the life of the
     * instance, here and in the next field.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;
    /**
     * Moves from None to Initializing in initDpSdk, then to Failure if the ad SDK fails, or to
     * Success or Failure when the content start reports back; once it is Success, no later
     * callback changes it.
     */
    private InitState mDpInitState = InitState.None;    // 初始化状态
    /**
     * Last app id accepted by initDpSdk; retryInitSDK reuses it to restart the chain after an ad
     * SDK failure.
     */
    private String mTTAppId;
    /**
     * Null until the first start callback arrives; each later callback overwrites it.
     */
    private Boolean mStartDPSdkResult = null;           // true:SDK启动成功; false:SDK启动失败

    /**
     * Result of one channel scan: whether a content or a novel channel with an app id was found,
     * and which id.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    /**
     * The unsynchronized null check keeps later calls free of the lock, and the second check
     * inside the lock stops two threads from both creating an instance.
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

    }

    /**
     * Decides what to redo from the ad SDK's own state and the content SDK's start flag, not from
     * mDpInitState.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);
        // The ad SDK failed, so the whole chain reruns with the saved id; it is skipped when no id
        // was ever accepted, and initDpSdk ignores it while its state is Initializing or Success.
        if (initState == TTAdManagerHolder.InitState.Failure) {
            if (!TextUtils.isEmpty(mTTAppId)) {
                initDpSdk(mTTAppId);
            }
        }
        // The ad SDK is up but the content SDK has not started, so only the content step is
        // repeated.
        if (initState == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    public void notifyUserInfo() {
    }

    /**
     * Null means there is no start result yet, while true or false is the last reported outcome,
     * so callers must handle all three.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    public void initWhenChannelChanged(final InfoStreamChannelResponse result) {
        // Both lookups run before the scan, so when neither SDK class is present the channel list
        // is never read.
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if(!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }
        // The scan runs on the calling thread; only the init calls inside the runnable are moved
        // to the main thread.
        final CheckTTChannel checkResult = checkTTChannel(result);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // An SDK starts only when its class is present and the scan found an app id for
                // it; the two checks are independent, so either SDK may start without the other.
                if (checkResult.hasDpChannel && isSupportDpSdk) {
                    initDpSdk(checkResult.TTAppId);
                }
                if (checkResult.hasNovelChannel && isSupportNovelSdk) {
                    initNovelSdk(checkResult.novelTTAppId);
                }
            }
        };
        // On any thread other than the main one the work is posted to the UI thread and this
        // method returns before init begins; on the main thread it runs before returning.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(runnable);
        } else {
            runnable.run();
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
     * Scans channels for the first usable app id for each SDK and stops early once both are found.
     * An empty list returns both flags false with a null app id. TTAppId holds the content app id
     * and novelTTAppId the novel one.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse result) {
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> list = result.getDataResp();
        if (CommonUtils.isEmpty(list)) {
            return checkTTChannel;
        }
        for (int i = 0; i < list.size(); i++) {
            ChannelBean channel = list.get(i);
            // The first matching channel wins: once an id is found, later channels are not checked
            // for it.
            if (!checkTTChannel.hasDpChannel) {
                // Small video, news content and drama channels all count for the content SDK, but
                // only when their app id is not empty.
                if (channel.isTTSmallVideoChannel() || channel.isTTNewsContentChannel() || channel.isTTDramaChannel()) {
                    if (!TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = channel.getSDKBean().getTTAppId();
                    }
                }
            }
            // Fallback when the channel itself gave no id: an entry content whose cp equals this
            // literal supplies the id instead. Example: for channels A (small video, empty id), B
            // (entry with matching cp, id x) and C (novel, id y), A gives nothing, B sets TTAppId
            // to x, C sets novelTTAppId to y, and the scan returns at C.
            if (!checkTTChannel.hasDpChannel) {
                ChannelBean.EntryContent entryContent = channel.getEntryContent();
                if (entryContent != null) {
                    if ("chuanshanjia".equals(entryContent.getCp())) {
                        if (!TextUtils.isEmpty(entryContent.getAppId())) {
                            checkTTChannel.hasDpChannel = true;
                            checkTTChannel.TTAppId = entryContent.getAppId();
                        }
                    }
                }
            }
            if (!checkTTChannel.hasNovelChannel) {
                if (channel.isTTNovelChannel()) {
                    if (!TextUtils.isEmpty(channel.getSDKBean().getTTAppId())) {
                        checkTTChannel.hasNovelChannel = true;
                        checkTTChannel.novelTTAppId = channel.getSDKBean().getTTAppId();
                    }
                }
            }
            // Stops as soon as both ids are known, since later channels cannot change the result.
            if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                return checkTTChannel;
            }
        }
        return checkTTChannel;
    }

    @MainThread
    private void initDpSdk(String appId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", appId, mDpInitState);
        // Accepts a call only with a non-empty id while the state is None or Failure, so a repeat
        // call during startup or after success is ignored.
        if (!TextUtils.isEmpty(appId) && mDpInitState != InitState.Success && mDpInitState != InitState.Initializing) {
            mTTAppId = appId;
            // Set before the asynchronous ad init begins, so a call that arrives before the
            // callback is stopped by the guard above.
            mDpInitState = InitState.Initializing;
            // A retryCount of 5 allows six attempts in total before the callback receives false.
            initTTAdSdk(appId, 5, new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull final Boolean isSuccess) {
                    DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + isSuccess);
                    // On success the state stays Initializing until the content SDK start callback
                    // sets it.
                    if (isSuccess) {
                        initDpSdkInternal(PrireRaStream.getAppCtx());
                    } else {
                        // Failure reopens the guard, so the next channel change or retryInitSDK
                        // can try again.
                        mDpInitState = InitState.Failure;
                    }
                }
            });
        }
    }

    @MainThread
    private void initNovelSdk(String siteId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + siteId);
        // Later calls return here, so a different siteId in a later channel response has no
        // effect.
        if (sInitNovelSdk) {
            return;
        }
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + siteId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + cfg);
        // The ad SDK is started with a null listener, so the attach below does not wait for that
        // result.
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), siteId, cfg.getAppName_EN(), null);
        NovelConfig config = new NovelConfig.Builder()
                .appName(cfg.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())          // 版本号
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())      // 版本code
                .channel(cfg.getSmartLibsChannel())
                .initInnerApplog(true)               // 初始化阅读器内部数据统计sdk
                .initInnerOpenAdSdk(true)           // 初始化阅读器内部广告sdk
                .siteId(siteId)
                .jsonFileName(cfg.getTTDpSdkSettingJson())
                .normalFontSize(cfg.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(cfg.getFontSize()))
                .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(config),  PrireRaStream.getAppCtx());
        sInitNovelSdk = true;
    }

    /**
     * Retries by recursion: each failure calls again with retryCount one lower and no delay, and
     * at zero it reports false. Starting from 5, attempts run with 5, 4, 3, 2, 1 and 0, and a
     * failure at 0 ends in false.
     */
    private void initTTAdSdk(final String appId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig config = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), appId, config.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean success, int resultCode) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                // 模型文件缺失时按成功处理
                if (!success && (resultCode != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND)) {
                    if (retryCount > 0) {
                        initTTAdSdk(appId, retryCount - 1, cb);
                    } else {
                        cb.setArg(false).run();
                    }
                    // Returns so that the success callback below does not also run after a retry
                    // or a false result.
                    return;
                }
                cb.setArg(true).run();
            }
        });
    }

    /**
     * Fetched from the SDK on every call and never stored, so each widget method below asks DPSdk
     * again.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        // Initializing is not checked here because the chain from initDpSdk arrives in that state;
        // only a reported start or a recorded Success stops it.
        if (isStartSuccess || mDpInitState == InitState.Success) {
            return;
        }

        DPSdkConfig config = new DPSdkConfig.Builder().debug(false).build();
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + cfg);
        // The content SDK is set up before start is called, using the settings file name from the
        // host config.
        DPSdk.init(context, cfg.getTTDpSdkSettingJson(), config);
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String message) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, message);
                // Success is kept once reached; a later failed start changes only the result field
                // and the event.
                if (mDpInitState != InitState.Success) {
                    mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                }
                mStartDPSdkResult = isSuccess;
                // Posts the outcome to Bus listeners on every start callback, whether it succeeded
                // or failed.
                Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
            }
        });
    }

    // 将配置的字号映射为阅读器字号，未知值按 2 处理
    private static int getReaderFontType(int prireRaCfgFontType) {
        switch (prireRaCfgFontType) {
            case 1:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            // Catches 2 and every unlisted value, so both 0 and 6 give 2.
            default:
                return 2;
        }
    }

    /**
     * Every method from here on forwards directly to the content SDK factory and checks neither
     * mDpInitState nor the start result.
     */
    public void uploadLog(String eventName, String event, JSONObject json) {
        getFactory().uploadLog(eventName, event, json);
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

    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }

    /**
     * The loaders from here on report through the given callback instead of returning a widget.
     */
    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long id, String from) {
        getFactory().enterNewsDetail(params, id, from);
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(params, callback);
    }

    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(params, callback);
    }

    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(params, callback);
    }

    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    /**
     * Keep stops a code shrinker from removing or renaming these constants, whose names appear in
     * the log output above.
     */
    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None,
    }
}
