/*
 * Lazily created singleton that reads a channel list to decide whether to start the DP content SDK
 * and the novel SDK, then initializes whichever is both present on the classpath and named by a
 * channel. initWhenChannelChanged scans channels with checkTTChannel and, on the main thread,
 * calls initDpSdk and/or initNovelSdk. initDpSdk first initializes the ad SDK through initTTAdSdk,
 * retrying up to five times. It then runs DPSdk.init and DPSdk.start in initDpSdkInternal, whose
 * listener records the outcome and posts a DPStartEvent on the Bus. mDpInitState and mTTAppId let
 * retryInitSDK restart whichever stage did not finish. The build and load methods forward directly
 * to DPSdk.factory().
 */
package tibl.sdk.smart.info.core.infostream.tt;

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

import tibl.f.f.f.f.infostream.PrireRaConfig;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.thread.UiThreadUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.ui.bus.Bus;
import tibl.f.f.f.f.infostream.ui.bus.event.DPStartEvent;

public final class DPHolder {

    public static final String TAG = "DPHolder";

    /**
     * Despite the s prefix this is an instance field. It becomes true only after NovelSDK.attach
     * returns, and nothing resets it, so initNovelSdk does its work at most once per holder.
     */
    private boolean sInitNovelSdk = false;

    /**
     * A null value means the classpath has not been probed yet. isSupportDpSdk and
     * isSupportNovelSdk fill these on first call and reuse the cached answer afterwards.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;

    /**
     * Moves from None to Initializing in initDpSdk. It becomes Failure when ad SDK init gives up
     * or DPSdk start fails, and Success only from the start listener. While it is Initializing or
     * Success, initDpSdk ignores new calls.
     */
    private InitState mDpInitState = InitState.None;
    /**
     * Stays null until the DPSdk start listener fires, then holds the last reported success flag.
     * Callers of getStartDPSdkResult must treat null as "not finished".
     */
    private Boolean mStartDPSdkResult = null;

    /**
     * Holds the app id of the last accepted initDpSdk call, so retryInitSDK can start again with
     * the same id.
     */
    private String mTTAppId;

    /**
     * Result of one channel scan. TTAppId is set only together with hasDpChannel, and novelTTAppId
     * only together with hasNovelChannel.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    private DPHolder() {
    }

    /**
     * Returns the first non-empty app id found for a DP channel, in TTAppId, and for a novel
     * channel, in novelTTAppId. Empty or null channel lists give an all-false result.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse channelResponse) {
        CheckTTChannel result = new CheckTTChannel();
        // channelResponse must not be null. A null or empty data list skips the loop and returns
        // both flags false.
        List<ChannelBean> channelBeans = channelResponse.getDataResp();
        if (!CommonUtils.isEmpty(channelBeans)) {
            for (int i = 0; i < channelBeans.size(); i++) {
                ChannelBean bean = channelBeans.get(i);
                // Because hasDpChannel guards this test, the first channel with a non-empty id
                // wins. Example: the list [small-video channel with empty id, drama channel with
                // id "X"] gives TTAppId "X".
                if (!result.hasDpChannel && (bean.isTTSmallVideoChannel()
                        || bean.isTTNewsContentChannel()
                        || bean.isTTDramaChannel())) {
                    // 频道的appId可能为空
                    if (!TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                        result.hasDpChannel = true;
                        result.TTAppId = bean.getSDKBean().getTTAppId();
                    }
                }
                // Fallback on the same bean, tried only while no DP id has been found. If the
                // first bean has no usable id but its entry content has cp "chuanshanjia" and
                // appId "A", then TTAppId becomes "A".
                if (!result.hasDpChannel) {
                    ChannelBean.EntryContent entryContent = bean.getEntryContent();
                    if (entryContent != null && "chuanshanjia".equals(entryContent.getCp())) {
                        // 内容流的聚合广告位
                        if (!TextUtils.isEmpty(entryContent.getAppId())) {
                            result.hasDpChannel = true;
                            result.TTAppId = entryContent.getAppId();
                        }
                    }
                }

                if (!result.hasNovelChannel && bean.isTTNovelChannel()) {
                    // 频道的appId可能为空
                    if (!TextUtils.isEmpty(bean.getSDKBean().getTTAppId())) {
                        result.hasNovelChannel = true;
                        result.novelTTAppId = bean.getSDKBean().getTTAppId();
                    }
                }
                // The scan stops early once both ids are found. Otherwise it reads the whole list.
                if (result.hasDpChannel && result.hasNovelChannel) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Double-checked locking. It relies on sInstance being volatile so that other threads never
     * see a partly built holder.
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
     * Fetches DPSdk.factory() again on every call rather than caching it.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    /**
     * Requests with an empty id, and requests made while the state is Success or Initializing, are
     * ignored. After Failure or None a new attempt may start. Passing 5 as the retry count allows
     * up to six ad SDK init attempts before the state falls to Failure.
     */
    @MainThread
    private void initDpSdk(final String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        if (!TextUtils.isEmpty(TTAppId)
                && mDpInitState != InitState.Success
                && mDpInitState != InitState.Initializing) {
            mTTAppId = TTAppId;
            mDpInitState = InitState.Initializing;
            initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean _result) {
                    DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + _result);
                    if (_result) {
                        initDpSdkInternal(PrireRaStream.getAppCtx());
                    } else {
                        mDpInitState = InitState.Failure;
                    }
                }
            });
        }
    }

    /**
     * Returns early if DPSdk reports it is already started or the state is Success. The state
     * stays Initializing until onStartComplete runs. The listener never downgrades a Success, but
     * it always updates mStartDPSdkResult and posts a DPStartEvent, including after a retried
     * start.
     */
    private void initDpSdkInternal(Context appCtx) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (isStartSuccess || mDpInitState == InitState.Success) {
            return;
        }
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(false)
                .build();
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + cfg);
        DPSdk.init(appCtx, cfg.getTTDpSdkSettingJson(), config);
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String errorMsg) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, errorMsg);
                if (mDpInitState != InitState.Success) {
                    mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                }
                mStartDPSdkResult = isSuccess;
                Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
            }
        });
    }

    /**
     * Initializes the ad SDK without waiting for it (null listener), then builds a NovelConfig
     * from the host config and attaches it. A font size of 1 maps to "n" and any other size maps
     * to "l"; getReaderFontType chooses the reader size.
     */
    @MainThread
    private void initNovelSdk(final String TTAppId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        if (sInitNovelSdk) {
            return;
        }
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + cfg);
        JJAdManager.getInstance().initTTAdSdk(
                PrireRaStream.getAppCtx(),
                TTAppId,
                cfg.getAppName_EN(),
                null
        );
        NovelConfig config1 = new NovelConfig.Builder()
                .appName(cfg.getAppName_EN())
                .appVersionName(PrireRaStream.getInstance().getHostVersion())
                .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())
                .channel(cfg.getSmartLibsChannel())
                .initInnerApplog(true)
                .initInnerOpenAdSdk(true)
                .siteId(TTAppId)
                .jsonFileName(cfg.getTTDpSdkSettingJson())
                .normalFontSize(cfg.getFontSize() == 1 ? "n" : "l")
                .readerFontSize(getReaderFontType(cfg.getFontSize()))
                .build();
        PangolinDocker pangolinDocker = new PangolinDocker(config1);
        NovelSDK.INSTANCE.attach(pangolinDocker, PrireRaStream.getAppCtx());
        sInitNovelSdk = true;
    }

    /**
     * Sizes 1, 3, 4 and 5 map to themselves. Any other value, including 2, 0 and 7, maps to 2
     * through the default branch.
     */
    private static int getReaderFontType(int fontType) {
        int value = 1;
        switch (fontType) {
            case 1:
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 5;
                break;
            default:
                return 2;
        }
        return value;
    }

    /**
     * Recursive retry inside the listener with no delay. Success, or the code
     * TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND, reports true. Starting at 5, attempts run
     * with counts 5, 4, 3, 2, 1 and 0, and only a failure at 0 reports false. The same runnable is
     * reused, so only one result is delivered.
     */
    private void initTTAdSdk(final String TTAppId, final int retryCount, final FnRunnable<Boolean> runnable) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(
                PrireRaStream.getAppCtx(),
                TTAppId,
                cfg.getAppName_EN(),
                new TTAdManagerHolder.TTInitSDkListener() {
                    @Override
                    public void initComplete(boolean success, int code) {
                        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                        if (success || code == TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                            runnable.setArg(true).run();
                        } else {
                            if (retryCount > 0) {
                                initTTAdSdk(TTAppId, retryCount - 1, runnable);
                            } else {
                                runnable.setArg(false).run();
                            }
                        }
                    }
                });
    }

    /**
     * This method and the ones below pass their arguments straight to the factory. None of them
     * checks mDpInitState or the start result first.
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

    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    public void initWhenChannelChanged(InfoStreamChannelResponse channelResponse) {
        final boolean isSupportDpSdk = isSupportDpSdk();
        final boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk
                + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }
        final CheckTTChannel checkResult = checkTTChannel(channelResponse);
       Runnable run = new Runnable() {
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
        // When the caller is not on the main thread, the runnable is posted and this method
        // returns before init begins. On the main thread the runnable runs synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(run);
        } else {
            run.run();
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

    /**
     * Unlike the load methods next to it, this one takes no callback and calls the factory's
     * pushNews.
     */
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

    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState initState = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + initState
                + ", mTTAppId:" + mTTAppId + ", isStartSuccess:" + isStartSuccess);
        if (initState == TTAdManagerHolder.InitState.Failure
                && !TextUtils.isEmpty(mTTAppId)) {
            initDpSdk(mTTAppId);
        }
        if (initState == TTAdManagerHolder.InitState.Success
                && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    public void uploadLog(String tag, String label, JSONObject extraObject) {
        getFactory().uploadLog(tag, label, extraObject);
    }

    /**
     * Declared volatile so the double-checked locking in getInstance is safe.
     */
    private static volatile DPHolder sInstance;

    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None
    }

}
