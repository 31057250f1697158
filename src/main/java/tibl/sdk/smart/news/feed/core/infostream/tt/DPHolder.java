/*
 * Starts the content SDK (DPSdk) and the novel SDK once channel data arrives, and hands out DPSdk
 * widgets and loaders through the DPSdk factory. initWhenChannelChanged checks which SDK classes
 * are present, scans the channels for app ids, and then runs initialisation on the main thread.
 * Content start-up has two stages: initTTAdSdk brings up the ad SDK through JJAdManager with
 * retries, and only on success does initDpSdkInternal init and start DPSdk, which then posts a
 * DPStartEvent on the Bus. The singleton keeps mDpInitState and TTAppId between calls, so
 * retryInitSDK can resume whichever stage did not finish.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaConfig;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.thread.UiThreadUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.ui.bus.Bus;
import tibl.e.e.e.e.a.infostream.ui.bus.event.DPStartEvent;

/**
 * 头条内容SDK与小说SDK的初始化及组件创建
 */
public final class DPHolder {

    public static final String TAG = "DPHolder";

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * non-null reference to a half-built object.
     */
    private static volatile DPHolder sInstance;

    /**
     * Despite the s prefix this is an instance field. It becomes true only after NovelSDK.attach
     * returns and nothing resets it, so the novel SDK is attached at most once for the life of the
     * singleton.
     */
    private boolean sInitNovelSdk = false;

    /**
     * Holds the app id of the last initDpSdk attempt, which retryInitSDK reuses. It stays null
     * until a non-empty id reaches initDpSdk.
     */
    private String TTAppId;
    /**
     * null means the class has not been looked up yet. The first isSupport call caches the lookup
     * result here.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;
    /**
     * Moves from None to Initializing in initDpSdk, then to Success or Failure. Failure and None
     * both let initDpSdk try again, and Success is never downgraded.
     */
    private InitState mDpInitState = InitState.None;
    /**
     * Stays null until DPSdk's start listener fires and then holds its success flag, so callers
     * can tell "not started yet" from "failed".
     */
    private Boolean mStartDPSdkResult = null;

    public static DPHolder getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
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
     * Holds the result of one channel scan. Each id is set only together with its flag, so an id
     * is null whenever its flag is false.
     */
    private static class CheckTTChannel {
        boolean hasDpChannel = false;
        boolean hasNovelChannel = false;
        String TTAppId;
        String novelTTAppId;
    }

    /**
     * Scans the channels once and stops as soon as both a content channel and a novel channel have
     * been found. TTAppId holds the content channel's id and novelTTAppId the novel channel's id.
     * Empty channel data yields a result with both flags false.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse mResult) {
        CheckTTChannel checkTTChannel = new CheckTTChannel();
        List<ChannelBean> channels = mResult.getDataResp();
        if (CommonUtils.isEmpty(channels)) {
            return checkTTChannel;
        }
        // A channel whose type matches but whose app id is empty sets no flag, so the scan goes on
        // to later channels. Example: channel 0 is a drama channel with an empty id and channel 1
        // has entry content with cp "chuanshanjia" and id X; hasDpChannel then becomes true with
        // TTAppId X.
        for (int j = 0; j < channels.size(); j++) {
            ChannelBean channelBean = channels.get(j);
            boolean isHasTTDPChannel = channelBean.isTTSmallVideoChannel()
                    || channelBean.isTTNewsContentChannel()
                    || channelBean.isTTDramaChannel();
            //是否具有头条内容通道
            if (!checkTTChannel.hasDpChannel && isHasTTDPChannel) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    checkTTChannel.hasDpChannel = true;
                    checkTTChannel.TTAppId = channelBean.getSDKBean().getTTAppId();
                }
            }
            //入口内容是否由穿山甲提供
            if (!checkTTChannel.hasDpChannel) {
                ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                if (entryContent != null){
                    if ("chuanshanjia".equals(entryContent.getCp()) &&
                            !TextUtils.isEmpty(entryContent.getAppId())) {
                        checkTTChannel.hasDpChannel = true;
                        checkTTChannel.TTAppId = entryContent.getAppId();
                    }
                }
            }
            //是否具有小说通道
            if (!checkTTChannel.hasNovelChannel && channelBean.isTTNovelChannel()) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    checkTTChannel.hasNovelChannel = true;
                    checkTTChannel.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                }
            }
            if (checkTTChannel.hasDpChannel && checkTTChannel.hasNovelChannel) {
                break;
            }
        }
        return checkTTChannel;
    }

    /**
     * Every build and load method below goes straight through this factory without looking at
     * mDpInitState. Readiness is left to callers, who can wait for DPStartEvent or read
     * getStartDPSdkResult.
     */
    private IDPWidgetFactory getFactory() {
        return DPSdk.factory();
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

    public void enterNewsDetail(DPWidgetNewsParams params, long itemId, String url) {
        getFactory().enterNewsDetail(params, itemId, url);
    }

    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }

    /**
     * 在频道设置完成之后，对头条SDK进行初始化
     */
    public void initWhenChannelChanged(InfoStreamChannelResponse mResult) {
        // Both class checks run first. When neither class is present, the method returns before it
        // reads mResult at all.
        boolean isSupportDpSdk = isSupportDpSdk();
        boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk
                + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }
        // 检查频道中是否有头条内容通道和小说通道，在主线程中初始化对应SDK
        final CheckTTChannel checkResult = checkTTChannel(mResult);
        Runnable r = new Runnable() {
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
        // Off the main thread the work is posted and this method returns at once. On the main
        // thread it runs inline, so both SDKs have begun starting before the method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(r);
        } else {
            r.run();
        }
    }

    @MainThread
    private void initDpSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", TTAppId, mDpInitState);
        // Empty ids are ignored, and Success or Initializing returns early. A state of Failure or
        // None lets a new attempt start, which retryInitSDK relies on.
        if (TextUtils.isEmpty(TTAppId) || mDpInitState == InitState.Success || mDpInitState == InitState.Initializing) {
            //头条SDK已经初始化成功 或 正在初始化时，直接返回
            return;
        }
        this.TTAppId = TTAppId;
        // Set before the asynchronous ad-SDK call, so a second call made while waiting returns at
        // the guard above instead of starting a parallel chain.
        mDpInitState = InitState.Initializing;
        // A retry count of 5 means up to six ad-SDK attempts in total before the callback receives
        // false.
        initTTAdSdk(TTAppId, 5, new FnRunnable<Boolean>() {
            @Override
            protected void call(@NonNull Boolean success) {
                DebugLogUtil.d(TAG, "initDpSdk <END> : 初始化成功:" + success);
                if (success) {
                    initDpSdkInternal(PrireRaStream.getAppCtx());
                } else {
                    // On failure DPSdk is left untouched, and retryInitSDK can later restart from
                    // initDpSdk with the stored TTAppId.
                    mDpInitState = InitState.Failure;
                }
            }
        });
    }

    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        // Returns early when DPSdk already reports a start or the state is already Success, so
        // repeated calls from retryInitSDK do not init DPSdk twice.
        if (isStartSuccess || mDpInitState == InitState.Success) {
            return;
        }
        //DPSdk初始化
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(false)
                .build();
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "cfg:" + cfg);
        // The settings JSON name comes from PrireRaConfig, and initNovelSdk passes the same name
        // to the novel SDK as jsonFileName.
        DPSdk.init(context, cfg.getTTDpSdkSettingJson(), config);
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String msg) {
                DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", success, msg);
                // The state only moves up, so a late failure report cannot overwrite an earlier
                // Success.
                if (mDpInitState != InitState.Success) {
                    mDpInitState = success ? InitState.Success : InitState.Failure;
                }
                mStartDPSdkResult = success;
                // Every start completion, success or not, is broadcast on the Bus, so listeners
                // hear about failures too.
                Bus.getInstance().sendEvent(new DPStartEvent(success));
            }
        });
    }

    /**
     * 头条小说SDK初始化
     */
    @MainThread
    private void initNovelSdk(String TTAppId) {
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        // The flag is set only after attach returns, so if attach throws it stays false and a
        // later channel change tries again.
        if (sInitNovelSdk) {
            return;
        }
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        DebugLogUtil.d(TAG, "initNovelSdk : TTAppId:" + TTAppId);
        DebugLogUtil.d(TAG, "initNovelSdk : prireRaConfig:" + cfg);
        // Starts the ad SDK with a null listener, so novel setup goes ahead without waiting for
        // its result or retrying.
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, cfg.getAppName_EN(), null);
        NovelConfig config = new NovelConfig.Builder()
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
        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());
        sInitNovelSdk = true;
    }

    /**
     * On failure this method calls itself with retryCount minus one: 5, 4, 3, 2, 1, 0, and a
     * failure at 0 hands false to cb. The failure code CODE_MEDIATION_MODEL_NOT_FOUND is not
     * retried and is reported to cb as true, the same as a success.
     */
    private void initTTAdSdk(String TTAppId, final int retryCount, final FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig cfg = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, cfg.getAppName_EN(), new TTAdManagerHolder.TTInitSDkListener() {
            @Override
            public void initComplete(boolean success, int failCode) {
                DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, success);
                if (!success && failCode != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                    int newRetryCount = retryCount;
                    if (retryCount > 0) {
                        // --newRetryCount decrements the local copy before the call, so the
                        // recursive call receives retryCount - 1 while the captured retryCount
                        // stays unchanged.
                        initTTAdSdk(TTAppId, --newRetryCount, cb);
                    } else {
                        cb.setArg(false).run();
                    }
                } else {
                    cb.setArg(true).run();
                }
            }
        });
    }

    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None
    }

    /**
     * The class lookup runs once. Later calls return the cached answer, so the check stays cheap
     * on every channel change.
     */
    public boolean isSupportDpSdk() {
        if (null == mSupportDpSdk) {
            mSupportDpSdk = CommonUtils.findClass("com.bytedance.sdk.dp.DPSdk");
        }
        return mSupportDpSdk;
    }

    public boolean isSupportNovelSdk() {
        if (null == mSupportNovelSdk) {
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
     * 通过头条SDK上报自定义日志
     *
     * @param key     事件关键字
     * @param content 自定义内容
     * @param extra   自定义扩展字段
     */
    public void uploadLog(String key, String content, JSONObject extra) {
        getFactory().uploadLog(key, content, extra);
    }

    /**
     * Resumes whichever stage did not finish. If the ad SDK is in Failure and an id is known, the
     * full chain restarts through initDpSdk, whose guard ignores the call while an attempt is
     * Initializing. If the ad SDK is in Success but DPSdk has not started, only the DPSdk step
     * runs. The two states exclude each other, so at most one branch runs, and any other state
     * does nothing.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        TTAdManagerHolder.InitState state = TTAdManagerHolder.getInstance().getInitState();
        DebugLogUtil.d(TAG, "retryInitSDK initState:" + state + ", mTTAppId:" + TTAppId + ", isStartSuccess:" + isStartSuccess);
        if (state == TTAdManagerHolder.InitState.Failure && !TextUtils.isEmpty(TTAppId)) {
            initDpSdk(TTAppId);
        }
        if (state == TTAdManagerHolder.InitState.Success && !isStartSuccess) {
            initDpSdkInternal(PrireRaStream.getAppCtx());
        }
    }

    //将配置中的字号转换为小说阅读器字号，1、3、4、5原样返回，其他返回2
    private static int getReaderFontType(int fontSize) {
        // Example: 3 gives 3, while 2, 0 or 6 all give 2 through default.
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
}
