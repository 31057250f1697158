/*
 * Drives a pager of news cards, with one card view per channel, for a host view reached through
 * NewsCardPagerCallback. onRequestRefreshChannel fetches channels on a worker, sorts them and
 * compares them with the current cards. A main-looper post then strips BD channels if their SDK is
 * unavailable, hands the list to the view, builds and sorts new cards, installs them and destroys
 * the old ones. mCards is the shared state: lifecycle calls fan out to all cards or to the card at
 * the view's current page, and the statistics methods look cards up by position. darkMode and
 * mCpuNativeDataLoader are stored so that cards built later pick them up.
 */
package tibl.sdk.lib.module.core.app.infostream.newspagercard.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartAbsVideoView;
import com.xiaodutv.BDVSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuCardViewVideo;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.lib.module.core.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.module.core.app.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.lib.module.core.app.infostream.common.thread.Worker;
import tibl.sdk.lib.module.core.app.infostream.common.thread.WorkerPool;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.AdViewCache;
import tibl.d.d.d.d.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataSourcePortContext;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.newscard.view2.BDNewsCardView;
import com.smart.system.infostream.newscard.view2.BaiduH5CardView;
import com.smart.system.infostream.newscard.view2.CpuNovelCardView;
import com.smart.system.infostream.newscard.view2.HotNewsCardView;
import com.smart.system.infostream.newscard.view2.LocalNewsCardView;
import com.smart.system.infostream.newscard.view2.NewsCardView;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import com.smart.system.infostream.newscard.view2.TTNovelCardView;
import tibl.sdk.lib.module.core.app.infostream.newspagercard.cache.InfoStreamChannelCache;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.module.core.infostream.R;

/**
 * <b>功能描述：</b>InfoStream新闻页面二级滑动，数据Presenter<br>
 */
public class NewsCardPagerPresenter {

    private static final String TAG = "InfoStream_NewsCardPagerPresenter";

    private Context mContext;

    /**
     * Host view, queried for the current page and the position id and notified of results. Most
     * methods use it without a null check, so it must be set for them.
     */
    private NewsCardPagerCallback mCallbackView;

    /**
     * Data Port
     */
    private DataSourcePortContext mInfoStreamPortContext;

    /**
     * 从UI线程进行数据更新, 需要Handler
     */
    private Handler mViewHandler;

    /**
     * 当前的Card列表，从接口获取频道信息后创建，
     * 频道刷新时与新的频道列表对比使用。
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();

    /**
     * Set to true by onVisible and to false by onInvisible. It is forwarded to show() whenever the
     * current card is made visible, including after a channel refresh.
     */
    private boolean mIsResumed = false;

    /**
     * InfoStream Channel
     */
    private InfoStreamChannelCache mInfoStreamChannelCache;
    /**
     * Result of the last initBDSdk attempt. It is kept across refreshes, so a later refresh whose
     * list has no BD channel still sees an earlier success.
     */
    private boolean mIsBDSDKInit = false;

    /**
     * WorkerPool
     */
    private WorkerPool mWorkerPool;

    /**
     * CPU 部分数据加载
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    // 频道刷新的可能性 - 来自创建CardView, END
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    // 频道刷新的可能性 - 来自Click, END
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    // 频道刷新的可能性 - 来自版本控制, END
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    /**
     * Page context passed to every card constructor and used for the entry element cache preload.
     */
    private final PrireRaPage mPrireRaPage;

    // 是否是夜间模式
    private boolean darkMode;

    /**
     * The handler is bound to the main looper whatever thread builds the presenter, so all posted
     * work runs on the main thread. The data port and the channel cache singleton are fixed here,
     * while the worker pool is created on the first refresh.
     */
    public NewsCardPagerPresenter(final Context context,
                                  final NewsCardPagerCallback cb, @NonNull PrireRaPage infoPage) {
        mContext = context;
        mCallbackView = cb;
        mViewHandler = new Handler(Looper.getMainLooper());

        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = infoPage;
    }

    /**
     * Runs each card's create step without loading data. refreshChannelPager calls it right after
     * a new card list is installed.
     */
    private void callAllCardsCreate() {
        for (AbsNewsCardView newsCardView : mCards) {
            newsCardView.onCardCreateNoLoad();
        }
    }

    private void callAllCardsDestroy() {
        for (AbsNewsCardView newsCardView : mCards) {
            newsCardView.destroy();
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView newsCardView : mCards) {
            newsCardView.pause();
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView newsCardView : mCards) {
            newsCardView.resume();
        }
    }

    /**
     * An index of -1 is skipped, but any other index is used directly, so the view's current page
     * must lie within mCards.
     */
    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            mCards.get(mCallbackView.getCurrentPage()).hide();
        }
    }

    /**
     * Follows the same index rule as callCurrentCardInvisible, but calls stop() instead of hide().
     */
    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            mCards.get(mCallbackView.getCurrentPage()).stop();
        }
    }

    /**
     * Looks the card up through CommonUtils.getListIndex and calls show() only when that returns a
     * card. The flag is forwarded to show() unchanged.
     */
    private void callCurrentCardVisible(boolean isCardVisibleWhenMakeVisible) {
        if (mCards.isEmpty()) {
            return;
        }
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                currentPage);

        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + cardView);

        if (cardView != null) {
            cardView.show(isCardVisibleWhenMakeVisible);
        }
    }

    /**
     * Reports a channel switch with the caller's switch type, then a refresh of the same channel
     * with the fixed value 6.
     */
    private void channelSwitchStatistics(MultiChannel channel, int switchType) {
        PrireRaStatsUtils.smart_info_switch(channel, switchType);
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    private static boolean checkSdkExists(String className) {
        boolean flag = false;
        try {
            Class.forName(className);
            flag = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Maps one channel to a card type. The checks run in order and the first match wins, so a
     * channel that is both TT content and BD becomes a TTNewsCardView. A channel matching no
     * branch adds no card, which leaves the card list shorter than the channel list, so the next
     * isChannelsChanged reports a change on size alone. Every branch blocks focus from reaching
     * the card's descendants.
     */
    private void createNewsCardView(List<AbsNewsCardView> cards, MultiChannel channelBean) {
        if (channelBean.isTTNewsContentChannel() || channelBean.isTTSmallVideoChannel() || channelBean.isTTDramaChannel()) {
            TTNewsCardView ttNewsCardView = new TTNewsCardView(mContext, channelBean, mPrireRaPage);
            ttNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(ttNewsCardView);
        } else if (channelBean.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView bdNewsCardView = new BDNewsCardView(mContext, channelBean, mPrireRaPage);
            bdNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(bdNewsCardView);
        } else if (channelBean.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            // Hot-word cards use their own merge layout, do not use the cache, are flagged as
            // hot-word cards and keep their data when refreshed.
            HotNewsCardView newsCardView = new HotNewsCardView(mContext, channelBean, mPrireRaPage,
                    R.layout.smart_info_news_card_hot_word_merge);
            newsCardView.setSupportCache(false);
            newsCardView.setHotWordCardView(true);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Only the hot-word, local and native-content branches apply darkMode at creation.
            // Other card types receive it only through a later setDarkMode call.
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            //列表样式
            newsCardView.setContainerType(2);
            cards.add(newsCardView);
            // mCpuNativeDataLoader may still be null here if handleAllChannelData did not create
            // one, and the card receives whatever the field holds.
            newsCardView.setAllowClearDataWhenRefresh(false);
            // set Cpu Load
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channelBean.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView localNewsCardView = new LocalNewsCardView(mContext, channelBean, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            localNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // 设置是否为 黑暗模式
            localNewsCardView.setDarkMode(darkMode);
            localNewsCardView.setSideMargin(0);
            localNewsCardView.setNoTitle(true);
            //列表样式
            localNewsCardView.setContainerType(2);
            cards.add(localNewsCardView);
            // set Cpu Load
            localNewsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channelBean.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newsCardView = new NewsCardView(mContext, channelBean, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // 设置是否为 黑暗模式
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            //列表样式
            newsCardView.setContainerType(2);
            cards.add(newsCardView);
            // set Cpu Load
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channelBean.isBdCpuVideoChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            CpuCardViewVideo bdNewsCardView = new CpuCardViewVideo(mContext, channelBean, mPrireRaPage);
            bdNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(bdNewsCardView);
        } else if (channelBean.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            BaiduH5CardView bdNewsCardView = new BaiduH5CardView(mContext, channelBean, mPrireRaPage);
            bdNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(bdNewsCardView);
        } else if (channelBean.isBdCpuNovelChannel()) {
            CpuNovelCardView novelCardView = new CpuNovelCardView(mContext, channelBean, mPrireRaPage);
            novelCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(novelCardView);
        } else if (channelBean.isTTNovelChannel()) {
            TTNovelCardView novelCardView = new TTNovelCardView(mContext, channelBean, mPrireRaPage);
            novelCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(novelCardView);
        }
    }

    private NewsCardView findCardByChannel(List<NewsCardView> cards, MultiChannel channelBean) {
        for (NewsCardView c : cards) {
            MultiChannel cBean = c.getChannel();
            if (cBean == null) {
                return null;
            }
            if (cBean.isSameChannel(channelBean)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Creates a new mCpuNativeDataLoader on every call when an app sid is set and the SDK is
     * supported. Otherwise the field keeps its previous value, possibly null. It then builds cards
     * into newCards in channel order and returns that same list.
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> dirtyCards, List<AbsNewsCardView> newCards) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(appSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), appSid);
        }
        for (MultiChannel channelBean : channels) {
            createNewsCardView(newCards, channelBean);
        }
        return newCards;
    }

    /**
     * Initialises the BD SDK from the first BD channel's SDK settings, at most once per call. It
     * then removes every BD channel from the list unless both mIsBDSDKInit and
     * BDVSDK.isSDKInited() are true. The list is changed in place, which is how the caller's list
     * loses its BD entries.
     */
    private void handleBDVideo(List<MultiChannel> availChannels) {
        int channelSize = availChannels.size();
        for (int i = 0; i < channelSize; i++) {
            MultiChannel channelBean = availChannels.get(i);
            if (channelBean == null) {
                continue;
            }
            if (channelBean.isBDChannel()) {
                ChannelBean.SDKBean sdkBean = channelBean.getFirstChannel().getSDKBean();
                // 只有Activity才能取得Application进行初始化
                if (mContext instanceof Activity) {
                    mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), sdkBean);
                }
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }

        // A non-Activity context never triggers initialisation here, and BD channels are always
        // removed for it.
        if (mContext instanceof Activity) {
            if (mIsBDSDKInit && BDVSDK.isSDKInited()) {
                // 初始化成功
            } else {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(availChannels);
            }
        } else {
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(availChannels);
        }
    }

    /**
     * Looks up a public method onCreate(Application, String, String, String) on the application's
     * runtime class, including inherited methods. It invokes that method with a null receiver,
     * which works only if the method is static. Returns false when the SDK package is in the
     * disabled list or on any exception, such as the method not existing. Returns true when the
     * call returns without throwing.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean sdkBean) {
        final String BDSDK_PACKAGE_NAME = "com.xiaodutv.libbdvsdk";
        List<String> disableList = PrireRaStream.getInstance().getDisableSdkList();
        if (disableList.contains(BDSDK_PACKAGE_NAME)) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }

        try {
            Method onCreateMethod = application.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", sdkBean.getAppid()));
            onCreateMethod.invoke(null, application, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
            return false;
        }
    }

    /**
     * Reports no change only when the sizes match, every card has a channel, and each card finds
     * some channel for which isSameChannel holds. For example, cards A, B, D against channels A,
     * B, C match twice, and 2 != 3 gives true. Order is ignored, so a pure re-sort counts as
     * unchanged. Matches are counted per card, so two cards for A against channels A and B count 2
     * and report no change. Empty cards against empty channels also report no change.
     */
    private boolean isChannelsChanged(List<MultiChannel> availChannels) {
        boolean isChanged = true;
        int availChannelSize = availChannels.size();
        int curCardsSize = mCards.size();
        if (availChannelSize != curCardsSize) {
            // Card数目不相等, 频道改变
            return true;
        }

        int sameChannel = 0;
        for (AbsNewsCardView card : mCards) {
            MultiChannel iChannelBean = card.getMultiChannel();
            if (iChannelBean == null) {
                // 未绑定频道数据
                return true;
            }
            for (MultiChannel channelBean : availChannels) {
                if (iChannelBean.isSameChannel(channelBean)) {
                    sameChannel++;
                    break;
                }
            }
        }

        if (sameChannel == availChannels.size()) {
            isChanged = false;
        }

        return isChanged;
    }

    private void pageHide(int pos) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                pos);
        if (cardView != null) {
            cardView.hide();
        }
    }

    /**
     * Collects the distinct TT content ids of channels whose position id equals the view's, in
     * first-seen order. It then posts one main-thread task that preloads each id through the
     * page's entry element cache. It is called on the worker thread, which is why the preload is
     * posted, and nothing is posted when no id is collected.
     */
    private void postPreloadKsEntry(List<MultiChannel> availChannels) {
        if (CommonUtils.isEmpty(availChannels)) {
            return;
        }
        final List<Long> csjContentPosIds = new ArrayList<>();

        for (int i = 0; i < availChannels.size(); i++) {
            MultiChannel channel = availChannels.get(i);
            //如果channel的position id和地址栏的不一致就不加载相关的广告
            if (!(channel.getPositionId() != null && (channel.getPositionId() == null || channel.getPositionId()
                    .equals(mCallbackView.getPositionId())))) {
                continue;
            }
            List<Long> posIds = channel.getTTContentIds();
            if (!CommonUtils.isEmpty(posIds)) {
                for (int j = 0; j < posIds.size(); j++) {
                    long pos = posIds.get(j);
                    // Removes duplicates across channels. For example, ids 5, 7 and 7, 9 yield 5,
                    // 7, 9.
                    if (!csjContentPosIds.contains(pos)) {
                        csjContentPosIds.add(pos);
                    }
                }
            }
        }
        if (csjContentPosIds.size() > 0) {
            mViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < csjContentPosIds.size(); i++) {
                        mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(), csjContentPosIds.get(i));
                    }
                }
            });
        }
    }

    /**
     * Cards get their create step before the current one is shown, and the view is notified last.
     */
    private void refreshChannelPager() {
        // 更新card页面
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        // view 更新
        mCallbackView.onChannelPagerRefreshed();
    }

    /**
     * Uses the iterator's remove so entries can be dropped during the walk. Removing through the
     * list inside a for-each would throw ConcurrentModificationException. The list must support
     * removal.
     */
    private void removeBDChannelData(List<MultiChannel> channels) {
        Iterator<MultiChannel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            MultiChannel channelBean = iterator.next();
            if (channelBean.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + channelBean.getName());
            }
        }
    }

    //重新排序
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards) {
        // Sorts in place by ascending channel sort value and returns the same list. For example,
        // sort values 3, 1, 2 give 1, 2, 3. Collections.sort is stable, so equal values keep
        // creation order. Every card must have a non-null channel here.
        if (CommonUtils.getListSize(cards) > 1) {
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView cardView1, AbsNewsCardView cardView2) {
                    int ret = 0;
                    int sort1 = cardView1.getMultiChannel().getSort();
                    int sort2 = cardView2.getMultiChannel().getSort();
                    ret = sort1 - sort2;
                    return ret;
                }
            });
        }
        return cards;
    }

    private List<MultiChannel> sortChannelBean(List<MultiChannel> availChannels) {
        // Applies the same ascending in-place sort to the channel list, so the list object passed
        // in is reordered and returned, not copied.
        if (CommonUtils.getListSize(availChannels) > 1) {
            Collections.sort(availChannels, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel channelBean, MultiChannel t1) {
                    int ret = 0;
                    int sort1 = channelBean.getSort();
                    int sort2 = t1.getSort();
                    ret = sort1 - sort2;
                    return ret;
                }
            });
        }
        return availChannels;
    }

    /**
     * Returns the current card's own answer, or false when no card sits at the current page.
     */
    public boolean onBackPressed(boolean v5page) {
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                currentPage);
        if (cardView != null) {
            return cardView.onBackPressed(v5page);
        }
        return false;
    }

    public void onCardCreate() {
        // Every card creation triggers a channel fetch tagged as coming from view creation, which
        // also shows the refresh view.
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    public void onCardDestroy() {
        // Hides the current card before all cards are destroyed, then releases every cached ad
        // view. mCards itself is not cleared.
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }
    public void onInvisible() {
        // Clears mIsResumed first, then hides the current card and pauses all cards. onVisible
        // reverses this: it resumes all cards, then shows the current one.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 请求频道数据
     */
    public void onRequestRefreshChannel(final String refreshChannelFrom) {
        // Only creation and click requests show the refresh view, and they do so at once on the
        // caller's thread, before the fetch starts. The version-change source refreshes without
        // it.
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: "
                + refreshChannelFrom);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(refreshChannelFrom)
                || REFRESH_CHANNEL_FROM_CLICK.equals(refreshChannelFrom)) {
            mCallbackView.showRefreshView();
        }

        // The pool is created on the first request and reused for every later refresh.
        if (null == mWorkerPool) {
            mWorkerPool = new WorkerPool(1);
        }

        // runTask runs on the pool's thread, and every view update made from it is posted to
        // mViewHandler.
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                // 无网
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0 && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    // The task stops early with the no-network view only when the channel response
                    // version is 0 and the network is down. With any other version it goes on to
                    // the fetch even when offline.
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }
                // 从频道接口获取频道数据
                List<MultiChannel> availChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                // Preloading is scheduled from the fetched list before any BD channels are
                // removed, so those channels still contribute ids.
                postPreloadKsEntry(availChannels);
                //重新排序
                final List<MultiChannel> finalAvailChannels = sortChannelBean(availChannels);
                DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);
                boolean isNeedRefresh = isChannelsChanged(finalAvailChannels);
                // There are three outcomes. A non-empty, changed list is written to the cache. An
                // empty list is filled from the cache and compared again. A non-empty, unchanged
                // list goes on with isNeedRefresh false, so the view still receives the channels
                // but no cards are rebuilt.
                if (!finalAvailChannels.isEmpty() && isNeedRefresh) {
                    // 服务器频道有更新 -> 刷新ViewPager并将最后一次频道信息放入Cache
                    mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
                } else if (finalAvailChannels.isEmpty()) {
                    // 服务器频道为空, 从Cache中加载频道
                    List<MultiChannel> cachedChannels = mInfoStreamChannelCache.getCachedChannels();
                    // addAll into the same list keeps finalAvailChannels usable by the posted
                    // runnable. The comparison is repeated because the cached channels may match
                    // the current cards.
                    finalAvailChannels.addAll(cachedChannels);
                    isNeedRefresh = isChannelsChanged(finalAvailChannels);

                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels);
                }
                // Copied into a final local because the anonymous Runnable can capture only
                // effectively final variables, and isNeedRefresh may have been reassigned above.
                final boolean finalIsNeedRefreshChannel = isNeedRefresh;
                // Posted so that the view callbacks, card construction and the replacement of
                // mCards all happen on the main thread.
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finalAvailChannels.isEmpty()) {
                            // Must run before the view gets the list and before cards are built:
                            // it removes BD channels from the same list when the BD SDK is
                            // unavailable, so no BD tab or card is created for them.
                            if (finalIsNeedRefreshChannel) {
                                handleBDVideo(finalAvailChannels);
                            }
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);

                            if (finalIsNeedRefreshChannel) {
                                DebugLogUtil.d(TAG, "update pager!");

                                // 需要刷新针对Card数据
                                List<AbsNewsCardView> oldCardViews = mCards;
                                // The old list is kept aside so its cards are destroyed only after
                                // the view has been given the new ones.
                                List<AbsNewsCardView> newCardViews = new ArrayList<>();
                                // Every card is newly built, even for channels that stay the same.
                                newCardViews = handleAllChannelData(finalAvailChannels, oldCardViews, newCardViews);
                                //重新排序
                                newCardViews = sortCards(newCardViews);

                                // 直接将新的Cards绑定到Pager并应用
                                mCards = newCardViews;
                                // setCardViews must run before refreshChannelPager, which shows
                                // the card at the view's current page.
                                mCallbackView.setCardViews(newCardViews);
                                refreshChannelPager();

                                // Every old card is destroyed, including cards for channels that
                                // remain, since each has been replaced by a new instance.
                                for (AbsNewsCardView card: oldCardViews) {
                                    card.destroy();
                                }
                            }
                        } else {
                            // With no channels from either the server or the cache, the empty view
                            // is shown when the network is up and the no-network view otherwise.
                            if (NetWorkUtils.isNetworkAvailable(mContext)) {
                                mCallbackView.showEmptyView();
                            } else {
                                mCallbackView.showNoNetView();
                            }
                        }
                    }
                });
            }
        });
    }

    public void onSelectedPageChanged(int pos) {
        // Shows the card at the view's current page, hides the card at pos, then releases all
        // videos through SmartAbsVideoView.
        callCurrentCardVisible(mIsResumed);
        pageHide(pos);
        SmartAbsVideoView.releaseAllVideos();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Tab clicks report switch type 2 together with the refresh event.
     */
    public void onTabClickStatistics(int position) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                position);
        if (cardView != null) {
            channelSwitchStatistics(cardView.getMultiChannel(), 2);
        }
    }

    /**
     * Default entry reports switch type 3 without the refresh event.
     */
    public void onUserDefaultEnterStatistics(int position) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                position);
        if (cardView != null) {
            PrireRaStatsUtils.smart_info_switch(
                    cardView.getMultiChannel(), 3);
        }
    }

    /**
     * Only transPosition is read; drags report switch type 1 together with the refresh event.
     */
    public void onUserDragStatistics(long timestamp, int originPosition, int transPosition) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards,
                transPosition);
        if (cardView != null) {
            channelSwitchStatistics(cardView.getMultiChannel(), 1);
        }
    }

    public void onVisible() {
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    /**
     * Stores the flag for cards created later and applies it to every existing card.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setDarkMode(darkMode);
        }
    }
}
