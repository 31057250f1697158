/*
 * Drives a pager of channel cards: a background worker fetches the channel list, sorts it,
 * compares it with the cards already shown and falls back to a shared cache when the fetch comes
 * back empty, then posts to the main thread to build one card per supported channel and hand them
 * to the callback view. The card list mCards is the shared state, and its order must match the
 * pager's pages, because visibility, back presses, statistics and lifecycle calls all look up
 * cards by the callback's current page index. Host events are fanned out to every card or to the
 * current one. BD video channels are dropped before cards are built unless their SDK reports a
 * successful initialization.
 */
package gg.gg.gg.lflw.gg.a.infostream.newspagercard.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartVideoView;
import com.xiaodutv.BDVSDK;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuCardViewVideo;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.AdViewCache;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataSourcePortContext;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.AbsNewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.BDNewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.BaiduH5CardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.CpuNovelCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.HotNewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.LocalNewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.NewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNovelCardView;
import gg.gg.gg.lflw.gg.a.infostream.newspagercard.cache.InfoStreamChannelCache;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.infostream.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NewsCardPagerPresenter {

    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    private NewsCardPagerCallback mCallbackView;
    private Context mContext;
    private Handler mViewHandler;
    private WorkerPool mWorkerPool;
    /**
     * Cards in page order. Replaced as a whole on the main thread when channels change, and read
     * by the worker thread through isChannelsChanged.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();//每个channel对应的view
    private DataSourcePortContext mInfoStreamPortContext;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    private final PrireRaPage mPrireRaPage;

    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback mLoadDataViewCallback, @NonNull PrireRaPage prireRaPage) {
        this.mContext = context;
        this.mCallbackView = mLoadDataViewCallback;
        // Main-looper handler: worker results and preload requests are posted through it so that
        // view and card calls run on the UI thread.
        mViewHandler = new Handler(Looper.getMainLooper());
        // Channel lists are fetched through this port context, backed by the API implementation.
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        this.mPrireRaPage = prireRaPage;
    }

    /**
     * Set by onVisible and cleared by onInvisible; after a rebuild or a page change it decides
     * whether the current card is shown as foreground.
     */
    private boolean mIsResumed = false;
    /**
     * Only the create-view and click sources show the refresh indicator; a version-change refresh
     * runs without it.
     */
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";

    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    public void onRequestRefreshChannel(final String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) {
            mCallbackView.showRefreshView();
        }

        // Created lazily with a single worker, so overlapping refresh requests are queued and run
        // one after another.
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                // With channel version 0 and no network there is nothing to fetch, so the
                // no-network view is posted and the refresh ends before the cache or cards are
                // touched.
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0 && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                List<MultiChannel> availChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                // Preloading only gathers ids, so it runs on the list before sorting.
                postPreloadKsEntry(availChannels);
                // Sorting happens before the comparison and the caching, so the cache keeps
                // channels in sort order.
                availChannels = sortChannelBean(availChannels);
                DebugLogUtil.d(TAG, "show available channels " + availChannels);
                boolean isNeedRefreshChannel = isChannelsChanged(availChannels);
                // A non-empty, changed list replaces the cache; a non-empty, unchanged list leaves
                // it alone; an empty fetch is filled in place from the cache and compared again,
                // so cached channels can still rebuild the pager.
                if (!availChannels.isEmpty() && isNeedRefreshChannel) {
                    //更新缓存
                    mInfoStreamChannelCache.setCachedChannels(availChannels);
                } else if (availChannels.isEmpty()) {
                    //获取缓存频道
                    availChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isNeedRefreshChannel = isChannelsChanged(availChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + availChannels);
                }
                // Final copies let the main-thread Runnable read the worker's results.
                final boolean finalIsNeedRefreshChannel = isNeedRefreshChannel;
                final List<MultiChannel> finalAvailChannels = availChannels;
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(finalAvailChannels.isEmpty())) {
                            // Baidu channels are dropped first so that neither a tab nor a card
                            // is built for a channel whose SDK is unusable.
                            if (finalIsNeedRefreshChannel) {
                                handleBDVideo(finalAvailChannels);
                            }
                            // The callback receives the channel list on every non-empty result,
                            // even when the existing cards are kept.
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            if (finalIsNeedRefreshChannel) {//只有在频道有变化时,才进行ui的更新.
                                DebugLogUtil.d(TAG, "update pager!");
                                // The old list is kept aside so its cards can be destroyed after
                                // the replacement.
                                final List<AbsNewsCardView> oldCards = mCards;
                                List<AbsNewsCardView> newCards = new ArrayList<>();
                                newCards = handleAllChannelData(finalAvailChannels, oldCards, newCards);
                                newCards = sortCards(newCards);
                                // New cards are installed and the pages refreshed before the old
                                // cards are destroyed, so the pager never holds a destroyed card;
                                // every old card is destroyed, since cards are always rebuilt
                                // rather than reused.
                                mCards = newCards;
                                mCallbackView.setCardViews(newCards);
                                refreshChannelPager();//全部重新刷新
                                for (AbsNewsCardView oldCard : oldCards) {
                                    oldCard.destroy();
                                }
                            }
                        } else {
                            // Reached when neither the fetch nor the cache gave any channel; the
                            // network state picks between the empty view and the no-network view.
                            if (NetWorkUtils.isNetworkAvailable(mContext)){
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

    /**
     * Shared by the native, local and hot-word cards. Rebuilt on a card rebuild only when a CPU
     * app sid is set and the CPU SDK is supported; otherwise it keeps its earlier value, null at
     * first.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Last value given to setDarkMode; applied to the NewsCardView-type cards when they are
     * created.
     */
    private boolean darkMode;
    /**
     * Kept across refreshes; reassigned only when the context is an Activity and the list holds a
     * BD channel.
     */
    private boolean mIsBDSDKInit = false;//初始化成功才能展示百度的频道视频.
    /**
     * 处理频道数据
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> finalAvailChannels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> newCards) {
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bdCpuAppSid);
        }
        // Cards are appended in channel order; a channel that no branch of createNewsCardView
        // accepts gets no card, so the card count can be lower than the channel count.
        for (MultiChannel channel : finalAvailChannels) {
            createNewsCardView(newCards, channel);
        }
        return newCards;
    }

    /**
     * 处理百度视频
     */
    private void handleBDVideo(List<MultiChannel> allChannels) {
        int size = allChannels.size();
        // Only the first BD channel's SDK settings are used to initialize the SDK; the loop stops
        // there.
        for (int i = 0; i < size; i++) {
            MultiChannel bean = allChannels.get(i);
            if (bean != null && bean.isBDChannel()) {
                //初始化百度短视频sdk,需要activity
                if (mContext instanceof Activity) {
                    // initBDSdk needs the Application, which is taken from the Activity context.
                    mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), bean.getFirstChannel().getSDKBean());
                }
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }

        //如果百度视频没有 三方依赖sdk或者初始化不成功,百度的channel去掉.
        if (mContext instanceof Activity) {//能初始化百度视频,但是mContext 必须是activity
            // Both the local result and the SDK's own state must report success. Otherwise every
            // BD channel is removed from the list in place, which also changes what
            // onChannelInfoLoadComplete receives.
            if (!mIsBDSDKInit || !BDVSDK.isSDKInited()) {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(allChannels);
            }
        } else {
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(allChannels);
        }
    }

    /**
     * 删除百度频道数据
     */
    private void removeBDChannelData(List<MultiChannel> allChannels) {
        // Iterator removal lets the list shrink during the scan; the list passed in must be
        // mutable.
        for (Iterator<MultiChannel> iterator = allChannels.iterator(); iterator.hasNext(); ) {
            MultiChannel item = iterator.next();
            if (item.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + item.getName());
            }
        }
    }

    /**
     * 创建新闻卡片
     */
    private void createNewsCardView(List<AbsNewsCardView> newCards, MultiChannel channel) {
        // Branches are tested in this order, so a channel that matches several predicates gets the
        // first matching card type. For example, a channel that is both a BD channel and a
        // hot-word channel becomes a BDNewsCardView.
        if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
            TTNewsCardView ttNewsCard = new TTNewsCardView(mContext, channel, mPrireRaPage);
            // Every card type is built with descendant focus blocked.
            ttNewsCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(ttNewsCard);

        } else if (channel.isBDChannel()) {//百度频道相关处理
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView newCard = new BDNewsCardView(mContext, channel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);

        } else if (channel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newCard = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            // Hot-word cards skip the cache and keep their data on refresh, while the local and
            // plain news cards keep the default behaviour.
            newCard.setSupportCache(false);
            newCard.setHotWordCardView(true);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Dark mode, margins, title and container type are set only on the NewsCardView-type
            // cards here; setDarkMode later reaches all cards.
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);
            newCard.setAllowClearDataWhenRefresh(false);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);

        } else if (channel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView newCard = new LocalNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);

        } else if (channel.isNativeContent()) {//自带的新闻类型的内容
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newCard = new NewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0);
            newCard.setNoTitle(true);
            newCard.setContainerType(2);
            newCards.add(newCard);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);

        } else if (channel.isBdCpuVideoChannel()) {//百度cpu视频相关处理
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            CpuCardViewVideo newCard = new CpuCardViewVideo(mContext, channel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);

        } else if (channel.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            BaiduH5CardView newCard = new BaiduH5CardView(mContext, channel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);

        } else if (channel.isBdCpuNovelChannel()) {
            CpuNovelCardView newCard = new CpuNovelCardView(mContext, channel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);

        } else if (channel.isTTNovelChannel()) {
            TTNovelCardView ttNewsCardView = new TTNovelCardView(mContext, channel, mPrireRaPage);
            ttNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(ttNewsCardView);
        }
    }

    /**
     * 对所有的CARD进行排序
     */
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> newCards) {
        // Sorts ascending by the channel's sort value. Collections.sort is stable, so cards with
        // equal values keep their channel order; sort values 3, 1, 2 give pages in the order 1, 2,
        // 3.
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
     * 对频道数据进行排序
     */
    private List<MultiChannel> sortChannelBean(List<MultiChannel> availChannels) {
        // Sorts the given list in place and returns that same list, ascending by sort value, for
        // example 5, 2 becomes 2, 5.
        if (CommonUtils.getListSize(availChannels) > 1) {
            Collections.sort(availChannels, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel o1, MultiChannel o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        return availChannels;
    }

    @SuppressWarnings("unused")
    private NewsCardView findCardByChannel(List<NewsCardView> oldCards, MultiChannel channel) {
        // Returns null as soon as a card has no channel, without checking the cards after it.
        for (NewsCardView card : oldCards) {
            MultiChannel cardChannel = card.getChannel();
            if (cardChannel == null) {
                return null;
            } else if (cardChannel.isSameChannel(channel)) {
                return card;
            }
        }
        return null;
    }

    /**
     * 判断频道是否有变化.
     */
    private boolean isChannelsChanged(List<MultiChannel> availChannels) {
        //size不相等,一定需要更新,
        if (availChannels.size() != mCards.size()) {
            return true;
        }
        // Counts the cards whose channel matches some available channel. With equal sizes, any
        // count below the size means a channel differs: cards A, B, C against channels A, B, D
        // give a count of 2 out of 3, so the result is changed. A card with no channel counts as a
        // change at once.
        int count = 0;
        for (AbsNewsCardView card : mCards) {
            MultiChannel cardChannel = card.getMultiChannel();
            if (cardChannel == null) {
                return true;
            }
            for (MultiChannel channel : availChannels) {
                if (cardChannel.isSameChannel(channel)) {
                    count++;
                    break;
                }
            }
        }
        return count != availChannels.size();
    }

    /**
     * 通知所有频道页创建,并显示当前页
     */
    private void refreshChannelPager() {
        // Cards are created without loading, then only the current page is shown, as foreground
        // only while the pager is resumed; the callback is told afterwards.
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    private void callAllCardsCreate() {
        for (AbsNewsCardView card : mCards) {
            card.onCardCreateNoLoad();
        }
    }

    /**
     * Delegates to the card at the current page; returns false when no card sits at that index.
     */
    public boolean onBackPressed(boolean realExit) {
        boolean result = false;
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPage);
        if (card != null) {
            result = card.onBackPressed(realExit);
        }
        return result;
    }

    /**
     * Every card gets the result, not only the current one, so each checks the request code
     * itself.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void callCurrentCardVisible(boolean foreground) {
        if (mCards.isEmpty()) {
            return;
        }
        // The page index comes from the callback, so it refers to the pager after setCardViews.
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, currentPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(foreground);
        }
    }

    /**
     * 在页面切到真正可见的时候执行
     */
    public void onVisible() {
        // The flag is set before the show call so that the current card is shown as foreground;
        // all cards resume first.
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    /**
     * 在页面切到真正不可见的时候执行
     */
    public void onInvisible() {
        // Mirrors onVisible in reverse: the flag is cleared, the current card is hidden, then all
        // cards pause.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        // Unlike the getListIndex lookups, this indexes mCards directly, so a non-negative current
        // page must be below the card count.
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView currentCard = mCards.get(mCallbackView.getCurrentPage());
            currentCard.hide();
        } else {
            return;
        }
    }

    private void callCurrentCardStop(){
        if (mCallbackView == null) {
            return;
        }
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            // Same lookup as callCurrentCardInvisible, but the card is stopped instead of hidden.
            AbsNewsCardView currentCard = mCards.get(mCallbackView.getCurrentPage());
            currentCard.stop();
        } else {
            return;
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    public void onCardDestroy() {
        // Hides the current card before destroying all of them, then releases the ad views held in
        // the shared AdViewCache; mCards itself is not cleared.
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    private void callAllCardsDestroy() {
        for (AbsNewsCardView card : mCards) {
            card.destroy();
        }
    }

    /**
     * Each card releases its resources on detach without being destroyed.
     */
    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }

    public void onSelectedPageChanged(int lastPage) {
        // Shows the newly selected card before hiding the previous one, then releases every video
        // view so playback does not carry over.
        callCurrentCardVisible(mIsResumed);
        pageHide(lastPage);
        SmartVideoView.releaseAllVideos();
    }

    private void pageHide(int pagePos) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, pagePos);
        if (card != null) {
            card.hide();
        }
    }

    /**
     * Only the position is used; startTime and direction do not affect the statistics. Mode 1
     * marks a drag switch here, 2 a tab click and 3 a default entry.
     */
    public void onUserDragStatistics(long startTime, int direction, int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 1);
        }
    }

    public void onTabClickStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 2);
        }
    }

    private void channelSwitchStatistics(MultiChannel channel, int swicthChannelMode) {
        // 统计频道切换动作
        PrireRaStatsUtils.smart_info_switch(channel, swicthChannelMode);
        // 统计切换频道带来的刷新
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    /**
     * A default entry records only the switch, with no refresh statistic.
     */
    public void onUserDefaultEnterStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            MultiChannel channel = card.getMultiChannel();
            PrireRaStatsUtils.smart_info_switch(channel, 3);
        }
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Stores the flag for cards created later and applies it to every existing card.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        for (int i=0; i<mCards.size();i++){
            mCards.get(i).setDarkMode(darkMode);
        }
    }

    /**
     * 初始化百度sdk
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean bean) {
        // 通过开关禁用SDK
        boolean disableSdkSwitch = PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk");
        // The SDK is disabled when its package name appears in the disable list.
        if (disableSdkSwitch) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        } else {
            try {
                Class<?> threadClazz = application.getClass();
                // Looks up a public onCreate(Application, String, String, String) on the
                // application's runtime class and invokes it with a null receiver, so it succeeds
                // only if that method is static; a missing method or any thrown exception gives
                // false.
                Method method = threadClazz.getMethod("onCreate", Application.class, String.class, String.class, String.class);
                DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", bean.getAppid()));
                // The app id, ak and sk from the channel's SDK settings are passed in that order.
                method.invoke(null, application, bean.getAppid(), bean.getAk(), bean.getSk());
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "error:" + e.getMessage());
                return false;
            }
        }
    }

    @SuppressWarnings("unused")
    private static boolean checkSdkExists(String className){
        try {
            // Returns true only when the class can be loaded.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @SuppressWarnings("all")
    private void postPreloadKsEntry(List<MultiChannel> channels) {
        // Called on the worker thread. Gathers the distinct TT content ids of the channels whose
        // position id equals the callback's, then posts the preloads to the main thread.
        if (!CommonUtils.isEmpty(channels)) {
            final List<Long> csjContentPosIds = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                MultiChannel channelBean = channels.get(i);
                // Channels with a null position id are skipped.
                if (channelBean.getPositionId() != null && (channelBean.getPositionId() == null
                        || channelBean.getPositionId().equals(mCallbackView.getPositionId()))) {
                    List<Long> ids = channelBean.getTTContentIds();
                    if (!CommonUtils.isEmpty(ids)) {
                        for (int j = 0; j < ids.size(); j++) {
                            long id = ids.get(j);
                            // Duplicate ids across channels are added once, so ids 7, 9, 7 produce
                            // two preloads.
                            if (!csjContentPosIds.contains(id)) {
                                csjContentPosIds.add(id);
                            }
                        }
                    }
                }
            }
            if (csjContentPosIds.size() > 0) {
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < csjContentPosIds.size(); i++) {
                            // Each id is preloaded into the page's entry element cache under the
                            // callback's position id.
                            mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(), csjContentPosIds.get(i));
                        }
                    }
                });
            }
        }
    }
}
