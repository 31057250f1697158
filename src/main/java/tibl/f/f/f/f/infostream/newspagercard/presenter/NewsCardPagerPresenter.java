/*
 * Drives a pager of channel cards. onRequestRefreshChannel loads channels on a worker, sorts them
 * by sort value and falls back to the channel cache when the result is empty. It then posts to the
 * main looper, where BD channels may be stripped, one card is built per channel, and the view gets
 * the new cards before the old ones are destroyed. Lifecycle calls such as visible, invisible,
 * stop, destroy, detach, permissions and dark mode go to every card in mCards or to the card at
 * the view's current page. mIsResumed, set by onVisible and onInvisible, decides how the current
 * card is shown after a refresh or a page change.
 */
package tibl.f.f.f.f.infostream.newspagercard.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.smart.system.videoplayer.SmartAbsVideoView;
import com.xiaodutv.BDVSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuCardViewVideo;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.infostream.common.thread.Worker;
import tibl.f.f.f.f.infostream.common.thread.WorkerPool;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.core.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.DataSourcePortContext;
import tibl.sdk.news.feed.core.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.BDNewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.BaiduH5CardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.CpuNovelCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.HotNewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.LocalNewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.NewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNovelCardView;
import tibl.f.f.f.f.infostream.newspagercard.cache.InfoStreamChannelCache;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

public class NewsCardPagerPresenter {
    // 创建视图时刷新
    public final static String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    // 点击刷新
    public final static String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    // 频道版本变化刷新
    public final static String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    // adapter的数据源,在刷新完数据后,会将数据丢给adapter
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    private Context mContext;
    private NewsCardPagerCallback mCallbackView;
    /**
     * Bound to the main looper, so work posted from the refresh worker runs on the UI thread.
     */
    private Handler mViewHandler;
    /**
     * Created on the first refresh request and reused by later ones.
     */
    private WorkerPool mWorkerPool;
    private DataSourcePortContext mInfoStreamPortContext;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    /**
     * True between onVisible and onInvisible, and passed to card.show, including after an async
     * refresh finishes.
     */
    private boolean mIsResumed = false;
    /**
     * Written only when handleBDVideo finds a BD channel in an Activity context. Otherwise it
     * keeps the result of an earlier refresh.
     */
    private boolean mIsBDSDKInit = false;

    /**
     * Replaced only when a BD CPU app sid is set and the CPU SDK is supported. Otherwise it keeps
     * its previous value, possibly null, and that value is handed to hot-word, local and native
     * cards.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Applied to hot-word, local and native cards when they are built, and pushed to existing
     * cards by setDarkMode.
     */
    private boolean darkMode;
    private final PrireRaPage mPrireRaPage;


    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callback, @NonNull PrireRaPage prireRaPage) {
        mContext = context;
        mCallbackView = callback;
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }

    /**
     * Runs after a new card list is installed, before the current card is shown.
     */
    private void callAllCardsCreate() {
        for (AbsNewsCardView card : mCards) {
            card.onCardCreateNoLoad();
        }
    }

    private void callAllCardsDestroy() {
        for (AbsNewsCardView card : mCards) {
            card.destroy();
        }
    }


    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    /**
     * The page index goes straight to mCards.get, so it must be below mCards.size(). A negative
     * index is skipped.
     */
    private void callCurrentCardInvisible() {
        if (mCallbackView == null) return;

        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView card = mCards.get(mCallbackView.getCurrentPage());
            card.hide();
        }

    }

    /**
     * Same precondition as callCurrentCardInvisible: the page index must be in range when it is
     * not negative.
     */
    private void callCurrentCardStop() {
        if (mCallbackView == null) return;

        if (!mCards.isEmpty()) {
            if (mCallbackView.getCurrentPage() >= 0) {
                AbsNewsCardView card = mCards.get(mCallbackView.getCurrentPage());
                card.stop();
            }
        }
    }


    /**
     * Reports the switch with the caller's type, then always reports a refresh with type 6 for the
     * same channel.
     */
    private void channelSwitchStatistics(MultiChannel channelBean, int type) {
        PrireRaStatsUtils.smart_info_switch(channelBean, type);
        PrireRaStatsUtils.smart_info_refresh(channelBean, 6);
    }


    /**
     * Returns true when the class can be loaded by name. On ClassNotFoundException it prints the
     * trace and returns false.
     */
    private static boolean checkSdkExists(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Channel types are tested in a fixed order and the first match wins. A channel matching none
     * adds no card, so the list can end up shorter than the channel list. Every card blocks focus
     * from its descendants. The raw List casts let views typed as RelativeLayout be added to the
     * generic list without a compile-time check.
     */
    private void createNewsCardView(List<AbsNewsCardView> cards, MultiChannel multiChannel) {
        NewsCardView newsCardView;
        RelativeLayout cpuCardView;
        if (multiChannel.isTTNewsContentChannel() || multiChannel.isTTSmallVideoChannel() || multiChannel.isTTDramaChannel()) {
            cpuCardView = new TTNewsCardView(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        } else if (multiChannel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            cpuCardView = new BDNewsCardView(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        } else if (multiChannel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            // The hot-word card turns off its cache and keeps its data on refresh. The local and
            // native branches leave both settings at their defaults.
            HotNewsCardView hotNewsCardView = new HotNewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            hotNewsCardView.setSupportCache(false);
            hotNewsCardView.setHotWordCardView(true);
            hotNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            hotNewsCardView.setDarkMode(darkMode);
            hotNewsCardView.setSideMargin(0);
            hotNewsCardView.setNoTitle(true);
            hotNewsCardView.setContainerType(2);
            cards.add(hotNewsCardView);
            hotNewsCardView.setAllowClearDataWhenRefresh(false);
            hotNewsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (multiChannel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView localNewsCardView = new LocalNewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            localNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            localNewsCardView.setDarkMode(darkMode);
            localNewsCardView.setSideMargin(0);
            localNewsCardView.setNoTitle(true);
            localNewsCardView.setContainerType(2);
            cards.add(localNewsCardView);
            localNewsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (multiChannel.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            newsCardView = new NewsCardView(mContext, multiChannel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            cards.add(newsCardView);
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (multiChannel.isBdCpuVideoChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            cpuCardView = new CpuCardViewVideo(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        } else if (multiChannel.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            cpuCardView = new BaiduH5CardView(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        } else if (multiChannel.isBdCpuNovelChannel()) {
            cpuCardView = new CpuNovelCardView(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        } else if (multiChannel.isTTNovelChannel()) {
            cpuCardView = new TTNovelCardView(mContext, multiChannel, mPrireRaPage);
            cpuCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((List) cards).add(cpuCardView);
        }
    }


    /**
     * Returns null as soon as a card without a channel is reached, even when a later card would
     * match.
     */
    private NewsCardView findCardByChannel(List<NewsCardView> cards, MultiChannel multiChannel) {
        for (NewsCardView card : cards) {
            MultiChannel cardChannel = card.getChannel();
            if (cardChannel == null) return null;

            if (cardChannel.isSameChannel(multiChannel)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Builds a card for every channel; BD channels were already removed by handleBDVideo. oldCards
     * is not read here.
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> cards) {
        // Runs on the main thread at each changed refresh, so the loader handed to new cards is
        // rebuilt only when these two conditions hold.
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bdCpuAppSid);
        }

        // Cards are appended in channel order; the caller then reorders them with sortCards.
        for (MultiChannel multiChannel : channels) {
            createNewsCardView(cards, multiChannel);
        }
        return cards;
    }

    /**
     * Initialises the BD SDK at most once per call, using the SDK bean of the first sub-channel of
     * the first BD channel found. All BD channels are then removed from the caller's list in place
     * when the context is not an Activity, when init failed, or when BDVSDK reports it is not
     * inited. Example: [news, BD1, BD2] with a failing init becomes [news].
     */
    private void handleBDVideo(List<MultiChannel> channels) {
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            MultiChannel multiChannel = channels.get(i);
            if (multiChannel != null && multiChannel.isBDChannel() && mContext instanceof Activity) {
                ChannelBean.SDKBean sdkBean = multiChannel.getFirstChannel().getSDKBean();
                mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), sdkBean);
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }
        if (mContext instanceof Activity) {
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
     * Returns false without reflection when the disable list contains the BD SDK package.
     * Otherwise it looks up a public onCreate(Application, String, String, String) on the
     * application's runtime class and invokes it with a null receiver, which only works for a
     * static method. Any exception, such as a missing method, a null-receiver failure or an error
     * thrown inside, is logged and yields false.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean bean) {
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }

        try {
            Method method = application.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", bean.getAppid()));
            method.invoke(null, application, bean.getAppid(), bean.getAk(), bean.getSk());
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
        }
        return false;
    }

    /**
     * Compares a channel list with the channels of mCards. A different size, or any card without a
     * channel, counts as a change. Otherwise it counts the cards whose channel matches some listed
     * channel. Example: cards [A, B] against channels [A, C] give a count of 1, not 2, so the
     * result is true.
     */
    private boolean isChannelsChanged(List<MultiChannel> channels) {
        if (channels.size() != mCards.size()) {
            return true;
        } else {
            int size = 0;
            for (AbsNewsCardView card : mCards) {
                MultiChannel multiChannel = card.getMultiChannel();
                if (multiChannel == null) return true;

                for (MultiChannel channel : channels) {
                    if (multiChannel.isSameChannel(channel)) {
                        size++;
                        break;
                    }
                }
            }
            return size != channels.size();
        }
    }

    /**
     * Uses the bounds-tolerant list lookup and does nothing when it returns null.
     */
    private void pageHide(int nextPage) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, nextPage);
        if (card != null) {
            card.hide();
        }
    }


    // 预加载当前位置频道的内容入口
    private void postPreloadKsEntry(List<MultiChannel> channels) {
        // Collects the distinct TT content ids of channels whose position id is non-null and equal
        // to the view's position id, then preloads them on the main thread. Example: ids [5, 7]
        // and [7, 9] give [5, 7, 9].
        if (!CommonUtils.isEmpty(channels)) {
            final List<Long> csjContentPosIds = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                MultiChannel multiChannel = channels.get(i);
                if (multiChannel.getPositionId() != null && (multiChannel.getPositionId() == null
                        || multiChannel.getPositionId().equals(mCallbackView.getPositionId()))) {
                    List<Long> posIds = multiChannel.getTTContentIds();
                    if (!CommonUtils.isEmpty(posIds)) {
                        for (int j = 0; j < posIds.size(); j++) {
                            long posId = posIds.get(j);
                            if (!csjContentPosIds.contains(posId)) {
                                csjContentPosIds.add(posId);//posId去重
                            }
                        }
                    }
                }
            }
            if (csjContentPosIds.size() > 0) {
                // The preloads run later on the main thread, in first-seen id order, each against
                // the page's entry element cache.
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < csjContentPosIds.size(); j++) {
                            mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(), csjContentPosIds.get(j));
                        }
                    }
                });
            }
        }
    }

    /**
     * The order matters: cards are created first, so the current card can be shown according to
     * mIsResumed before the view is told the pager was refreshed.
     */
    private void refreshChannelPager() {
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    /**
     * Removing through the iterator allows in-place deletion while walking. The caller's list
     * shrinks, which is why the view later receives only the remaining channels.
     */
    private void removeBDChannelData(List<MultiChannel> channels) {
        Iterator<MultiChannel> it = channels.iterator();
        while (it.hasNext()) {
            MultiChannel multiChannel = it.next();
            if (multiChannel.isBDChannel()) {
                it.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + multiChannel.getName());
            }
        }
    }

    /**
     * Sorts ascending by channel sort value. Collections.sort is stable, so cards with equal
     * values keep their creation order. Lists of zero or one card are returned untouched.
     */
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards) {
        if (CommonUtils.getListSize(cards) > 1) {
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView o1, AbsNewsCardView o2) {
                    return o1.getMultiChannel().getSort() - o2.getMultiChannel().getSort();
                }
            });
        }
        return cards;
    }

    /**
     * Sorts in place and returns the same list object, so the caller's list and the result are one
     * list.
     */
    private List<MultiChannel> sortChannelBean(List<MultiChannel> list) {
        if (CommonUtils.getListSize(list) > 1) {
            Collections.sort(list, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel bean, MultiChannel t1) {
                    return bean.getSort() - t1.getSort();
                }
            });
        }
        return list;
    }

    /**
     * Delegates to the card at the current page. Returns false when no card is found there.
     */
    public boolean onBackPressed(boolean hasBack) {
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, currentPage);
        boolean result = false;
        if (curCard != null)
            result = curCard.onBackPressed(hasBack);
        return result;
    }

    public void onCardCreate() {
        onRequestRefreshChannel(NewsCardPagerPresenter.REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    /**
     * Hides the current card, destroys every card, then releases all cached ad views. mCards
     * itself keeps the destroyed cards.
     */
    public void onCardDestroy() {
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }

    /**
     * The flag is cleared first, so any card shown later, for example after a pending refresh, is
     * shown as not resumed.
     */
    public void onInvisible() {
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
     * Only create-view and click refreshes show the spinner; other sources, such as a version
     * change, refresh silently. The load runs on mWorkerPool, and all view updates after it are
     * posted to mViewHandler.
     */
    public void onRequestRefreshChannel(String refreshFrom) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + refreshFrom);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(refreshFrom) || REFRESH_CHANNEL_FROM_CLICK.equals(refreshFrom)) {
            mCallbackView.showRefreshView();//show刷新的圈圈...
        }
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {

            @Override
            protected void runTask() {
                // Gives up early only when the stored channel response version is 0L and there is
                // no network. In any other case it goes on to load channels, even while offline.
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0L && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                // Runs on the worker thread. The returned list must be mutable, because it is
                // sorted, possibly appended to, and has BD channels removed later.
                List<MultiChannel> allChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                // Runs before sorting, which affects only the order of the preloads, not which ids
                // are preloaded.
                postPreloadKsEntry(allChannels);
                final List<MultiChannel> availChannels = sortChannelBean(allChannels);

                DebugLogUtil.d(TAG, "show available channels " + availChannels);
                // Compares against the cards currently installed.
                boolean isChannelsChanged = isChannelsChanged(availChannels);

                // The cache is written only for a non-empty list that changed. An empty remote
                // result is filled from the cache, and the change is computed again. If the cache
                // is empty too, the main thread shows the empty or no-network view.
                if (!availChannels.isEmpty() && isChannelsChanged) {
                    mInfoStreamChannelCache.setCachedChannels(availChannels);
                } else if (availChannels.isEmpty()) {
                    availChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isChannelsChanged = isChannelsChanged(availChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + availChannels);
                }

                // Copied into a final local so the main-thread runnable can capture it.
                final boolean finalIsChannelsChanged = isChannelsChanged;
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!availChannels.isEmpty()) {
                            // Removes BD channels from availChannels before the view gets it.
                            if (finalIsChannelsChanged) {
                                // When the channels did not change, this is skipped, and the view
                                // receives the list without BD filtering.
                                handleBDVideo(availChannels);
                            }
                            // The view gets the channel list, after BD removal, before any card is
                            // built.
                            mCallbackView.onChannelInfoLoadComplete(availChannels);
                            if (finalIsChannelsChanged) {
                                DebugLogUtil.d(TAG, "update pager!");
                                // 处理各种数据加载、处理逻辑
                                List<AbsNewsCardView> oldCards = mCards;
                                List<AbsNewsCardView> currentCards = new ArrayList<AbsNewsCardView>();
                                handleAllChannelData(availChannels, oldCards, currentCards);
                                currentCards = sortCards(currentCards);
                                // mCards is swapped before setCardViews and refreshChannelPager,
                                // so current-page lookups see the new cards. The old cards are
                                // destroyed only after the view has the new list.
                                mCards = currentCards;

                                mCallbackView.setCardViews(currentCards);
                                refreshChannelPager();

                                // destroy old cards
                                for (AbsNewsCardView card : oldCards) {
                                    card.destroy();
                                }
                            }

                        } else {
                            // With no channels at all, the network state picks the empty view over
                            // the no-network view.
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

    /**
     * Shows the card at the view's current page, hides the card at nextPage, then releases all
     * video players.
     */
    public void onSelectedPageChanged(int nextPage) {
        callCurrentCardVisible(mIsResumed);
        pageHide(nextPage);
        SmartAbsVideoView.releaseAllVideos();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Reports a tab-click switch, with type 2, and the follow-up refresh for the card at the given
     * page.
     */
    public void onTabClickStatistics(int page) {
        MultiChannel channelBean;
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, page);
        if (card != null) {
            channelBean = card.getMultiChannel();
            channelSwitchStatistics(channelBean, 2);
        }
    }

    /**
     * Reports only a switch, with type 3, and no refresh statistic.
     */
    public void onUserDefaultEnterStatistics(int page) {
        MultiChannel channelBean;
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, page);
        if (card != null) {
            channelBean = card.getMultiChannel();
            PrireRaStatsUtils.smart_info_switch(channelBean, 3);
        }
    }

    /**
     * Reports a drag switch, with type 1, and a refresh for the card at the target page.
     */
    public void onUserDragStatistics(long time, int cur, int next) {
        MultiChannel channelBean;
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, next);
        if (card != null) {
            channelBean = card.getMultiChannel();
            channelSwitchStatistics(channelBean, 1);
        }
    }

    /**
     * The flag is set before resuming, so the current card is shown as resumed.
     */
    public void onVisible() {
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);

    }

    /**
     * Returns early when there are no cards. An out-of-range page yields no card, so nothing is
     * shown.
     */
    private void callCurrentCardVisible(boolean isFragmentResumed) {
        if (mCards.isEmpty())
            return;

        int curPage = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, curPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(isFragmentResumed);
        }
    }

    /**
     * The value is stored for cards built later and also pushed to every existing card.
     */
    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setDarkMode(darkMode);
        }
    }
}
