/*
 * Builds and drives a pager of news cards, one card per content channel. onRequestRefreshChannel
 * fetches channels on a background worker and sorts them by sort value. It then checks them
 * against the channels of the current cards, falling back to the channel cache when the fetch is
 * empty. On the main thread it strips BD channels the SDK cannot serve, creates a card for each
 * channel type, hands the cards to the view and destroys the previous cards. Lifecycle calls
 * (onVisible, onInvisible, onStop, onCardDestroy) reach every card or just the card at the view's
 * current page. mIsResumed carries visibility into rebuilt pagers.
 */
package ticl.c.c.c.c.infostream.newspagercard.presenter;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuCardViewVideo;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.c.c.c.c.infostream.newscard.presenter.DataSourcePortContext;
import ticl.c.c.c.c.infostream.newscard.view.AbsNewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.BDNewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.BaiduH5CardView;
import ticl.c.c.c.c.infostream.newscard.view.CpuNovelCardView;
import ticl.c.c.c.c.infostream.newscard.view.HotNewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.LocalNewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.NewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.TTNewsCardView;
import ticl.c.c.c.c.infostream.newscard.view.TTNovelCardView;
import ticl.c.c.c.c.infostream.newspagercard.cache.InfoStreamChannelCache;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;

public class NewsCardPagerPresenter {
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    /**
     * Supplies the channel list; getChannel is called on the worker thread.
     */
    private DataSourcePortContext mInfoStreamPortContext;
    /**
     * Bound to the main looper; every view callback and card rebuild is posted through it.
     */
    private Handler mViewHandler;
    private Context mContext;
    /**
     * Result of the last initBDSdk call. It keeps its old value on a refresh whose list has no BD
     * channel.
     */
    private boolean mIsBDSDKInit = false;
    /**
     * Cards in page order after sortCards. Page indexes from the view are used directly as indexes
     * into this list.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    private InfoStreamChannelCache mInfoStreamChannelCache;
    /**
     * Created on the first refresh with a size of 1 and reused by later refreshes.
     */
    private WorkerPool mWorkerPool;

    /**
     * Refresh sources: create and click show the loading view first, and a version change
     * refreshes without it.
     */
    public final static String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public final static String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    public final static String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";

    private NewsCardPagerCallback mCallbackView;
    /**
     * True between onVisible and onInvisible; passed to show() so only a visible pager asks the
     * current card to refresh.
     */
    private boolean mIsResumed = false;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Applied to hot-word, local and native cards when they are created, and pushed to existing
     * cards by setDarkMode.
     */
    private boolean darkMode;
    private final PrireRaPage mPrireRaPage;

    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback pagerCallback, @NonNull PrireRaPage page) {
        mContext = context;
        mCallbackView = pagerCallback;
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = page;
    }

    /**
     * Loading UI is shown at once on the caller's thread; fetch, sort and comparison run on the
     * worker; card building runs on the main thread.
     */
    public void onRequestRefreshChannel(String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere)
                || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) { // 创建、点击触发显示loading
            mCallbackView.showRefreshView();
        }

        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }

        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {

            @Override
            protected void runTask() {
                // With a zero channel-response version and no network, nothing is fetched and only
                // the no-network view is shown.
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0
                        && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                List<MultiChannel> channelBeans = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());

                // Preloading is queued on the unsorted list; the sort below reorders the same list
                // in place.
                postPreloadKsEntry(channelBeans);

                List<MultiChannel> availChannels = sortChannelBean(channelBeans);

                final List<MultiChannel> finalAvailChannels = availChannels;
                DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);

                // Empty fetch example: with 3 cards and 0 channels the count differs, so this is
                // true. The list is then refilled from the cache and compared again, because its
                // size has changed.
                boolean isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                if (!finalAvailChannels.isEmpty() && isNeedRefreshChannel) {
                    mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
                } else if (finalAvailChannels.isEmpty()) {
                    finalAvailChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels);
                }

                // Final copy so the main-thread runnable can read the decision.
                final boolean finalIsNeedRefreshChannel = isNeedRefreshChannel;

                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finalAvailChannels.isEmpty()) {
                            // handleBDVideo may remove channels from finalAvailChannels, so it
                            // runs before the view receives the list.
                            if (finalIsNeedRefreshChannel) {
                                handleBDVideo(finalAvailChannels);
                            }
                            // The view gets the list even when the channels are unchanged and the
                            // cards are kept.
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            if (finalIsNeedRefreshChannel) {
                                DebugLogUtil.d(TAG, "update pager!");

                                // Old cards stay alive until the new ones are installed and the
                                // pager is refreshed; destroying them last means the view never
                                // holds destroyed cards.
                                List<AbsNewsCardView> oldCards = mCards;

                                List<AbsNewsCardView> cards = new ArrayList<>();
                                // Each channel gets a newly built card; nothing is reused from the
                                // old cards.
                                cards = handleAllChannelData(finalAvailChannels, oldCards, cards);

                                // Cards are built in the already sorted channel order, and the
                                // stable sort keeps that order for equal sort values.
                                cards = sortCards(cards);
                                mCards = cards;
                                mCallbackView.setCardViews(cards);
                                // Runs after setCardViews, so getCurrentPage and the indexes into
                                // mCards refer to the new pages.
                                refreshChannelPager();

                                // 销毁旧的卡片
                                for (AbsNewsCardView card : oldCards) {
                                    card.destroy();
                                }
                            }
                        } else {
                            // Network state is checked again when the runnable runs, to choose
                            // between the empty view and the no-network view.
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
     * Gathers the distinct TT content ids of channels that belong to this view's position id, then
     * asks the page's entry cache to preload each one on the main thread.
     */
    private void postPreloadKsEntry(final List<MultiChannel> channels) {
        if (CommonUtils.isEmpty(channels)) {
            return;
        }

        List<Long> csjContentPosIds = new ArrayList<>();

        for (int i = 0; i < channels.size(); i++) {
            MultiChannel channelBean = channels.get(i);
            // Only channels whose position id is non-null and equals the view's position id pass
            // this test.
            if (channelBean.getPositionId() != null && (channelBean.getPositionId() == null || channelBean.getPositionId().equals(mCallbackView.getPositionId()))) {
                List<Long> csjContentIds = channelBean.getTTContentIds();
                if (CommonUtils.isEmpty(csjContentIds)) {
                    continue;
                }
                for (int j = 0; j < csjContentIds.size(); j++) {
                    long posId = csjContentIds.get(j);
                    // List lookup removes duplicates and keeps first-seen order, e.g. [5,7] and
                    // [7,9] give [5,7,9].
                    if (!csjContentPosIds.contains(posId)) {
                        csjContentPosIds.add(posId);
                    }
                }
            }
        }

        if (csjContentPosIds.size() > 0) {
            mViewHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < csjContentPosIds.size(); i++) {
                        Long posId = csjContentPosIds.get(i);
                        mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(), posId);
                    }
                }
            });
        }
    }

    /**
     * Two checks mark a change. First the channel count must equal the card count. Then every
     * card's channel must match some new channel. Example: cards A,B against new B,A gives 2
     * matches for 2 channels, so order alone never triggers a rebuild.
     */
    private boolean isChannelsChanged(List<MultiChannel> finalAvailChannels) {
        int newChannelCount = finalAvailChannels.size();
        int oldChannelCount = mCards.size();
        if (newChannelCount != oldChannelCount) {
            return true;
        }
        int channelBeanUnchangedCount = 0;
        for (AbsNewsCardView card : mCards) {
            MultiChannel cardChannel = card.getMultiChannel();
            // A card with no channel cannot be compared, so the pager is rebuilt.
            if (cardChannel == null) {
                return true;
            }
            for (MultiChannel channelBean : finalAvailChannels) {
                if (cardChannel.isSameChannel(channelBean)) {
                    channelBeanUnchangedCount++;
                    break;
                }
            }
        }
        return channelBeanUnchangedCount != finalAvailChannels.size();
    }

    /**
     * Order matters: cards are created without loading, then only the current page is shown
     * (refreshing if resumed), then the view is told the pager changed.
     */
    private void refreshChannelPager() {
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    /**
     * Logs a switch with the given type (1 drag, 2 tab click) plus a refresh event with code 6.
     */
    private void channelSwitchStatistics(MultiChannel channel, int type) {
        PrireRaStatsUtils.smart_info_switch(channel, type);
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    /**
     * Shows the card at the view's current page, hides the card at the given position, then
     * releases all video players.
     */
    public void onSelectedPageChanged(int position) {
        callCurrentCardVisible(mIsResumed);
        pageHide(position);
        SmartAbsVideoView.releaseAllVideos();
    }

    // 频道排序
    private List<MultiChannel> sortChannelBean(List<MultiChannel> channels) {
        if (CommonUtils.getListSize(channels) > 1) {
            Collections.sort(channels, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel channelBean, MultiChannel t1) {
                    // Ascending by getSort; Collections.sort is stable, so channels with equal
                    // sort keep their fetched order.
                    return channelBean.getSort() - t1.getSort();
                }
            });
        }
        return channels;
    }

    // 卡片排序
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards) {
        if (CommonUtils.getListSize(cards) > 1) {
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView channelBean, AbsNewsCardView t1) {
                    // Every card must have a channel here; cards are built from non-null channels.
                    return channelBean.getMultiChannel().getSort() - t1.getMultiChannel().getSort();
                }
            });
        }
        return cards;
    }

    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> cards) {
        // A new CPU loader is made only when the app sid is non-empty and the SDK is supported; it
        // is set before the cards are created so they receive it.
        String bduCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(bduCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bduCpuAppSid);
        }

        for (MultiChannel channel : channels) {
            createNewsCardView(cards, channel);
        }

        return cards;
    }

    /**
     * The first BD channel in the list triggers SDK setup with its first channel's SDK config.
     * With an Activity context, BD channels are removed from the list in place when setup failed
     * or BDVSDK reports it is not initialised; with any other context they are always removed.
     */
    private void handleBDVideo(List<MultiChannel> channels) {
        int channelSize = channels.size();
        for (int i = 0; i < channelSize; i++) {
            MultiChannel channel = channels.get(i);
            if (channel == null) {
                continue;
            }
            if (channel.isBDChannel() && mContext instanceof Activity) {
                mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(),
                        channel.getFirstChannel().getSDKBean());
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
     * Returns false when the SDK is disabled in the stream config. Otherwise it looks up a public
     * onCreate(Application, String, String, String) on the app's runtime class and invokes it with
     * a null receiver, which works only for a static method. Any exception, including a missing
     * method, yields false.
     */
    public static boolean initBDSdk(Application app, ChannelBean.SDKBean sdkBean) {
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }
        try {
            Method method = app.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", sdkBean.getAppid()));
            method.invoke(null, app, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
            return false;
        }
        return true;
    }

    // 从不同的业务类型来创建对应模块的代码
    private void createNewsCardView(List<AbsNewsCardView> cards, MultiChannel channel) {
        if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
            TTNewsCardView ttCard = new TTNewsCardView(mContext, channel, mPrireRaPage);
            ttCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(ttCard);
        } else if (channel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView bdMediaCard = new BDNewsCardView(mContext, channel, mPrireRaPage);
            bdMediaCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(bdMediaCard);
        } else if (channel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            HotNewsCardView hotNewsCardView = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            // Hot-word cards turn off caching and keep their data across refreshes, unlike the
            // other native cards.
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
        } else if (channel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView newsCardView = new LocalNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            cards.add(newsCardView);
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newsCardView = new NewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newsCardView.setDarkMode(darkMode);
            newsCardView.setSideMargin(0);
            newsCardView.setNoTitle(true);
            newsCardView.setContainerType(2);
            cards.add(newsCardView);
            newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isBdCpuVideoChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            CpuCardViewVideo bduCpuCardViewVideo = new CpuCardViewVideo(mContext, channel, mPrireRaPage);
            bduCpuCardViewVideo.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(bduCpuCardViewVideo);
        } else if (channel.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            BaiduH5CardView baiduH5CardView = new BaiduH5CardView(mContext, channel, mPrireRaPage);
            baiduH5CardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(baiduH5CardView);
        } else if (channel.isBdCpuNovelChannel()) {
            CpuNovelCardView cpuNovelCardViewVideo = new CpuNovelCardView(mContext, channel, mPrireRaPage);
            cpuNovelCardViewVideo.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(cpuNovelCardViewVideo);
        }
        else if (channel.isTTNovelChannel()) {
            TTNovelCardView ttNovelCardViewVideo = new TTNovelCardView(mContext, channel, mPrireRaPage);
            ttNovelCardViewVideo.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(ttNovelCardViewVideo);
        }

    }

    /**
     * True only when the class can be loaded by name; a ClassNotFoundException is printed and
     * gives false.
     */
    private static boolean checkSdkExists(String serviceClassPath) {
        try {
            Class.forName(serviceClassPath);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 移除所有百度渠道
    private void removeBDChannelData(List<MultiChannel> channels) {
        for (Iterator<MultiChannel> iterator = channels.iterator(); iterator.hasNext(); ) {
            MultiChannel channel = iterator.next();
            if (channel.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + channel.getName());
            }
        }
    }


    /**
     * Returns the first card with the same channel, but stops with null at the first card whose
     * channel is null.
     */
    private NewsCardView findCardByChannel(List<NewsCardView> oldCards, MultiChannel channel) {
        for (NewsCardView oldCard : oldCards) {
            MultiChannel bDChannel = oldCard.getChannel();
            if (bDChannel == null) {
                return null;
            }
            if (bDChannel.isSameChannel(channel)) {
                return oldCard;
            }
        }
        return null;
    }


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

    /**
     * The current page must be below mCards.size(), because this indexes the list directly.
     */
    private void callCurrentCardInvisible() {
        if (mCallbackView == null) return;
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView card = mCards.get(mCallbackView.getCurrentPage());
            card.hide();
        }
    }

    private void pageHide(int position) {
        // The null check below assumes getListIndex returns null for a position with no card.
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            card.hide();
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    /**
     * Same index precondition as callCurrentCardInvisible: the current page must be a valid index.
     */
    private void callCurrentCardStop() {
        if (mCallbackView == null) return;
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView card = mCards.get(mCallbackView.getCurrentPage());
            card.stop();
        }
    }

    /**
     * Does nothing until cards exist; needRefresh is normally mIsResumed.
     */
    private void callCurrentCardVisible(boolean needRefresh) {
        if (mCards.isEmpty()) {
            return;
        }
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + card);
        if (card != null) {
            card.show(needRefresh);
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    /**
     * The current card decides whether it consumed the back press; with no card at that page,
     * false.
     */
    public boolean onBackPressed(boolean isHwHomeShowing) {
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPage);
        if (card != null) {
            return card.onBackPressed(isHwHomeShowing);
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Releases every card but keeps them in mCards, so lifecycle calls still reach them.
     */
    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }

    /**
     * Statistics type 3 marks the page the user landed on by default.
     */
    public void onUserDefaultEnterStatistics(int currentPosition) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPosition);
        if (card != null) {
            PrireRaStatsUtils.smart_info_switch(card.getMultiChannel(), 3);
        }
    }

    public void onTabClickStatistics(int currentPosition) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPosition);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 2);
        }
    }

    public void onUserDragStatistics(long exposureTime, int originalPosition, int targetPosition) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, targetPosition);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 1);
        }

    }

    /**
     * Uses the create-view source, so the loading view is shown before the first fetch.
     */
    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    /**
     * Hides the current card before destroying all cards, then releases the shared ad view cache.
     * mCards is not cleared.
     */
    public void onCardDestroy() {
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    /**
     * The flag is set first so the current card is shown with refresh, and later rebuilds also
     * refresh.
     */
    public void onVisible() {
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    /**
     * Hides the current card before pausing all of them; later rebuilds show cards without
     * refresh.
     */
    public void onInvisible() {
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Stored for cards built later and applied to every existing card.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            AbsNewsCardView card = mCards.get(i);
            card.setDarkMode(darkMode);
        }
    }

}
