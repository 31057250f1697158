/*
 * Drives a pager of news cards, one per channel. It fetches the channel list on a worker thread,
 * sorts it by each channel's sort value, caps it at the page's channel limit and compares it with
 * the cards already built. When the list differs, it builds new cards on the main thread, hands
 * them to the callback view and destroys the old ones. The card list `mCards` is shared state
 * whose indexes match the pager's page indexes. Lifecycle, back-press, permission, dark-mode and
 * statistics calls from the host are routed to the current card or to every card.
 */
package com.smart.system.infostream.newspagercard.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuCardViewVideo;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.Pair;
import com.smart.system.infostream.newscard.cache.AdViewCache;
import com.smart.system.infostream.newscard.model.InfoStreamFromAPIImpl;
import com.smart.system.infostream.newscard.presenter.DataSourcePortContext;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.newscard.view2.BDNewsCardView;
import com.smart.system.infostream.newscard.view2.BaiduH5CardView;
import com.smart.system.infostream.newscard.view2.CpuNovelCardView;
import com.smart.system.infostream.newscard.view2.HotNewsCardView;
import com.smart.system.infostream.newscard.view.KsSmallVideoCardView;
import com.smart.system.infostream.newscard.view2.LocalNewsCardView;
import com.smart.system.infostream.newscard.view2.NewsCardView;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import com.smart.system.infostream.newscard.view2.TTNovelCardView;
import com.smart.system.infostream.newspagercard.cache.InfoStreamChannelCache;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.xiaodutv.BDVSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NewsCardPagerPresenter {
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";

    /**
     * Source tags passed to `onRequestRefreshChannel`; the create-view and click tags also show
     * the refresh view, the version-change tag does not.
     */
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";;
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    /**
     * Created on the first refresh with argument 1 and then reused by every later refresh.
     */
    private WorkerPool mWorkerPool;
    private Context mContext;

    private NewsCardPagerCallback mCallbackView;
    /**
     * Bound to the main looper; every callback-view update and card change made after a background
     * fetch is posted through it.
     */
    private Handler mViewHandler;
    /**
     * Kept so that native, local and hot-word cards built by a later refresh get the current mode,
     * not only the cards that exist when `setDarkMode` runs.
     */
    private boolean darkMode;
    /**
     * Replaced as a whole list on each channel change, never edited in place; the same list is
     * passed to the callback view, so card index equals page index.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();

    private DataSourcePortContext mInfoStreamPortContext;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    /**
     * True between `onVisible` and `onInvisible`; passed to `show` so a card made visible while
     * the pager is hidden is not shown as resumed.
     */
    private boolean mIsResumed = false;
    /**
     * Holds the result of the last SDK init attempt; it is only reassigned when a BD channel is
     * present, so a refresh without one keeps the earlier value.
     */
    private boolean mIsBDSDKInit = false;
    private final PrireRaPage mPrireRaPage;

    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callbackView, @NonNull PrireRaPage prireRaPage) {
        mContext = context;
        mCallbackView = callbackView;
        // The presenter is built on any thread, but its handler always targets the main thread.
        mViewHandler = new Handler(Looper.getMainLooper());
        // All channel fetching goes through this port context, so the data source can be swapped
        // without touching the presenter.
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());//依赖注入数据层
        // The channel cache is a shared singleton, so channels cached here are seen by other users
        // of it.
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }


    /**
     * A page outside the card list is skipped, so get() cannot throw.
     */
    private void callCurrentCardInvisible() {
        // The callback view may be gone when this runs during teardown.
        if(mCallbackView == null)
            return;
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0
                || mCallbackView.getCurrentPage() >= mCards.size()) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).hide();
    }

    /**
     * Stops the card on the current page; does nothing when there is no callback view, no card or
     * a negative page.
     */
    private void callCurrentCardStop() {
        if(mCallbackView == null)
            return;

        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).stop();
    }

    /**
     * Looks the card up by the callback's current page; a null lookup result is skipped, so an
     * empty or out-of-range page shows nothing.
     */
    private void callCurrentCardVisible(boolean isResume) {
        if (mCards.isEmpty()) {
            return;
        }
        int curPage = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, curPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);

        if(curCard != null)
            curCard.show(isResume);

    }

    /**
     * Records the switch with the caller's type code and always records a refresh with code 6 for
     * the same channel.
     */
    private void channelSwitchStatistics(MultiChannel channel, int type) {
        PrireRaStatsUtils.smart_info_switch(channel, type);
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    /**
     * Returns whether the named class can be loaded; a missing class prints its stack trace and
     * yields false rather than throwing.
     */
    private static boolean checkSdkExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据渠道信息创建不同CardView
     *
     * @param resultCards
     * @param channelBean
     */
    private void createNewsCardView (List<AbsNewsCardView> resultCards,
                                         MultiChannel channelBean) {
        // Predicates are tested in this order and the first match wins, so a channel matching
        // several gets only the first card type; a channel matching none adds no card, leaving
        // fewer cards than channels.
        if(channelBean.isKsSmallVideoChannel()){
            KsSmallVideoCardView videoCardView = new KsSmallVideoCardView(mContext, channelBean, mPrireRaPage);
            resultCards.add(videoCardView);
        }
        else if (channelBean.isTTNewsContentChannel() || channelBean.isTTSmallVideoChannel() || channelBean.isTTDramaChannel()) {
            TTNewsCardView ttNewsCardView = new TTNewsCardView(mContext, channelBean, mPrireRaPage);
            // Blocking descendant focus keeps the card's children from taking focus away from the
            // pager.
            ttNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(ttNewsCardView);

        } else if (channelBean.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView bDNewsCardView = new BDNewsCardView(mContext, channelBean, mPrireRaPage);
            bDNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(bDNewsCardView);
        } else if (channelBean.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            // Hot-word cards use their own merge layout and, unlike the other native types,
            // disable caching and keep their data when refreshed.
            HotNewsCardView newsCardView = new HotNewsCardView(mContext, channelBean, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            newsCardView.setSupportCache(false);
            newsCardView.setHotWordCardView(true);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            resultCards.add(newsCardView);
            newsCardView.setAllowClearDataWhenRefresh(false);
            // Gets the loader built just before card creation in `handleAllChannelData`, which may
            // be null.
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channelBean.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            // Local and plain native cards share one layout and the same setup: current dark mode,
            // no side margin, no title, container type 2.
            LocalNewsCardView newsCardView = new LocalNewsCardView(mContext, channelBean, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            resultCards.add(newsCardView);
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if(channelBean.isNativeContent()){
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newsCardView = new NewsCardView(mContext, channelBean, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            resultCards.add(newsCardView);
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channelBean.isBdCpuVideoChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            CpuCardViewVideo bDNewsCardView = new CpuCardViewVideo(mContext, channelBean, mPrireRaPage);
            bDNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(bDNewsCardView);
        } else if (channelBean.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            BaiduH5CardView bDNewsCardView = new BaiduH5CardView(mContext, channelBean, mPrireRaPage);
            bDNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(bDNewsCardView);
        } else if (channelBean.isBdCpuNovelChannel()) {
            CpuNovelCardView cpuNovelCardView = new CpuNovelCardView(mContext, channelBean, mPrireRaPage);
            cpuNovelCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(cpuNovelCardView);
        } else if (channelBean.isTTNovelChannel()) {
            TTNovelCardView cpuNovelCardView = new TTNovelCardView(mContext, channelBean, mPrireRaPage);
            cpuNovelCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            resultCards.add(cpuNovelCardView);
        }
    }

    /**
     * Returns the first card whose channel matches; it stops and returns null as soon as it meets
     * a card without a channel, even if a later card would match.
     */
    private NewsCardView findCardByChannel(List<NewsCardView> views, MultiChannel channel) {
        for (NewsCardView newsCardView : views) {
            MultiChannel channelBean = newsCardView.getChannel();
            if (channelBean == null)
                return null;
            if (channelBean.isSameChannel(channel)) {
                return newsCardView;
            }
        }
        return null;
    }

    /**
     * Delegates to the card on the current page and returns its answer; returns false when no card
     * sits at that page.
     */
    public boolean onBackPressed(boolean isSlide) {
        int curPager = mCallbackView.getCurrentPage();

        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, curPager);
        if(curCard != null){
            return curCard.onBackPressed(isSlide);
        }
        return false;
    }

    /**
     * 根据频道信息生成对应的CardView
     *
     * @param oldCards
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> newCards) {

        // 是否有Cpu渠道
        String CpuAsid = CpuManager.getInstance().getBdCpuAppSid();
        // The loader is only made when a CPU app sid is set and the SDK is supported; it must
        // exist before the loop below so the native cards receive it.
        if (!TextUtils.isEmpty(CpuAsid)) {
            if (CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), CpuAsid);
            }
        }

        // Cards are appended in channel order; `sortCards` reorders them afterwards.
        for (MultiChannel channelBean : channels) {
            createNewsCardView(newCards, channelBean);
        }
        return newCards;
    }

    /**
     * Runs on the main thread before the cards are built and removes BD channels from the given
     * list in place when the SDK cannot be used, so no BD card is made for them.
     */
    private void handleBDVideo(List<MultiChannel> channels) {
        for (int i = 0, size = channels.size(); i < size; i++) {
            MultiChannel bean = channels.get(i);
            if (bean == null) {
                continue;
            }
            // Only the first BD channel's SDK settings are used; the loop stops after one init
            // attempt.
            if (bean.isBDChannel() && mContext instanceof Activity) {
                // The cast is reached only for an Activity context; otherwise BD channels are
                // removed below.
                mIsBDSDKInit = initBDSdk(((Activity)mContext).getApplication(),bean.getFirstChannel().getSDKBean());
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }

        if (mContext instanceof Activity) {
            // Both the local init result and the SDK's own state must be true; either one false
            // drops every BD channel.
            if (!mIsBDSDKInit || !BDVSDK.isSDKInited()) {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(channels);
            }
        } else {
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(channels);
        }
    }

    /**
     * Inits the BD SDK by reflection and returns true only when the call completes without
     * throwing.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SdkConfigBean sdkBean) {
        String disableSdkPkgName = "com.xiaodutv.libbdvsdk";
        // A disabled package name short-circuits to false before any reflection is tried.
        if (PrireRaStream.getInstance().getDisableSdkList().contains(disableSdkPkgName)) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }
        try {
            // Looks up a public `onCreate(Application, String, String, String)` on the
            // application's runtime class; when absent, `getMethod` throws and the catch below
            // returns false.
            Method onCreateMethod = application.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", sdkBean.getAppid()));
            // Invoking with a null receiver means the found method is called as a static method.
            onCreateMethod.invoke(null, application, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
        }
        return false;
    }


    //判断频道列表是否与当前卡片的频道不一致
    private boolean isChannelsChanged(List<MultiChannel> channels) {
        // Reports a change unless the counts match and every card's channel matches some channel
        // in the list. Example: 3 cards and 3 channels where one card's channel is gone gives
        // count 2, so it returns true.
        int channelsSize = channels.size();

        int cardsSize = mCards.size();
        if (channelsSize == cardsSize) {
            int count = 0;
            for (AbsNewsCardView cardView : mCards) {
                MultiChannel cacheChannel = cardView.getMultiChannel();
                if (cacheChannel == null) {//任何一个卡片没有渠道都不用
                    return true;
                }
                for (MultiChannel channel : channels) {
                    if (cacheChannel.isSameChannel(channel)) {
                        count++;
                        break;
                    }
                }
            }
            // Count is the number of cards that found a match, compared with the channel count.
            return count != channels.size();
        }
        // Different sizes always count as a change, including an empty list against existing
        // cards.
        return true;
    }

    //移除无效BD渠道值
    private void removeBDChannelData(List<MultiChannel> channels) {
        // Removes through the iterator so the list can shrink during the walk without a
        // `ConcurrentModificationException`.
        Iterator<MultiChannel> it = channels.iterator();
        while (it.hasNext()) {
            MultiChannel bean = it.next();
            if (bean.isBDChannel()) {
                it.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + bean.getName());
            }
        }
    }


    /**
     * Sorts cards in place by ascending channel sort value, so sort values 5, 1, 3 give pages in
     * order 1, 3, 5; lists of zero or one card are returned untouched.
     */
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> newCards) {
        //从新排序
        if (CommonUtils.getListSize(newCards) > 1) {
            Collections.sort(newCards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView o1, AbsNewsCardView o2) {
                    return o1.getMultiChannel().getSort() - o2.getMultiChannel().getSort();
                }
            });
        }
        return newCards;
    }
    /**
     * Sorts channels in place by ascending sort value and returns the same list; this runs before
     * the channel-limit cap, so the cap keeps the lowest sort values.
     */
    private List<MultiChannel> sortChannelBean(List<MultiChannel> channels) {
        //从新排序
        if (CommonUtils.getListSize(channels) > 1) {
            Collections.sort(channels, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel c1, MultiChannel c2) {
                    return c1.getSort() - c2.getSort();
                }
            });
        }
        return channels;
    }

    /**
     * Hides the card at the given index; an index with no card does nothing.
     */
    private void pageHide(int position) {
        AbsNewsCardView prevCard = CommonUtils.getListIndex(mCards, position);
        if (prevCard != null) {
            prevCard.hide();
        }
    }

    /**
     * Collects content ids from channels that have entry content and a position id equal to this
     * pager's, keeping each id once, then preloads them on the main thread.
     */
    private void postPreloadKsEntry(List<MultiChannel> availChannels) {
        if(!CommonUtils.isEmpty(availChannels)) {
            List<Pair<Long, ChannelBean.EntryWidgetConfigBean>> finalCsjContentPosIds = new ArrayList<>();
            List<Long> addedContentIds = new ArrayList<>();
            for(int i = 0; i < availChannels.size(); i++) {
                MultiChannel channel = availChannels.get(i);
                ChannelBean.EntryWidgetConfigBean entryContent = channel.getFirstChannel().getEntryContent();
                if (entryContent != null && channel.getPositionId() != null && (channel.getPositionId() == null || channel.getPositionId().equals(mCallbackView.getPositionId()))) {
                    List<Long> ttContentIds = channel.getTTContentIds();
                    if (!CommonUtils.isEmpty(ttContentIds)) {
                        for (int j = 0; j < ttContentIds.size(); j++) {
                            long contentId = ttContentIds.get(j);
                            // A content id shared by two channels is preloaded once, with the
                            // entry content of the first channel that listed it.
                            if (!addedContentIds.contains(contentId)) {
                                addedContentIds.add(contentId);
                                finalCsjContentPosIds.add(new Pair<>(contentId, entryContent));
                            }
                        }
                    }
                }
            }
            // Nothing is posted when no channel qualified.
            if(finalCsjContentPosIds.size() > 0) {
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < finalCsjContentPosIds.size(); i++) {
                            Pair<Long, ChannelBean.EntryWidgetConfigBean> pair = finalCsjContentPosIds.get(i);
                            mPrireRaPage.getEntryElementCache().preload(mContext, pair.value, mCallbackView.getPositionId(), pair.key);
                        }
                    }
                });
            }
        }
    }

    /**
     * 切换完Channel之后，一些卡片上的操作
     */
    private void refreshChannelPager() {
        // Runs after `mCards` has been replaced, so every new card gets its create call before the
        // current one is shown.
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);

        // Tells the callback only after the new cards are created and the current page is shown.
        mCallbackView.onChannelPagerRefreshed();
    }

    public void onSelectedPageChanged(int position) {
        // Shows the card on the callback's current page first, then hides the card at the given
        // position.
        callCurrentCardVisible(mIsResumed);
        pageHide(position);
        // 处理多个视频同时播放
        SmartAbsVideoView.releaseAllVideos();
    }

    /**
     * Each statistics entry point looks up the card at the given page and passes its own code: 3
     * here, 2 for a tab click, 1 for a drag; a page with no card records nothing.
     */
    public void onUserDefaultEnterStatistics(int currPager) {
        AbsNewsCardView newsCardView = CommonUtils.getListIndex(mCards, currPager);

        if (newsCardView != null)
            PrireRaStatsUtils.smart_info_switch(newsCardView.getMultiChannel(), 3);
    }

    public void onTabClickStatistics(int currPager) {
        AbsNewsCardView newsCardView = CommonUtils.getListIndex(mCards, currPager);

        if (newsCardView != null)
            channelSwitchStatistics(newsCardView.getMultiChannel(), 2);
    }

    /**
     * Only the target page matters; the id and source page are not used.
     */
    public void onUserDragStatistics(long id, int from, int to) {
        AbsNewsCardView newsCardView = CommonUtils.getListIndex(mCards, to);

        if (newsCardView != null)
            channelSwitchStatistics(newsCardView.getMultiChannel(), 1);
    }

    /**
     * Creating the card starts a channel refresh tagged as coming from view creation.
     */
    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    public void onCardDestroy() {
        // The current card is hidden before all cards are destroyed; the shared ad-view cache is
        // then released for every ad view.
        callCurrentCardInvisible();
        callAllCardsDestroy();

        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onVisible() {
        // Set before the calls below so the current card is shown as resumed.
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    public void onInvisible() {
        // Cleared first so any refresh completing while hidden shows its card as not resumed.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Releases every card but keeps `mCards`, so the cards stay indexed until the next refresh or
     * destroy.
     */
    public void onDetachedFromWindow() {
        for (AbsNewsCardView newsCardView : mCards) {
            newsCardView.releaseCard();
        }
    }

    public void onRequestRefreshChannel(String from) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + from);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(from) || REFRESH_CHANNEL_FROM_CLICK.equals(from)) {
            mCallbackView.showRefreshView();
        }
        // Created lazily here, so nothing runs on a background thread until the first refresh.
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        Worker refreshWorker = new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                long ver;
                ver = InfoStreamManager.getInstance().getChannelResponse().getVer();
                // A version of 0 with no network means there is nothing to show, so the no-network
                // view is posted and the refresh stops without using the cache.
                if (ver == 0 && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                List<MultiChannel> availChannelsFromServer = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                List<MultiChannel> availChannels = sortChannelBean(availChannelsFromServer);// 字段sort排序
                int maxChannels = mPrireRaPage.getPrireRaWidgetParams().getMaxChannels();
                // Counts through the common library helper; the cap below applies only when the
                // limit is positive. Example: limit 4 and 6 channels keeps the first 4 after
                // sorting, while limit 0 keeps all 6.
                int availChannelsCount = com.smart.system.commonlib.CommonUtils.sizeOf(availChannels);
                DebugLogUtil.d(TAG, "onRequestRefreshChannel maxChannels " + maxChannels + ", availChannelsCount:" + availChannelsCount);
                if (maxChannels > 0 && availChannelsCount > maxChannels) {
                    List<MultiChannel> tempList = new ArrayList<>();
                    for (int i = 0; i < maxChannels; i++) {
                        tempList.add(availChannels.get(i));
                    }
                    availChannels = tempList;
                }
                // Preloading uses the capped list, so channels cut by the limit are not preloaded.
                postPreloadKsEntry(availChannels);

                DebugLogUtil.d(TAG, "show available channels " + availChannels);

                boolean isNeedRefreshChannel = false;

                isNeedRefreshChannel = isChannelsChanged(availChannels);
                // A non-empty changed list is stored in the cache; an empty result falls back to
                // the cached channels instead.
                if (!availChannels.isEmpty() && isNeedRefreshChannel) {
                    mInfoStreamChannelCache.setCachedChannels(availChannels);
                } else if (availChannels.isEmpty()) {
                    availChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isNeedRefreshChannel = isChannelsChanged(availChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + availChannels);
                }
                // Captured in a final variable because the runnable below needs it; the same list
                // is then edited on the main thread by `handleBDVideo`.
                final List<MultiChannel> finalAvailChannels = availChannels;
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 先找出是否有BD渠道的videoView 如果有的话，则初始化sdk,可能存在初始化失败的情况，所以要将所有bd下的post移除
                        handleBDVideo(finalAvailChannels);
                        if (!finalAvailChannels.isEmpty()) {
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            // Checked again on the main thread against the channels left after BD
                            // removal, because the check made on the worker thread may no longer
                            // hold.
                            if (isChannelsChanged(finalAvailChannels)) {
                                DebugLogUtil.d(TAG, "update pager!");
                                List<AbsNewsCardView> oldCards = mCards;
                                List<AbsNewsCardView> newCards = new ArrayList<>();
                                newCards = handleAllChannelData(finalAvailChannels, oldCards, newCards);
                                newCards = sortCards(newCards);
                                // The new list replaces the field before the callback and
                                // `refreshChannelPager` read it, so both see the new cards.
                                mCards = newCards;
                                mCallbackView.setCardViews(newCards);
                                refreshChannelPager();
                                // Old cards are destroyed only after the pager holds the new ones,
                                // so the pager never shows a destroyed card.
                                for (AbsNewsCardView newsCardView : oldCards) {
                                    newsCardView.destroy();
                                }
                            }
                        } else {
                            // With no channels from the server or the cache, the view depends on
                            // current network state: empty view when online, no-network view
                            // otherwise.
                            if(NetWorkUtils.isNetworkAvailable(mContext)){
                                mCallbackView.showEmptyView();
                            }
                            else {
                                mCallbackView.showNoNetView();
                            }
                        }
                    }
                });
            }
        };
        mWorkerPool.execute(refreshWorker);
    }

    /**
     * Applies only to cards that exist now; the flag is not stored, so cards built by a later
     * refresh do not receive it.
     */
    public void setAutoReadTextEnable(boolean enable) {
        for(int i = 0; i < mCards.size(); i++){
            mCards.get(i).setAutoReadTextEnable(enable);
        }
    }

    /**
     * Like the auto-read setter, this reaches only the current cards.
     */
    public void setSupportReadTxt(boolean isSupportReadTxt) {
        for(int i = 0; i < mCards.size(); i++){
            mCards.get(i).setSupportReadTxt(isSupportReadTxt);
        }
    }
    
    /**
     * Uses the create variant that does not load data; showing the current card is left to
     * `callCurrentCardVisible`.
     */
    private void callAllCardsCreate() {
        for(AbsNewsCardView newsCardView: mCards){
            newsCardView.onCardCreateNoLoad();
        }
    }
    private void callAllCardsDestroy() {
        for(AbsNewsCardView newsCardView: mCards){
            newsCardView.destroy();
        }
    }
    private void callAllCardsPause() {
        for(AbsNewsCardView newsCardView: mCards){
            newsCardView.pause();
        }
    }
    private void callAllCardsResume() {
        for(AbsNewsCardView newsCardView: mCards){
            newsCardView.resume();
        }
    }

    /**
     * Every card receives the permission result, not just the current one, since the code does not
     * know which card asked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        // Stored first so cards created later by a refresh pick up the mode, then pushed to
        // existing cards.
        this.darkMode = isDarkMode;
        for(int i = 0; i < mCards.size(); i++){
            mCards.get(i).setDarkMode(isDarkMode);
        }
    }
}
