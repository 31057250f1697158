/*
 * Starts the ByteDance content (DP) SDK and the novel SDK only when the channel list contains
 * channels that need them, and wraps the DP widget factory. initWhenChannelChanged checks by class
 * name which SDKs are on the classpath, scans the channels with checkTTChannel, and runs initDpSdk
 * and/or initNovelSdk on the main thread. initDpSdk starts the ad SDK through initTTAdSdk,
 * retrying on failure. It then calls initDpSdkInternal, whose start listener records mDpInitState
 * and mStartDPSdkResult and posts a DPStartEvent on the bus. retryInitSDK re-enters this chain
 * later. The widget methods call DPSdk.factory() directly and do not look at mDpInitState.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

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

import tibl.d.d.d.d.infostream.PrireRaConfig;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.thread.UiThreadUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.ui.bus.Bus;
import tibl.d.d.d.d.infostream.ui.bus.event.DPStartEvent;

/**
 * <Pre>
 * 头条SDK的持有类，只在有相关频道的时候才会初始化SDK
 * </Pre>
 *
 */
public final class DPHolder {
    public final static String TAG = "DPHolder";

    /**
     * volatile, so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    private static volatile DPHolder sInstance;
    /**
     * Despite its prefix, this is an instance flag. It is set only after NovelSDK.attach returns,
     * so initNovelSdk runs its setup at most once once it has succeeded.
     */
    private boolean sInitNovelSdk = false;
    /**
     * The last app id passed into initDpSdk. retryInitSDK reuses it, and while it is empty that
     * method skips the full re-initialisation.
     */
    private String mTTAppId;
    /**
     * null means the class lookup has not run yet. After the first call it caches the result for
     * good.
     */
    private Boolean mSupportDpSdk = null;
    private Boolean mSupportNovelSdk = null;
    /**
     * Moves from None to Initializing to Success or Failure. Failure and None let initDpSdk start
     * again; Initializing and Success block it.
     */
    private InitState mDpInitState = InitState.None;

    @Keep
    public static enum InitState {
        Success,
        Failure,
        Initializing,
        None
    }

    //是否调用了StartDP成功
    private Boolean mStartDPSdkResult = null;

    private DPHolder() {
    }

    /**
     * 穿山甲频道检查结果
     */
    private static class CheckTTChannel {
        boolean hasDpChannel;
        boolean hasNovelChannel;
        String TTAppId;
        String novelTTAppId;

        CheckTTChannel() {
            hasDpChannel = false;
            hasNovelChannel = false;
        }
    }

    /**
     * Scans the channel list once and stops early when both kinds are found. TTAppId keeps the
     * content channel's id and novelTTAppId the novel channel's id.
     */
    private CheckTTChannel checkTTChannel(InfoStreamChannelResponse response) {
        CheckTTChannel checkResult = new CheckTTChannel();

        List<ChannelBean> listBean = response.getDataResp();
        if (!CommonUtils.isEmpty(listBean)) {
            for (int i = 0; i < listBean.size(); i++) {
                ChannelBean channelBean = listBean.get(i);
                // Small-video, news-content and drama channels count as DP channels only when
                // their SDK bean has a non-empty app id. The first such channel supplies TTAppId.
                if (!checkResult.hasDpChannel
                        && (channelBean.isTTSmallVideoChannel()
                        || channelBean.isTTNewsContentChannel()
                        || channelBean.isTTDramaChannel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())
                ) {
                    checkResult.hasDpChannel = true;
                    checkResult.TTAppId = channelBean.getSDKBean().getTTAppId();
                }

                // If no SDK channel has matched yet, an entry whose cp is "chuanshanjia" and whose
                // appId is non-empty also counts, and that appId is used.
                if (!checkResult.hasDpChannel) {
                    ChannelBean.EntryContent entryContent = channelBean.getEntryContent();
                    if (entryContent != null
                            && "chuanshanjia".equals(entryContent.getCp())
                            && !TextUtils.isEmpty(entryContent.getAppId())) {
                        checkResult.hasDpChannel = true;
                        checkResult.TTAppId = entryContent.getAppId();
                    }
                }

                // For example, a novel channel with id A followed by a news channel with id B
                // gives novelTTAppId A and TTAppId B. The loop then stops after the second
                // channel.
                if (!checkResult.hasNovelChannel
                        && channelBean.isTTNovelChannel()
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getTTAppId())) {
                    checkResult.hasNovelChannel = true;
                    checkResult.novelTTAppId = channelBean.getSDKBean().getTTAppId();
                }

                if (checkResult.hasDpChannel && checkResult.hasNovelChannel) {
                    break;
                }
            }
        }
        return checkResult;
    }

    /**
     * Only one attempt can be in flight at a time. The state is set to Initializing before the
     * async ad-SDK callback, so a second call during startup returns at the guard.
     */
    @MainThread
    private void initDpSdk(String ttAppId) {
        DebugLogUtil.d(TAG, "initDpSdk <START> : TTAppId[%s], mDpInitState[%s]", ttAppId, mDpInitState);
        // Failure is not in the guard, so a failed attempt can be started again with the same or a
        // new id.
        if (TextUtils.isEmpty(ttAppId)
                || mDpInitState == InitState.Success
                || mDpInitState == InitState.Initializing) {
            return;
        }
        mTTAppId = ttAppId;
        mDpInitState = InitState.Initializing;
        // A retry count of 5 allows up to six ad-SDK attempts: 5, 4, 3, 2, 1 and 0. Only after the
        // sixth failure does the callback receive false.
        initTTAdSdk(ttAppId, 5, new FnRunnable<Boolean>() {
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
     * The state stays Initializing here until the start listener reports. Nothing happens if DPSdk
     * says it has already started.
     */
    private void initDpSdkInternal(Context context) {
        boolean isStartSuccess = DPSdk.isStartSuccess();
        DebugLogUtil.d(TAG, "initDpSdkInternal mDpInitState[%s], isStartSuccess[%s]", mDpInitState, isStartSuccess);
        if (!isStartSuccess && mDpInitState != InitState.Success) {
            DPSdkConfig config = new DPSdkConfig.Builder()
                    .debug(false) // 是否打开调试模式
                    .build();
            PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
            DebugLogUtil.d(TAG, "cfg:" + prireRaConfig);
            DPSdk.init(context, prireRaConfig.getTTDpSdkSettingJson(), config);
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String trackLog) {
                    DebugLogUtil.d(TAG, "initDpSdkInternal <END> success[%s], message[%s]", isSuccess, trackLog);
                    // A later failed start cannot overwrite an earlier Success. mStartDPSdkResult,
                    // however, always holds the latest result.
                    if (mDpInitState != InitState.Success) {
                        mDpInitState = isSuccess ? InitState.Success : InitState.Failure;
                    }
                    // The result is stored before the event is sent, so bus subscribers that call
                    // getStartDPSdkResult already see it.
                    mStartDPSdkResult = Boolean.valueOf(isSuccess);
                    Bus.getInstance().sendEvent(new DPStartEvent(isSuccess));
                }
            });
        }
    }

    /**
     * 初始化模板小说sdk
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

        NovelConfig config =
                new NovelConfig.Builder()
                        .appName(prireRaConfig.getAppName_EN())      // 设置应用名称
                        .appVersionName(PrireRaStream.getInstance().getHostVersion())    // 设置应用版本名
                        .appVersionCode(PrireRaStream.getInstance().getHostVersionCode())    // 设置应用版本号
                        .channel(prireRaConfig.getSmartLibsChannel())
                        .initInnerApplog(true)
                        .initInnerOpenAdSdk(true)
                        .siteId(TTAppId)
                        .jsonFileName(prireRaConfig.getTTDpSdkSettingJson())
                        // 设置阅读器字号，与阅读器设置中的字号一一对应
                        .normalFontSize(prireRaConfig.getFontSize() == 1 ? "n" : "l")
                        .readerFontSize(getReaderFontType(prireRaConfig.getFontSize()))
                        .build();
        NovelSDK.INSTANCE.attach(new PangolinDocker(config), PrireRaStream.getAppCtx());
        // If anything above throws, the flag stays false and the next channel change tries again.
        sInitNovelSdk = true;
    }


    /**
     * Sizes 1, 3, 4 and 5 pass through unchanged; every other value, including 2, 0 and 6, gives
     * 2.
     */
    private static int getReaderFontType(int fontSize) {
        int normal = 2;
        switch (fontSize) {
            case 1:
                normal = 1;
                break;
            case 3:
                normal = 3;
                break;
            case 4:
                normal = 4;
                break;
            case 5:
                normal = 5;
                break;
        }
        return normal;
    }

    private IDPWidgetFactory getFactory() {
        // Each wrapper below asks DPSdk for the factory afresh on every call instead of keeping a
        // reference.
        return DPSdk.factory();
    }


    /**
     * Lazy singleton with double-checked locking. The lock is taken only while the instance is
     * still null.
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

    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams builder) {
        return getFactory().createDoubleFeed(builder);
    }

    public void notifyUserInfo() {
        // 空实现
    }

    /**
     * 创建Draw组件
     */
    public IDPWidget buildDrawWidget(DPWidgetDrawParams builder) {
        return getFactory().createDraw(builder);
    }

    /**
     * 创建feed流组件
     */
    public IDPWidget buildGridWidget(DPWidgetGridParams builder) {
        return getFactory().createGrid(builder);
    }

    /**
     * 创建新闻单页组件
     */
    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams builder) {
        return getFactory().createNewsOneTab(builder);
    }

    /**
     * 创建新闻组件
     */
    public IDPWidget buildNewsTabsWidget(DPWidgetNewsParams builder) {
        return getFactory().createNewsTabs(builder);
    }


    /**
     * 加载Banner组件
     */
    public void loadBanner(DPWidgetBannerParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadBanner(builder, callback);
    }

    /**
     * 加载汽泡组件
     */
    public void loadBubble(DPWidgetBubbleParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadBubble(builder, callback);
    }

    public void loadCustomVideoCard(DPWidgetVideoCardParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadCustomVideoCard(builder, callback);
    }

    /**
     * 加载Inner Push组件
     */
    public void loadInnerPush(DPWidgetInnerPushParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadInnerPush(builder, callback);
    }

    public void loadPush(DPWidgetNewsParams builder) {
        getFactory().pushNews(builder);
    }

    /**
     * 加载小视频卡片
     */
    public void loadSmallVideoCard(DPWidgetVideoCardParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadSmallVideoCard(builder, callback);
    }

    /**
     * 加载文章链卡片组件
     */
    public void loadTextChain(DPWidgetTextChainParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadTextChain(builder, callback);
    }

    /**
     * 加载视频卡片
     */
    public void loadVideoCard(DPWidgetVideoCardParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoCard(builder, callback);
    }

    /**
     * 加载单视频卡片
     */
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard(builder, callback);
    }

    /**
     * 加载单视频卡片（新闻组件）
     */
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams builder, IDPWidgetFactory.Callback callback) {
        getFactory().loadVideoSingleCard4News(builder, callback);
    }

    public void uploadLog(String tag, String label, JSONObject extra) {
        getFactory().uploadLog(tag, label, extra);
    }

    public void enterNewsDetail(DPWidgetNewsParams builder, long newsId, String groupId) {
        getFactory().enterNewsDetail(builder, newsId, groupId);
    }

    /**
     * 在频道变化的时候
     */
    public void initWhenChannelChanged(InfoStreamChannelResponse response) {

        // Both classpath checks run first, so the channel scan is skipped when neither SDK is
        // bundled.
        boolean isSupportDpSdk = isSupportDpSdk();
        boolean isSupportNovelSdk = isSupportNovelSdk();
        DebugLogUtil.d(TAG, "initWhenChannelChanged : isSupportDpSdk:" + isSupportDpSdk + ", isSupportNovelSdk:" + isSupportNovelSdk);
        if (!isSupportDpSdk && !isSupportNovelSdk) {
            return;
        }

        // The scan runs on the calling thread. Its result is captured as a final object and read
        // later by the runnable, possibly on the UI thread.
        final CheckTTChannel checkResult = checkTTChannel(response);
        Runnable initRunnable = new Runnable() {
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

        // The init methods are marked @MainThread and change unsynchronised state, so calls from
        // other threads are posted to the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadUtil.getInstance().runOnUiThread(initRunnable);
        } else {
            initRunnable.run();
        }
    }

    /**
     * On failure it calls itself again from the listener, with no delay and one fewer retry. The
     * callback runs once, with the final outcome.
     */
    private void initTTAdSdk(String TTAppId, int retryCount, FnRunnable<Boolean> cb) {
        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <start>", retryCount);
        PrireRaConfig prireRaConfig = PrireRaStream.getInstance().getPrireRaConfig();
        JJAdManager.getInstance().initTTAdSdk(PrireRaStream.getAppCtx(), TTAppId, prireRaConfig.getAppName_EN(), new
                TTAdManagerHolder.TTInitSDkListener() {
                    @Override
                    public void initComplete(boolean bSuccess, int errerCode) {
                        DebugLogUtil.d(TAG, "initTTAdSdk retryCount<%d> <end>: 初始化成功:%s", retryCount, bSuccess);
                        // CODE_MEDIATION_MODEL_NOT_FOUND counts as success: the callback gets true
                        // and no retry happens.
                        if (!bSuccess && errerCode != TTAdManagerHolder.CODE_MEDIATION_MODEL_NOT_FOUND) {
                            if (retryCount > 0) {
                                initTTAdSdk(TTAppId, retryCount - 1, cb);
                            } else {
                                cb.setArg(Boolean.FALSE).run();
                            }
                        } else {
                            cb.setArg(Boolean.TRUE).run();
                        }
                    }
                });
    }

    /**
     * Looks the class up by name, so the check works without loading the DP SDK. The result is
     * cached after the first call.
     */
    public boolean isSupportDpSdk() {
        if (mSupportDpSdk == null) {
            mSupportDpSdk = CommonUtils.findClass("com.bytedance.sdk.dp.DPSdk");
        }
        return mSupportDpSdk.booleanValue();
    }

    public boolean isSupportNovelSdk() {
        if (mSupportNovelSdk == null) {
            mSupportNovelSdk = CommonUtils.findClass("com.bytedance.novel.pangolin.NovelSDK");
        }
        return mSupportNovelSdk.booleanValue();
    }

    /**
     * initState is read once and cannot be both Failure and Success, so at most one branch runs.
     * Failure with a remembered id restarts the whole chain. Success without a DP start repeats
     * only the DP init and start.
     */
    public void retryInitSDK() {
        boolean isStartSuccess = DPSdk.isStartSuccess();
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
     * null means no start result has arrived yet; otherwise it holds the value from the last start
     * listener call.
     */
    public Boolean getStartDPSdkResult() {
        return mStartDPSdkResult;
    }
}
