/*
 * Drives a paged news-card view. It fetches the channel list on a background worker, sorts it and
 * compares it with the current cards, and on the main thread rebuilds one card view per channel
 * when the set has changed. The view callback supplies the current page and position id, and it
 * receives channel lists, card lists and empty or no-network states. mCards is the shared state:
 * lifecycle calls such as onVisible, onInvisible, onStop and onCardDestroy fan out either to every
 * card or only to the card at the current page. Channel switches are reported through stats calls,
 * each with a type code for its source.
 */
package ticl.module.sdk.lib.core.app.infostream.newspagercard.presenter;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuCardViewVideo;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.module.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import ticl.module.sdk.lib.core.app.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.module.infostream.common.thread.Worker;
import ticl.app.sdk.lib.core.module.infostream.common.thread.WorkerPool;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataSourcePortContext;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.BDNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.BaiduH5CardView;
import ticl.h.h.h.h.a.infostream.newscard.view.CpuNovelCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.HotNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.LocalNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.NewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNovelCardView;
import ticl.module.sdk.lib.core.app.infostream.newspagercard.cache.InfoStreamChannelCache;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;
import ticl.module.sdk.lib.core.infostream.R;

public class NewsCardPagerPresenter {

    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    private Context mContext;
    /**
     * Singleton channel cache, read as a fallback when the remote fetch returns no channels.
     */
    private InfoStreamChannelCache mInfoStreamChannelCache;
    private NewsCardPagerCallback mCallbackView;
    /**
     * Refresh sources passed to onRequestRefreshChannel; only the create-view and click sources
     * make the view show its refresh state first.
     */
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    private DataSourcePortContext mInfoStreamPortContext;
    /**
     * Set by handleBDVideo from initBDSdk's result and kept across refreshes whose list has no BD
     * channel.
     */
    private boolean mIsBDSDKInit = false;
    /**
     * True between onVisible and onInvisible; passed to show() so that a card being shown knows
     * whether the page is resumed.
     */
    private boolean mIsResumed = false;
    /**
     * Applied to new hot-word, local and native-content cards when they are created, and pushed to
     * existing cards by setDarkMode.
     */
    private boolean darkMode;
    /**
     * Created on the first refresh request and reused by later ones.
     */
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main looper; worker results and preload calls are posted here before they touch
     * views.
     */
    private Handler mViewHandler;
    private final PrireRaPage mPrireRaPage;
    /**
     * Cards in pager order, sorted by their channel's sort value and indexed by the view's current
     * page; the list is replaced as a whole after a channel change.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Only binds the view and the page; nothing loads until onCardCreate or another refresh
     * request.
     */
    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callbackView,
            @NonNull PrireRaPage prireRaPage) {
        mContext = context;

        mCallbackView = callbackView;
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }

    public void onVisible() {
        // The flag is set and every card is resumed before the current card is shown, so show()
        // receives true.
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);

    }

    public void onCardDestroy() {
        // The current card is hidden while it still exists, then every card is destroyed and the
        // shared ad view cache is released.
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onStop(){
        callCurrentCardStop();
    }

    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    /**
     * 分页卡被取下时，其中的所有卡片需要执行的逻辑
     */
    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }

    public void onInvisible() {
        // The flag is cleared first, so any later show() receives false; only the current card is
        // hidden, while every card is paused.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    // 返回操作是否执行
    public boolean onBackPressed(boolean hasCoverBack) {
        // Only the card at the current page handles back; when getListIndex yields null, the press
        // counts as not handled.
        int currentPosition = mCallbackView.getCurrentPage();
        AbsNewsCardView currentCard = CommonUtils.getListIndex(mCards, currentPosition);
        if (currentCard != null) {
            return currentCard.onBackPressed(hasCoverBack);
        }
        return false;
    }

    private void callAllCardsCreate() {
        for (AbsNewsCardView card : mCards) {
            card.onCardCreateNoLoad();
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        // Unlike callCurrentCardVisible, this indexes mCards directly, so it relies on the current
        // page being below mCards.size().
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).stop();
    }
    private void callCurrentCardVisible(boolean isResume) {
        // Does nothing on an empty list; otherwise the lookup goes through getListIndex, and a
        // null card is skipped.
        if (mCards.isEmpty()) {
            return;
        }
        int currentPosition = mCallbackView.getCurrentPage();
        AbsNewsCardView currentCard = CommonUtils.getListIndex(mCards, currentPosition);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + currentCard);
        if (currentCard != null) {
            currentCard.show(isResume);
        }
    }

    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).hide();
    }

    public void onUserDragStatistics(long startTime, int fragmentPositionBeforeDragged, int finalPosition) {
        // Only finalPosition is used; the position before the drag is ignored here.
        AbsNewsCardView finalCard = CommonUtils.getListIndex(mCards, finalPosition);
        if (finalCard != null) {
            channelSwitchStatistics(finalCard.getMultiChannel(), 1);
        }
    }

    private void callAllCardsDestroy() {
        for (AbsNewsCardView card : mCards) {
            card.destroy();
        }
    }

    public void onUserDefaultEnterStatistics(int fragmentPositionBeforeDragged) {
        AbsNewsCardView fragmentBeforeDragged = CommonUtils.getListIndex(mCards, fragmentPositionBeforeDragged);
        if (fragmentBeforeDragged != null) {
            // A default entry sends only the switch event, with type 3, and no refresh event.
            PrireRaStatsUtils.smart_info_switch(fragmentBeforeDragged.getMultiChannel(), 3);
        }
    }

    public void onTabClickStatistics(int finalPosition) {
        AbsNewsCardView finalCard = CommonUtils.getListIndex(mCards, finalPosition);
        if (finalCard != null) {
            channelSwitchStatistics(finalCard.getMultiChannel(), 2);
        }
    }

    private void channelSwitchStatistics(MultiChannel multiChannel, int type) {
        // Each switch sends a switch event with the caller's type (1 for drag, 2 for tab click),
        // followed by a refresh event with type 6.
        PrireRaStatsUtils.smart_info_switch(multiChannel, type);
        PrireRaStatsUtils.smart_info_refresh(multiChannel, 6);
    }

    /**
     * Fetches channels on the worker and applies them on the main thread. For example, if the
     * remote returns channels A and B while mCards holds cards for A and C, isChannelsChanged is
     * true, the cache is written, new cards for A and B replace the old ones, and the two old
     * cards are destroyed after the pager is refreshed.
     */
    public void onRequestRefreshChannel(final String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) {
            mCallbackView.showRefreshView();
        }
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                // 获取版本信息的过程中有异常情况
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0
                        && !NetWorkUtils.isNetworkAvailable(mContext)) {
                    // With a zero version and no network, the fetch is skipped completely and only
                    // the no-network view is shown, posted to the main thread.
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                } else {
                    // Runs on the worker thread; the view's position id selects which channels are
                    // requested.
                    List<MultiChannel> channelBeans =
                            mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());

                    // Preload work is posted to the main thread from here, whether or not the
                    // channel set later turns out to have changed.
                    postPreloadKsEntry(channelBeans);

                    // sortChannelBean sorts in place and returns its argument, so this is the same
                    // list object that the port returned.
                    final List<MultiChannel> finalAvailChannels = sortChannelBean(channelBeans);
                    DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);
                    // The cache is written only when remote channels exist and differ from the
                    // current cards; an empty remote result is filled from the cache, and the
                    // change flag is recomputed against it.
                    boolean isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                    if (!finalAvailChannels.isEmpty() && isNeedRefreshChannel) {
                        mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
                    } else if (finalAvailChannels.isEmpty()) {
                        finalAvailChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                        isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                        DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels);
                    }
                    // Copied into a final local so that the posted runnable can capture it.
                    final boolean finalIsNeedRefreshChannel = isNeedRefreshChannel;
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!finalAvailChannels.isEmpty()) {
                                // Keeps the old card list so its cards can be destroyed after the
                                // new ones are installed.
                                List<AbsNewsCardView> cards = mCards;
                                List<AbsNewsCardView> views = new ArrayList<>();
                                if (finalIsNeedRefreshChannel) {
                                    // handleAllChannelData may remove channels from
                                    // finalAvailChannels, so it runs before the view receives
                                    // that list.
                                    views = handleAllChannelData(finalAvailChannels, cards, views);
                                }
                                // Called for every non-empty result, even when the cards stay as
                                // they are.
                                mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);

                                if (finalIsNeedRefreshChannel) {
                                    DebugLogUtil.d(TAG, "update pager!");
                                    // The built cards are sorted again by channel sort value
                                    // before they become mCards, which later page indexes refer
                                    // to.
                                    views = sortCards(views);
                                    // mCards must be replaced before refreshChannelPager, because
                                    // that method creates and shows cards from mCards.
                                    mCards = views;
                                    mCallbackView.setCardViews(views);
                                    refreshChannelPager();
                                    // The old cards are destroyed only after the pager holds the
                                    // new list.
                                    for (AbsNewsCardView card : cards) {
                                        card.destroy();
                                    }
                                }
                            } else {
                                // Neither the remote nor the cache gave channels, so the network
                                // state decides between the empty view and the no-network view.
                                if (NetWorkUtils.isNetworkAvailable(mContext)) {
                                    mCallbackView.showEmptyView();
                                } else {
                                    mCallbackView.showNoNetView();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Collects the distinct content ids of channels whose position id matches the view's, then
     * posts one preload per id to the main thread. For example, matching channels with content ids
     * [5, 7] and [7, 9] give preloads for 5, 7 and 9, in that order.
     */
    private void postPreloadKsEntry(List<MultiChannel> channelBeans) {
        if (!CommonUtils.isEmpty(channelBeans)) {
            final List<Long> csjContentPosIds = new ArrayList<>();
            for (int i = 0; i < channelBeans.size(); i++) {
                MultiChannel channelBean = channelBeans.get(i);
                // The condition reduces to a non-null position id equal to the view's; channels
                // without a position id are skipped.
                if (channelBean.getPositionId() != null && (channelBean.getPositionId() == null
                        || channelBean.getPositionId().equals(mCallbackView.getPositionId()))) {
                    List<Long> channelCsjPosIds = channelBean.getTTContentIds();
                    if (!CommonUtils.isEmpty(channelCsjPosIds)) {
                        for (int j = 0; j < channelCsjPosIds.size(); j++) {
                            // The id is unboxed, then checked with contains on the Long list,
                            // which keeps first-seen order and drops duplicates.
                            long curId = channelCsjPosIds.get(j);
                            if (!csjContentPosIds.contains(curId)) {
                                csjContentPosIds.add(curId);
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
                            mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(),
                                    csjContentPosIds.get(i));
                        }
                    }
                });

            }

        }
    }

    private List<MultiChannel> sortChannelBean(List<MultiChannel> channelBeans) {
        // 按照ChannelBean中的sort排序，sort数值越小，则越靠前；
        if (CommonUtils.getListSize(channelBeans) > 1) {
            Collections.sort(channelBeans, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel channelBean1, MultiChannel channelBean2) {
                    // A subtraction comparator, ascending: sorts 3 and 1 give 2, so the channel
                    // with 1 comes first. Collections.sort is stable, so equal sort values keep
                    // their fetch order.
                    return channelBean1.getSort() - channelBean2.getSort();
                }
            });
        }
        return channelBeans;
    }

    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards) {
        // 按照ChannelBean中的sort 对 Card进行排序，sort数值越小，则越靠前；
        if (CommonUtils.getListSize(cards) > 1) {
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView card1, AbsNewsCardView card2) {
                    // Calls getMultiChannel().getSort() on every card, so each card must carry a
                    // non-null channel.
                    return card1.getMultiChannel().getSort() - card2.getMultiChannel().getSort();
                }
            });
        }
        return cards;
    }

    /**
     * Reports a change when the sizes differ, when any card lacks a channel, or when the number of
     * cards that match some available channel differs from the list size. For example, cards for A
     * and B against channels B and C have the same size 2, but only B matches, so count is 1 and
     * the result is true.
     */
    private boolean isChannelsChanged(List<MultiChannel> availChannels) {
        if (availChannels.size() != mCards.size()) {
            return true;
        }
        int count = 0;
        for (AbsNewsCardView card : mCards) {
            MultiChannel channel = card.getMultiChannel();
            if (channel == null) {
                return true;
            }
            for (MultiChannel availChannel : availChannels) {
                if (channel.isSameChannel(availChannel)) {
                    count++;
                    break;
                }
            }

        }
        // Each card counts at most once, so duplicate cards A and A against channels A and B give
        // a count of 2 and a result of false.
        return count != availChannels.size();

    }

    private NewsCardView findCardByChannel(List<NewsCardView> cards, MultiChannel multiChannel) {
        for (NewsCardView card : cards) {
            MultiChannel channel = card.getChannel();
            if (channel == null) {
                return null;
            }
            if (channel.isSameChannel(multiChannel)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Changes channels in place: handleBDVideo may remove BD channels before any card is built.
     * After that, one card is appended to views for each remaining channel that createNewsCardView
     * recognises, and views is returned.
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> cards,
            List<AbsNewsCardView> views) {
        handleBDVideo(channels);

        // The CPU loader is built once per call, before the loop, so every native card made in
        // this pass shares the same instance.
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bdCpuAppSid);
        }

        for (MultiChannel multiChannel : channels) {
            createNewsCardView(views, multiChannel);
        }
        return views;
    }

    /**
     * Initialises the BD SDK from the first BD channel, and only when the context is an Activity.
     * It then removes every BD channel if the context is not an Activity, or if either the stored
     * init result or the SDK's own flag is false.
     */
    private void handleBDVideo(List<MultiChannel> channels) {
        int len = channels.size();
        for (int i = 0; i < len; i++) {
            MultiChannel channel = channels.get(i);
            if (channel != null && channel.isBDChannel() && mContext instanceof Activity) {
                mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), channel.getFirstChannel().getSDKBean());
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                // Only the first BD channel's SDK settings are used.
                break;
            }
        }

        // 判断页面是否可用
        if (!(mContext instanceof Activity)) {
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(channels);
        } else {
            // Both the stored init result and BDVSDK's own state must be true for BD channels to
            // stay.
            if (!mIsBDSDKInit || !BDVSDK.isSDKInited()) {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(channels);
            }
        }
    }

    private void removeBDChannelData(List<MultiChannel> channels) {
        // The iterator's remove lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<MultiChannel> it = channels.iterator();
        while (it.hasNext()) {
            MultiChannel channel = it.next();
            if (channel.isBDChannel()) {
                it.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + channel.getName());
            }
        }
    }

    /**
     * Picks the card class by checking the channel type in a fixed order, with the TT content,
     * small-video and drama checks first. A channel that matches none of the checks adds no card,
     * so views can end up shorter than channels.
     */
    private void createNewsCardView(List<AbsNewsCardView> views, MultiChannel multiChannel) {
        if (multiChannel.isTTNewsContentChannel() || multiChannel.isTTSmallVideoChannel()
                || multiChannel.isTTDramaChannel()) {
            TTNewsCardView cardView = new TTNewsCardView(mContext, multiChannel, mPrireRaPage);
            // Every card type blocks descendant focus, so its child views cannot take focus.
            cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            views.add(cardView);
        } else {
            if (multiChannel.isBDChannel()) {
                DebugLogUtil.d(TAG, "create BDCardView --> ");
                BDNewsCardView cardView = new BDNewsCardView(mContext, multiChannel,mPrireRaPage);
                cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                views.add(cardView);
            }else if (multiChannel.isHotWordChannel()) {
                DebugLogUtil.d(TAG, "create NewsCardView -->");
                HotNewsCardView newsCardView = new HotNewsCardView(mContext, multiChannel,
                         mPrireRaPage,
                        R.layout.smart_info_news_card_hot_word_merge);
                // Hot-word cards differ from local and native cards by turning off the cache,
                // marking the hot-word role and keeping their data on refresh.
                newsCardView.setSupportCache(false);
                newsCardView.setHotWordCardView(true);
                newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                newsCardView.setDarkMode(darkMode);
                newsCardView.setSideMargin(0);
                newsCardView.setNoTitle(true);
                newsCardView.setContainerType(2);
                views.add(newsCardView);
                newsCardView.setAllowClearDataWhenRefresh(false);
                // May be null when no CPU loader has been created in this pass or an earlier one.
                newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
            } else if(multiChannel.isLocalChannel()){
                DebugLogUtil.d(TAG, "create NewsCardView -->");
                final LocalNewsCardView newsCardView = new LocalNewsCardView(mContext, multiChannel,
                         mPrireRaPage,
                        R.layout.smart_info_news_card_view_layout_merge);
                newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                newsCardView.setDarkMode(darkMode);
                newsCardView.setSideMargin(0);
                newsCardView.setNoTitle(true);
                newsCardView.setContainerType(2);
                views.add(newsCardView);
                newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
            }else if(multiChannel.isNativeContent()){
                DebugLogUtil.d(TAG, "create NewsCardView -->");
                final NewsCardView newsCardView = new NewsCardView(mContext, multiChannel,
                        mPrireRaPage,
                        R.layout.smart_info_news_card_view_layout_merge);
                newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                newsCardView.setDarkMode(darkMode);
                newsCardView.setSideMargin(0);
                newsCardView.setNoTitle(true);
                newsCardView.setContainerType(2);
                views.add(newsCardView);
                newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
            } else if (multiChannel.isBdCpuVideoChannel()) {
                DebugLogUtil.d(TAG, "create BDCardView --> ");
                CpuCardViewVideo cardView = new CpuCardViewVideo(mContext, multiChannel,mPrireRaPage);
                cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                views.add(cardView);
            } else if (multiChannel.isBdCpuH5Channel()) {
                DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
                BaiduH5CardView cardView = new BaiduH5CardView(mContext, multiChannel,mPrireRaPage);
                cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                views.add(cardView);
            } else if (multiChannel.isBdCpuNovelChannel()) {
                CpuNovelCardView cardView = new CpuNovelCardView(mContext, multiChannel,mPrireRaPage);
                cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                views.add(cardView);
            } else if (multiChannel.isTTNovelChannel()) {
                TTNovelCardView cardView = new TTNovelCardView(mContext, multiChannel,mPrireRaPage);
                cardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                views.add(cardView);
            }
        }
    }

    /**
     * Returns false without any call when the BD library is on the stream's disabled list.
     * Otherwise it finds a public onCreate(Application, String, String, String) on the
     * application's runtime class by reflection and invokes it statically with the app id, ak and
     * sk; any exception, including a missing method, is logged and gives false.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean sdkBean) {
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        } else {
            try {
                Method method = application.getClass()
                        .getMethod("onCreate", Application.class, String.class, String.class, String.class);
                DebugLogUtil.d(TAG,
                        String.format("bd init -> appid= %s", sdkBean.getAppid()));
                method.invoke(null, application, sdkBean.getAppid(),
                        sdkBean.getAk(), sdkBean.getSk());
                return true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "error:" + e.getMessage());
                return false;
            }
        }
    }

    private static boolean checkSdkExists(String sdkClassName) {
        try {
            Class.forName(sdkClassName);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void refreshChannelPager() {
        // The order matters: cards are created without loading, then the current card is shown
        // with the current resumed state, and then the view is told the pager changed.
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    private void pageHide(int fragmentPositionBeforeDragged) {
        // A null result from getListIndex is ignored.
        AbsNewsCardView fragmentBeforeDragged = CommonUtils.getListIndex(mCards, fragmentPositionBeforeDragged);
        if (fragmentBeforeDragged != null) {
            fragmentBeforeDragged.hide();
        }
    }

    public void onSelectedPageChanged(int fragmentSelectedPosition) {
        // Shows the card at the view's current page, then hides the card at the passed position,
        // then releases every video player.
        callCurrentCardVisible(mIsResumed);
        pageHide(fragmentSelectedPosition);
        SmartAbsVideoView.releaseAllVideos();
    }

    public void setDarkMode(boolean darkMode) {
        // Stores the flag for cards created later and pushes it to every current card.
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setDarkMode(darkMode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Every card receives the result, whichever card made the request.
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
