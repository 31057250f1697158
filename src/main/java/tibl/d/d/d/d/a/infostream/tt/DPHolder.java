/*
 * Starts and exposes two optional content SDKs from one process-wide instance: DPSdk and NovelSDK,
 * each only if its class is present at runtime. initWhenChannelChanged scans a channel response
 * for the first usable app id of each kind. It then runs initDpSdk on the main thread, which
 * brings up the ad SDK through JJAdManager with retries before DPSdk.init and start, and
 * initNovelSdk, which attaches NovelSDK once. mDpInitState tracks DP startup, and mTTAppId keeps
 * the accepted id so retryInitSDK can redo the whole chain or only the start step. The other
 * public methods forward to DPSdk.factory().
 */
package tibl.d.d.d.d.a.infostream.tt;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaConfig;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.thread.UiThreadUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.a.infostream.ui.bus.Bus;
import tibl.d.d.d.d.a.infostream.ui.bus.event.DPStartEvent;

public final class DPHolder {

    public static final String TAG = "DPHolder";
    /**
     * This field is volatile so that the double-checked lock in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile DPHolder sInstance = null;
    /**
     * Set to true only after NovelSDK.attach returns; once it is true, initNovelSdk returns at
     * once, so the novel SDK is attached at most once per instance.
     */
    private boolean sInitNovelSdk = false;
    /**
     * Null means the class has not been probed yet; the first isSupportDpSdk call stores the
     * lookup result and later calls reuse it.
     */
    private Boolean mSupportDpSdk = null;
    /**
     * Same lazy cache as mSupportDpSdk, for the NovelSDK class.
     */
    private Boolean mSupportNovelSdk = null;
    /**
     * Goes from None to Initializing in initDpSdk, then to Failure if the ad SDK chain gives up,
     * or to Success or Failure from the DPSdk start callback; that callback never replaces Success
     * with Failure, and nothing sets None again.
     */
    private InitState mDpInitState = InitState.None;
    /**
     * The last app id accepted by initDpSdk; retryInitSDK reuses it to rerun the whole DP chain.
     */
    private String mTTAppId;
    /**
     * Null until the first DPSdk start callback, then the isSuccess value of the latest callback,
     * unlike mDpInitState, which keeps Success.
     */
    private Boolean mStartDPSdkResult = null;

    private DPHolder() {
    }

    /**
     * Double-checked locking: the unlocked check skips synchronisation once the instance exists,
     * and the second check inside the lock stops two racing threads from both constructing one.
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

    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    public void initWhenChannelChanged(final InfoStreamChannelResponse response) {
        boolean isSupportDpSdk = isSupportDpSdk();
        boolean isSupportNovelSdk = isSupportNovelSdk();

        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk + ", isSupportNovelSdk:" + isSupportNovelSdk);
        // With neither SDK class present there is nothing to start, so the channel list is not
        // even scanned.
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }

        final CheckTTChannel checkResult = checkTTChannel(response);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each SDK starts only when a matching channel with an app id was found and its
                // class exists; for example, a novel channel without the NovelSDK class leads to
                // no novel init.
                if (checkResult.hasDpChannel && isSupportDpSdk) {
                    initDpSdk(checkResult.TTAppId);
                }
                if (checkResult.hasNovelChannel && isSupportNovelSdk) {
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
     * Walks the channels in order and keeps the first usable app id of each kind. A kind counts as
     * found only with a non-empty id, so a matching channel with an empty id is skipped and the
     * search goes on. If CommonUtils.isEmpty reports the list empty, both flags stay false and
     * both ids stay null.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse response) {
        CheckTTChannel cc = new CheckTTChannel();
        List<ChannelBean> dataResp = response.getDataResp();
        if (CommonUtils.isEmpty(dataResp)) {
            return cc;
        }

        final int size = dataResp.size();
        for (int i = 0; i < size; i++) {
            ChannelBean channelBean = dataResp.get(i);
            // First DP source: a small-video, news-content or drama channel whose SDK bean carries
            // an app id.
            if (!cc.hasDpChannel &&
                    (channelBean.isTTSmallVideoChannel() || channelBean.isTTNewsContentChannel() || channelBean.isTTDramaChannel())) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    cc.hasDpChannel = true;
                    cc.TTAppId = channelBean.getSDKBean().getTTAppId();
                }
            }

            // Second DP source, tried only while none has been found: an entry content with cp
            // exactly "chuanshanjia" and a non-empty app id. For example, channels [drama with
            // empty id, entry cp chuanshanjia with id A] yield TTAppId A from the second channel.
            if (!cc.hasDpChannel) {
                ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                if (entryContent != null && "chuanshanjia".equals(entryContent.getCp())) {
                    if (!TextUtils.isEmpty(entryContent.getAppId())) {
                        cc.hasDpChannel = true;
                        cc.TTAppId = entryContent.getAppId();
                    }
                }
            }

            if (!cc.hasNovelChannel && channelBean.isTTNovelChannel()) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    cc.hasNovelChannel = true;
                    cc.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                }
            }
            // Stop as soon as both ids are known; later channels could not change a found id
            // anyway, because each branch checks its flag first.
            if (cc.hasDpChannel && cc.hasNovelChannel) {
                break;
            }
        }
        return cc;
    }

    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }


    /**
     * 需要在UI线程调用该方法
     */
    @MainThread
    private void initDpSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        if (TextUtils.isEmpty(TTAppId)) {
            return;
        }

        // Success and Initializing make repeat calls no-ops, so several channel changes during
        // startup trigger only one init chain; Failure and None let it run again.
        if (mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            return;
        }

        // The id is stored before the asynchronous chain, so retryInitSDK can reuse it even if
        // this attempt fails.
        mTTAppId = TTAppId;
        mDpInitState = InitState.Initializing;

        // A retry budget of 5 means up to six ad SDK attempts (retryCount 5, 4, 3, 2, 1, 0) before
        // the callback reports false.
        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean success) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + success);
                // On success the state stays Initializing here; only the DPSdk start callback in
                // initDpSdkInternal moves it on.
                if (success) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    /**
     * Retries by recursion: each failed attempt calls this method again from the listener with
     * retryCount minus one, and the callback runs once, when the chain ends. A failure with code
     * TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND ends the chain as success, without
     * retrying.
     */
    private void initTTAdSdk(final String TTAppId, final int retryCount, final FnRunnable<Boolean> callback) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        final PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, prireRaConfig.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean success, int code) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                if (!success && code != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                    /*初始化失败，重试，次数用完后放弃*/
                    if (retryCount > 0) {
                        initTTAdSdk(TTAppId, retryCount - 1, callback);
                    } else {
                        callback.setArg(false).run();
                    }
                } else {
                    /*成功，或未找到聚合模型，均按成功处理*/
                    callback.setArg(true).run();
                }
            }
        });
    }

    /**
     * Does nothing if DPSdk already reports a successful start or the state is already Success, so
     * calls from retryInitSDK after a successful start have no effect.
     */
    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (!isStartSuccess) {
            if (mDpInitState != InitState.Success) {
                DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder()
                        .debug(false)
                        .build();
                final PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
                DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);
                // init comes before start, and the settings file name comes from
                // PrireRaConfig.getTTDpSdkSettingJson.
                DPSdk.init(context, prireRaConfig.getTTDpSdkSettingJson(), dpSdkConfig);
                DPSdk.start(new DPSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean isSuccess, String msg) {
                        DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, msg);
                        // Success is sticky: a failed callback after an earlier success leaves
                        // mDpInitState at Success, while mStartDPSdkResult below still records the
                        // failure.
                        InitState mmdpInitState = mDpInitState;
                        if (mmdpInitState != InitState.Success) {
                            mmdpInitState = isSuccess ? InitState.Success : InitState.Failure;
                        }
                        mDpInitState = mmdpInitState;
                        mStartDPSdkResult = isSuccess;

                        // The start result arrives asynchronously, so listeners learn the outcome
                        // through a DPStartEvent sent on Bus.
                        Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
                    }
                });
            }
        }
    }

    /**
     * 需要在UI线程调用该方法
     */
    @MainThread
    private void initNovelSdk(String TTAppId) {
        // Unlike initDpSdk there is no retry here: the ad SDK is started with a null listener, and
        // NovelSDK is attached right after without waiting for that result.
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        if (sInitNovelSdk) {
            /*已经初始化过了*/
            return;
        }

        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + prireRaConfig);
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, prireRaConfig.getAppName_EN(), null);
        // A font size of 1 maps the body text to n and every other value to l, while
        // readerFontSize passes values 1 to 5 through via getReaderFontType.
        NovelConfig config = new NovelConfig.Builder()
                .appName(prireRaConfig.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(prireRaConfig.getSmartLibsChannel())
                .initInnerApplog(true)
                .initInnerOpenAdSdk(true)
                .siteId(TTAppId)
                .jsonFileName(prireRaConfig.getTTDpSdkSettingJson())
                .normalFontSize(prireRaConfig.getFontSize() == 1 ? "n" : "l")// 阅读正文字体大小，支持传n，代表normal,正常大小，l，代表large，大。
                .readerFontSize(getReaderFontType(prireRaConfig.getFontSize()))
                .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());
        // The flag is set only after attach, so if attach throws, a later call tries again.
        sInitNovelSdk = true;
    }

    public void notifyUserInfo() {
    }

    /**
     * Reads both SDK states and runs at most one branch, since the ad SDK state cannot be both
     * Failure and Success. Failure with a stored app id reruns the full chain from initDpSdk,
     * while Success with DP not started reruns only initDpSdkInternal.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        boolean isInitSuccess = TTAdManagerHolder.InitState.Success == initState;
        boolean retry = initState == TTAdManagerHolder.InitState.Failure;
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);

        // mTTAppId is non-empty only once mDpInitState has left None, and initDpSdk returns early
        // on Initializing or Success, so this branch restarts only after a recorded Failure.
        if (retry && !TextUtils.isEmpty(mTTAppId)) {
            /*重试初始化*/
            initDpSdk(mTTAppId);
        }

        if (isInitSuccess && !isStartSuccess) {
            /*重试初始化*/
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    /**
     * Every factory wrapper from here on fetches DPSdk.factory() on each call and does not consult
     * mDpInitState or DPSdk.isStartSuccess; getStartDPSdkResult exposes the start outcome for
     * callers.
     */
    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsOneTab(params);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return getFactory().createDraw(params);
    }

    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams params) {
        return getFactory().createNewsTabs(params);
    }

    public IDPWidget buildGridWidget(DPWidgetGridParams params) {
        return getFactory().createGrid(params);
    }

    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams params) {
        return getFactory().createDoubleFeed(params);
    }

    public void loadInnerPush(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(params, callback);
    }

    public void loadPush(DPWidgetNewsParams params) {
        getFactory().pushNews(params);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(params, callback);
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

    public void loadCustomVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(params, callback);
    }

    public void loadBubble(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(params, callback);
    }

    public void loadTextChain(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(params, callback);
    }

    public void loadBanner(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(params, callback);
    }

    public void uploadLog(String s, String s1, JSONObject jsonObject) {
        getFactory().uploadLog(s, s1, jsonObject);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String url) {
        getFactory().enterNewsDetail(params, groupId, url);
    }

    /**
     * Values 1 to 5 are returned unchanged; any other value, such as 0 or 7, hits default, which
     * falls through into case 2 and returns 2.
     */
    private static int getReaderFontType(int fontSize) {
        switch (fontSize) {
            case 1:
                return 1;
            default:
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
    }

    @Keep
    public enum InitState {
        Success, Failure, Initializing, None
    }

    /**
     * Result of checkTTChannel; each id is set only together with its flag, so a false flag means
     * the matching id is null.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }
}
