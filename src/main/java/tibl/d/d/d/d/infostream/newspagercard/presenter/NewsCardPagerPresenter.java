/*
 * Drives a pager of news cards, one card per content channel. A refresh request runs on a
 * one-thread worker pool, which reads the channels for the callback's position id, queues
 * content-entry preloads, sorts the channels by their sort value, and falls back to the channel
 * cache when the remote list is empty. Back on the main thread it drops BD channels if that SDK
 * could not start. It rebuilds cards only when the channel set differs from the current cards,
 * hands the new cards to the callback and then destroys the old ones. Lifecycle, back-key and
 * statistics calls act on mCards, with the current page index read from the callback at each call.
 */
package tibl.d.d.d.d.infostream.newspagercard.presenter;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuCardViewVideo;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.d.d.d.d.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.d.d.d.d.infostream.newscard.presenter.DataSourcePortContext;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BDNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BaiduH5CardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.CpuNovelCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.HotNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.LocalNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.NewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNovelCardView;
import tibl.d.d.d.d.infostream.newspagercard.cache.InfoStreamChannelCache;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;

/**
 * The callback supplies the current page index and the position id; the presenter builds the card
 * list and forwards lifecycle events to it.
 */
public class NewsCardPagerPresenter {
    /**
     * 刷新频道的来源
     */
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    /**
     * Create-view and click sources show the loading tips before refreshing; any other source,
     * such as a version change, refreshes without them.
     */
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    @NonNull
    private final PrireRaPage mPrireRaPage;
    /**
     * Created lazily on the first refresh with a single worker, so refresh tasks queue and run one
     * after another rather than at the same time.
     */
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main looper: every callback, view and card operation of a refresh is posted
     * here from the worker thread.
     */
    private Handler mViewHandler;
    private Context mContext;
    private NewsCardPagerCallback mCallbackView;
    /**
     * Cards in pager order, so an index here matches a page index from getCurrentPage; the whole
     * list is swapped for a new one when channels change.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();

    /**
     * True between onVisible and onInvisible; passed to show() so the current card knows whether
     * it is being shown as part of a resume.
     */
    private boolean mIsResumed = false;

    private DataSourcePortContext mInfoStreamPortContext;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    private boolean darkMode;
    /**
     * Only reassigned in handleBDVideo when a BD channel is found, so a refresh without BD
     * channels keeps the value left by an earlier refresh.
     */
    private boolean mIsBDSDKInit = false; //是否初始化过BDSDK
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Only stores dependencies and builds the data-source context; nothing loads until
     * onCardCreate or onRequestRefreshChannel.
     */
    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callback, @NonNull PrireRaPage prireRaPage) {
        this.mContext = context;
        this.mCallbackView = callback;
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }

    /**
     * 调用容器内所有卡片事件的onCreate事件
     */
    private void callAllCardsCreate() {
        // Every card gets the create call here, but refreshChannelPager then shows only the
        // current one.
        for (AbsNewsCardView card : mCards) {
            card.onCardCreateNoLoad();
        }
    }

    /**
     * 调用容器内所有卡片事件的onDestroy事件
     */
    private void callAllCardsDestroy() {
        for (AbsNewsCardView card : mCards) {
            card.destroy();
        }
    }

    /**
     * 调用容器内所有卡片事件的onPause事件
     */
    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    /**
     * 调用容器内所有卡片事件的onResume事件
     */
    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    /**
     * 调用当前卡片的hide事件
     */
    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        // A page outside the card list is skipped, so get() cannot throw.
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0
                || mCallbackView.getCurrentPage() >= mCards.size()) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).hide();
    }

    /**
     * 调用当前卡片的stop事件
     */
    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        mCards.get(mCallbackView.getCurrentPage()).stop();
    }

    /**
     * Shows the card at the callback's current page and passes isResume through; does nothing when
     * there are no cards or no card is found at that index.
     */
    private void callCurrentCardVisible(boolean isResume) {
        if (mCards.isEmpty()) {
            return;
        }
        int curItem = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, curItem);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(isResume);
        }

    }

    /**
     * Logs a switch event with the given type (1 for a drag, 2 for a tab click in this class),
     * then a refresh event with type 6 for the same channel.
     */
    private void channelSwitchStatistics(MultiChannel channel, int eventType) {
        PrireRaStatsUtils.smart_info_switch(channel, eventType);
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    private static boolean checkSdkExists(String checkClass) {
        boolean hasTt = true;
        try {
            Class.forName(checkClass);
        } catch (ClassNotFoundException e) {
            hasTt = false;
            e.printStackTrace();
        }
        return hasTt;
    }

    /**
     * Appends at most one card per channel. The first matching predicate wins, in the order below.
     * A channel that matches none adds nothing, so there can be fewer cards than channels, and
     * isChannelsChanged then sees a size difference on the next refresh.
     */
    private void createNewsCardView(List<AbsNewsCardView> cards, MultiChannel channel) {
        if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
            RelativeLayout cardViewTT = new TTNewsCardView(this.mContext, channel, mPrireRaPage);
            // Each branch blocks descendant focus so the card's child views can't take focus
            // inside the pager.
            cardViewTT.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewTT);
        } else if (channel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            RelativeLayout cardViewBD = new BDNewsCardView(this.mContext, channel, mPrireRaPage);
            cardViewBD.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewBD);
        } else if (channel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            HotNewsCardView hotNewsCardView = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            // Only the hot-word branch turns off cache support and clearing of data on refresh;
            // the local and native branches don't call these setters.
            hotNewsCardView.setSupportCache(false);
            hotNewsCardView.setHotWordCardView(true);
            hotNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            hotNewsCardView.setDarkMode(darkMode);
            hotNewsCardView.setSideMargin(0);
            hotNewsCardView.setNoTitle(true);
            // Same container type 2, zero side margin and hidden title as the local and native
            // branches below.
            hotNewsCardView.setContainerType(2);
            cards.add(hotNewsCardView);
            hotNewsCardView.setAllowClearDataWhenRefresh(false);
            // Set after the card is added to the list; the loader may be null if
            // handleAllChannelData has never built one.
            hotNewsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView localNewsCardView = new LocalNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            localNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            localNewsCardView.setDarkMode(darkMode);
            localNewsCardView.setSideMargin(0);
            localNewsCardView.setNoTitle(true);
            localNewsCardView.setContainerType(2);
            cards.add(localNewsCardView);
            localNewsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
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
            RelativeLayout cardViewBD = new CpuCardViewVideo(this.mContext, channel, mPrireRaPage);
            cardViewBD.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewBD);
        } else if (channel.isBdCpuH5Channel()) {
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            RelativeLayout cardViewBD = new BaiduH5CardView(this.mContext, channel, mPrireRaPage);
            cardViewBD.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewBD);
        } else if (channel.isBdCpuNovelChannel()) {
            RelativeLayout cardViewBD = new CpuNovelCardView(this.mContext, channel, mPrireRaPage);
            cardViewBD.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewBD);
        } else if (channel.isTTNovelChannel()) {
            RelativeLayout cardViewBD = new TTNovelCardView(this.mContext, channel, mPrireRaPage);
            cardViewBD.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add((AbsNewsCardView) cardViewBD);
        }

    }

    private NewsCardView findCardByChannel(List<NewsCardView> cards, MultiChannel channel) {
        for (NewsCardView card : cards) {
            MultiChannel tmp = card.getChannel();
            if (tmp == null) {
                return null;
            }
            if (tmp.isSameChannel(channel)) {
                return card;
            }
        }
        return null;
    }

    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> channels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> cards) {
        // BD channels whose SDK failed to start were already removed by handleBDVideo before this
        // is called, so card creation never sees them.
        String sid = CpuManager.getInstance().getBdCpuAppSid();
        // A fresh loader is built on each rebuild, before any card is created, so every new card
        // in this pass gets the same new instance, keyed by the callback's current position id.
        if (!TextUtils.isEmpty(sid)) {
            if (CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), sid);
            }
        }
        // Cards are appended to the passed list in channel order, and that same list is returned.
        for (MultiChannel channel : channels) {
            createNewsCardView(cards, channel);
        }
        return cards;
    }

    /**
     * Edits the given list in place. Only the first non-null BD channel triggers an SDK init,
     * using its first sub-channel's SDK data. With an Activity context, BD channels are removed
     * when the init result is false or the SDK reports it isn't inited; with any other context
     * they are always removed.
     */
    private void handleBDVideo(List<MultiChannel> channels) {
        //        判断是否可以初始化bd sdk
        int len = channels.size();
        for (int i = 0; i < len; i++) {
            MultiChannel channel = channels.get(i);
            if (channel != null && channel.isBDChannel() && mContext instanceof Activity) {
                mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), channel.getFirstChannel().getSDKBean()); //只用第一个频道数据初始化即可
                DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }
        if (mContext instanceof Activity) {
            // Example: a refresh with no BD channel and mIsBDSDKInit still false from before
            // reaches removeBDChannelData, which then finds nothing to remove.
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
     * 通过反射调用Application的静态onCreate方法初始化bd sdk
     */
    public static boolean initBDSdk(Application context, ChannelBean.SDKBean sdkBean) {
        boolean isBDsuccess;
        // Returns false without any reflection when the disabled-SDK list contains the BD package
        // name.
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            isBDsuccess = false;
        } else {
            try {
                // Looks up a public onCreate(Application, String, String, String) on the runtime
                // Application class and invokes it with a null receiver, passing appid, ak and sk;
                // any exception, including a missing method, makes the result false.
                Method method = context.getClass()
                        .getMethod("onCreate",
                                Application.class, String.class, String.class, String.class);
                DebugLogUtil.d(TAG, String.format("bd init -> appid= %s",
                        sdkBean.getAppid()));
                method.invoke(null, context, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
                isBDsuccess = true;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "error:" + e.getMessage());
                isBDsuccess = false;
            }
        }
        return isBDsuccess;
    }

    /**
     * True on a size difference or on any card without a channel. Otherwise it counts cards whose
     * channel matches some available channel, ignoring order. Cards [A,B] against channels [B,A]
     * count 2 of 2, so unchanged. Cards [A,A] against [A,B] also count 2, since matches aren't
     * tracked per channel. No cards and no channels gives 0 == 0, also unchanged.
     */
    private boolean isChannelsChanged(List<MultiChannel> availChannels) {
        boolean channelsChanged = true;
        if (availChannels.size() != mCards.size()) {
            channelsChanged = true;
        } else {
            int sameChannelCount = 0;
            for (AbsNewsCardView card : mCards) {
                MultiChannel channelBean = card.getMultiChannel();
                if (channelBean == null) {
                    return true;
                }
                for (MultiChannel newsChannel : availChannels) {
                    if (channelBean.isSameChannel(newsChannel)) {
                        sameChannelCount++;
                        break;
                    }
                }
            }
            // 如果频道没有发生改变
            if (sameChannelCount == availChannels.size()) {
                channelsChanged = false;
            }
        }
        return channelsChanged;
    }

    private void pageHide(int position) {
        // Hides the card at the given position when one exists there.
        AbsNewsCardView hideCard = CommonUtils.getListIndex(mCards, position);
        if (hideCard != null) {
            hideCard.hide();
        }
    }

    /**
     * Runs on the worker thread. It collects distinct TT content ids from channels whose position
     * id equals the callback's, skipping channels with a null or different id: ids [5,7] and [7,9]
     * give [5,7,9]. One main-thread task then preloads each id into the page's entry element
     * cache.
     */
    private void postPreloadKsEntry(List<MultiChannel> channels) {
        if (CommonUtils.isEmpty(channels)) {
            return;
        }
        final List<Long> csjContentPosIds = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            MultiChannel multiChannel = channels.get(i);
            if (multiChannel.getPositionId() == null ||
                    (multiChannel.getPositionId() != null && !multiChannel.getPositionId().equals(mCallbackView.getPositionId()))) {
                continue;
            }
            List<Long> ttContentIds = multiChannel.getTTContentIds();
            if (CommonUtils.isEmpty(ttContentIds)) {
                continue;
            }
            for (int j = 0; j < ttContentIds.size(); j++) {
                long contentPosId = ttContentIds.get(j);
                if (!csjContentPosIds.contains(contentPosId)) {
                    csjContentPosIds.add(contentPosId);
                }
            }
        }
        if (csjContentPosIds.size() > 0) {
            // The preloads run on the main thread; the id list is filled completely before this
            // post and not touched afterwards.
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
     * 提供更新后的频道数据给View显示
     */
    private void refreshChannelPager() {
        // Cards get their create call before the current card is shown, and the callback learns of
        // the refresh last.
        callAllCardsCreate();
        callCurrentCardVisible(mIsResumed);
        mCallbackView.onChannelPagerRefreshed();
    }

    private void removeBDChannelData(List<MultiChannel> availChannels) {
        // The iterator's remove lets the walk drop items safely; the caller's list itself is
        // changed, which is what the refresh relies on.
        Iterator<MultiChannel> iterator = availChannels.iterator();
        while (iterator.hasNext()) {
            MultiChannel next = iterator.next();
            if (next.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + next.getName());
            }
        }
    }

    /**
     * Sorts in place in ascending channel sort value and returns the same list; Collections.sort
     * is stable, so cards with equal sort values keep channel order.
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
     * In place and ascending by sort value, same as sortCards; equal values keep their incoming
     * order because the sort is stable.
     */
    private List<MultiChannel> sortChannelBean(List<MultiChannel> availChannels) {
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

    /**
     * @return boolean 频道是否需要处理Back键返回，true需要
     */
    public boolean onBackPressed(boolean isParentViewFront) {
        // Delegates to the card on the current page; false when no card exists at that index.
        int curItem = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, curItem);
        if (curCard != null) {
            return curCard.onBackPressed(isParentViewFront);
        }
        return false;
    }

    public void onCardCreate() {
        // View creation counts as a create-view source, so the loading tips are shown before
        // channels are read.
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    public void onCardDestroy() {
        // The current card is hidden first, then every card is destroyed, then the shared ad view
        // cache releases all its views.
        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onDetachedFromWindow() {
        // Calls releaseCard on each card; the card list itself is kept.
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }

    public void onInvisible() {
        // Clears the resume flag, hides only the current card, then pauses every card.
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    /**
     * 将权限请求结果分发给所有卡片
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every card receives the result, whatever page is current.
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRequestRefreshChannel(String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) ||
                REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) {
            mCallbackView.showRefreshView();
        }
        // A single worker keeps overlapping refresh requests in order, so two tasks never read
        // channels at once.
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                // A getVer() of 0 with no network shows the no-net tips without reading channels;
                // with any other version, channels are read even when offline.
                if (InfoStreamManager.getInstance().getChannelResponse().getVer() == 0 &&
                        !NetWorkUtils.isNetworkAvailable(mContext)) {
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                } else {
                    List<MultiChannel> availChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                    // Preloads use the unsorted list; the sort right after reorders the same list
                    // in place.
                    postPreloadKsEntry(availChannels);
                    availChannels = sortChannelBean(availChannels);
                    DebugLogUtil.d(TAG, "show available channels " + availChannels);
                    // First change check, against mCards from the worker thread and before BD
                    // filtering.
                    boolean isNeedRefreshChannel = isChannelsChanged(availChannels);
                    // Only a non-empty list that differs from the current cards is handed to the
                    // channel cache.
                    if (!availChannels.isEmpty() && isNeedRefreshChannel) {
                        mInfoStreamChannelCache.setCachedChannels(availChannels);
                    } else if (availChannels.isEmpty()) {
                        // An empty remote result is filled from the cache's channels, and the
                        // change check is redone on them.
                        availChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                        isNeedRefreshChannel = isChannelsChanged(availChannels);
                        DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + availChannels);
                    }
                    // Effectively final reference for the posted runnable; handleBDVideo edits
                    // this same list object.
                    final List<MultiChannel> finalAvailChannels = availChannels;
                    mViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This may remove BD channels from the list, so it runs before the
                            // pager or the change check sees the channels.
                            handleBDVideo(finalAvailChannels);
                            // BD filtering can empty a list the worker found non-empty; then empty
                            // or no-net tips are picked from current connectivity.
                            if (!finalAvailChannels.isEmpty()) {
                                mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                                // Rechecked on the main thread against the filtered list; when
                                // unchanged, the callback still gets onChannelInfoLoadComplete but
                                // the current cards are kept.
                                if (isChannelsChanged(finalAvailChannels)) {
                                    DebugLogUtil.d(TAG, "update pager!");
                                    // Old cards stay alive until the new ones are set on the
                                    // callback and shown, and are destroyed only after that.
                                    List<AbsNewsCardView> oldCards = mCards;
                                    List<AbsNewsCardView> newCards = new ArrayList<>();
                                    newCards = handleAllChannelData(finalAvailChannels, oldCards, newCards);
                                    List<AbsNewsCardView> sortedCards = sortCards(newCards);
                                    mCards = sortedCards;
                                    mCallbackView.setCardViews(mCards);
                                    refreshChannelPager();
                                    for (AbsNewsCardView card : oldCards) {
                                        card.destroy();
                                    }
                                }
                            } else {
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

    public void onSelectedPageChanged(int position) {

        // Shows the card at the callback's current page, hides the card at the given position,
        // then releases all video players.
        callCurrentCardVisible(mIsResumed);
        pageHide(position);
        SmartAbsVideoView.releaseAllVideos();
    }

    public void onStop() {
        // Only the current card is stopped; the others are left as they are.
        callCurrentCardStop();
    }

    public void onTabClickStatistics(int newPageIndex) {
        // A tab click logs switch type 2 plus the refresh event; an index with no card logs
        // nothing.
        AbsNewsCardView nextView = CommonUtils.getListIndex(mCards, newPageIndex);
        if (nextView != null) {
            channelSwitchStatistics(nextView.getMultiChannel(), 2);
        }
    }

    public void onUserDefaultEnterStatistics(int newPageIndex) {
        AbsNewsCardView nextView = CommonUtils.getListIndex(mCards, newPageIndex);
        if (nextView != null) {
            // Default entry logs only a switch event with type 3, with no refresh event.
            PrireRaStatsUtils.smart_info_switch(nextView.getMultiChannel(), 3);
        }
    }

    public void onUserDragStatistics(long costTimeMills, int type, int newPageIndex) {
        // A drag logs switch type 1 plus the refresh event for the card at newPageIndex.
        AbsNewsCardView nextView = CommonUtils.getListIndex(mCards, newPageIndex);
        if (nextView != null) {
            channelSwitchStatistics(nextView.getMultiChannel(), 1);
        }
    }

    public void onVisible() {
        // Every card resumes before the current one is shown with isResume true.
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }

    public void setDarkMode(boolean darkMode) {
        // Stored for hot-word, local and native cards built later, and applied to every existing
        // card now.
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setDarkMode(darkMode);
        }
    }
}
