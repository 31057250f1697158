/*
 * Drives a pager of news channel cards. It loads the channel list off the main thread, falls back
 * to a cached list when none comes back, and then, on the main thread, builds one card view per
 * supported channel and hands them to the NewsCardPagerCallback. The cards are kept in mCards in
 * the same ascending sort order as the channels, so a pager position doubles as an index into that
 * list. The host forwards lifecycle, back, permission, page-change and dark-mode events, which go
 * either to every card or to the card at the current page. BD video channels are kept only when
 * the host context is an Activity and the BDVSDK initialises.
 */
package gg.gg.gg.lflw.gg.infostream.newspagercard.presenter;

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

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuCardViewVideo;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.AdViewCache;
import gg.gg.gg.lflw.gg.infostream.newscard.model.InfoStreamFromAPIImpl;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataSourcePortContext;
import gg.gg.gg.lflw.gg.infostream.newscard.view.AbsNewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BDNewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BaiduH5CardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.CpuNovelCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.HotNewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.LocalNewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.NewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNovelCardView;
import gg.gg.gg.lflw.gg.infostream.newspagercard.cache.InfoStreamChannelCache;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NewsCardPagerPresenter {
    private static final String TAG = "InfoStream_NewsCardPagerPresenter";
    private Context mContext;
    private NewsCardPagerCallback mCallbackView;
    private WorkerPool mWorkerPool;
    private Handler mViewHandler;
    private DataSourcePortContext mInfoStreamPortContext;
    /**
     * Cards in pager order, so index i is the card shown at page i. The list is replaced as a
     * whole on the main thread when the channel set changes.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    /**
     * Shared singleton cache. It is written only when a non-empty remote list differs from the
     * current cards, and it is read back when the remote list is empty.
     */
    private InfoStreamChannelCache mInfoStreamChannelCache;
    private final PrireRaPage mPrireRaPage;
    /**
     * True between onVisible and onInvisible. It is passed as the foreground flag to show()
     * whenever a card is made current.
     */
    private boolean mIsResumed = false;
    private boolean darkMode;
    private boolean mIsBDSDKInit = false;//百度sdk是否初始化成功

    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callbackView, @NonNull PrireRaPage prireRaPage) {
        mContext = context;
        mCallbackView = callbackView;
        // Main-looper handler. Worker results and entry preloads are posted through it so that
        // view and callback calls run on the UI thread.
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }

    public void onCardCreate() {
        // Creation counts as a visible refresh, so the refreshing view is shown.
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    //获取频道信息
    public void onRequestRefreshChannel(String fromWhere) {
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        // A version-change refresh runs silently; only the create and click sources show the
        // refreshing UI.
        if (REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)) {
            mCallbackView.showRefreshView();
        }
        // The pool is created on the first refresh and reused by later ones.
        if (mWorkerPool == null) {
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                //获取频道信息 无网络且之前无内容的情况下 给出无网络状态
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

                // The preload sees the raw list, before sorting and before any BD channels are
                // removed.
                postPreloadKsEntry(availChannels);//预加载频道的内容入口

                // Sorted in place by ascending sort value, so the change check and the card order
                // follow the same order.
                availChannels = sortChannelBean(availChannels);
                DebugLogUtil.d(TAG, "show available channels " + availChannels);

                boolean isNeedRefreshChannel = isChannelsChanged(availChannels);


                // An unchanged remote list is not written back to the cache. An empty remote list
                // is filled from the cache, and the change flag is recomputed against that cached
                // list.
                if (!availChannels.isEmpty() && isNeedRefreshChannel) {
                    mInfoStreamChannelCache.setCachedChannels(availChannels);
                } else if (availChannels.isEmpty()) {
                    availChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isNeedRefreshChannel = isChannelsChanged(availChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + availChannels);
                }
                boolean finalIsNeedRefreshChannel = isNeedRefreshChannel;
                List<MultiChannel> finalAvailChannels = availChannels;
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!finalAvailChannels.isEmpty()) {
                            //处理百搜视频SDK; it removes channels in place, so it runs before
                            // the callback gets the list.
                            if (finalIsNeedRefreshChannel) {
                                handleBDVideo(finalAvailChannels);
                            }
                            // The callback receives every non-empty list, even when no cards are
                            // rebuilt.
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            if (finalIsNeedRefreshChannel) {
                                DebugLogUtil.d(TAG, "update pager!");
                                // The old cards are destroyed only after the new ones are
                                // installed and refreshed, so the pager is switched away from them
                                // before they are torn down.
                                List<AbsNewsCardView> oldCards = mCards;
                                List<AbsNewsCardView> newCards = new ArrayList<>();
                                // The result can be shorter than the channel list, because a
                                // channel of an unknown type gets no card.
                                newCards = handleAllChannelData(finalAvailChannels, oldCards, newCards);
                                //重新排序
                                newCards = sortCards(newCards);
                                mCards = newCards;
                                mCallbackView.setCardViews(newCards);
                                //刷新所有频道
                                refreshChannelPager();
                                for (AbsNewsCardView oldCard : oldCards) {
                                    oldCard.destroy();
                                }
                            }

                        } else if (NetWorkUtils.isNetworkAvailable(mContext)) {
                            mCallbackView.showEmptyView();
                        } else {
                            mCallbackView.showNoNetView();
                        }
                    }
                });

            }
        });
    }

    /**
     * The caller has already run handleBDVideo on this list. Cards are only created for the
     * channels that remain.
     */
    private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> finalAvailChannels, List<AbsNewsCardView> oldCards, List<AbsNewsCardView> newCards) {
        // A new loader is built on each rebuild that has a sid and SDK support. Otherwise the
        // previous loader, or null, is passed on to the cards.
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bdCpuAppSid);
        }

        // Cards are appended in channel order; sortCards later reorders them by the same sort
        // value.
        for (MultiChannel channel : finalAvailChannels) {
            //根据频道分别创建对应的信息流视图
            createNewsCardView(newCards, channel);
        }
        return newCards;
    }

    /**
     * Only the first non-null BD channel's SDK settings are used for init, and then the loop
     * stops. Afterwards, every BD channel is removed from the list in place unless the context is
     * an Activity and both mIsBDSDKInit and BDVSDK.isSDKInited() are true. For example, [news,
     * BD1, BD2] in an Activity whose init fails becomes [news]. When the list holds no BD channel,
     * mIsBDSDKInit keeps its last value.
     */
    private void handleBDVideo(List<MultiChannel> allChannels) {

        //回调的channel 是否支持s百搜搜视频SDK，如果支持那么需要初始化
        int size = allChannels.size();
        for (int i = 0; i < size; i++) {
            MultiChannel bean = allChannels.get(i);
            if (bean == null) {
                continue;
            }
            if (bean.isBDChannel()) {
                if (mContext instanceof Activity) {
                    mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), bean.getFirstChannel().getSDKBean());
                    DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                }
                break;
            }
        }
        //注意：如果页面不是Activity，如果未初始化则无法支持百搜搜视频SDK功能
        if (mContext instanceof Activity) {
            //如果百搜视频SDK未初始化成功，则不支持百搜搜视频SDK功能，移除百搜频道
            if (!mIsBDSDKInit || !BDVSDK.isSDKInited()) {
                DebugLogUtil.d(TAG, "init bdv state fail.");
                removeBDChannelData(allChannels);
            }
        } else {//不支持百搜搜视频功能，移除百搜频道
            DebugLogUtil.d(TAG, "can't support bd sdk.");
            removeBDChannelData(allChannels);
        }
    }

    /**
     * 移除百搜频道
     */
    private void removeBDChannelData(List<MultiChannel> datas) {

        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        Iterator<MultiChannel> iterator = datas.iterator();
        while (iterator.hasNext()) {
            MultiChannel item = iterator.next();
            if (item.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + item.getName());
            }
        }
    }

    /**
     * The checks run in order and the first match decides the card type, so a channel matching
     * several predicates gets the earlier type. A channel that matches none adds nothing. Every
     * card built here blocks focus from reaching its descendants.
     */
    private void createNewsCardView(List<AbsNewsCardView> newCards, MultiChannel channel) {
        if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
            TTNewsCardView ttNewsCardView = new TTNewsCardView(mContext, channel, mPrireRaPage);
            ttNewsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(ttNewsCardView);
        } else if (channel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView newCard = new BDNewsCardView(mContext, channel, mPrireRaPage);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(newCard);
        } else if (channel.isHotWordChannel()) {//热点头条特殊处理下
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newCard = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            // The hot-word card skips caching and keeps its data when refreshed, unlike the local
            // and native cards.
            newCard.setSupportCache(false);
            newCard.setHotWordCardView(true);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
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
            newCard.setSideMargin(0); //设置左右边距为0
            newCard.setNoTitle(true);//没有添加标题
            newCard.setContainerType(2);
            newCards.add(newCard);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView newCard = new NewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            newCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCard.setDarkMode(darkMode);
            newCard.setSideMargin(0); //设置左右边距为0
            newCard.setNoTitle(true);//没有添加标题
            newCard.setContainerType(2);
            newCards.add(newCard);
            newCard.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isBdCpuVideoChannel()) {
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
     * Sorts in place in ascending order of the channel sort value; for example, cards with sorts
     * 3, 1, 2 end up as 1, 2, 3. Lists of zero or one card are returned unchanged.
     */
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> newCards) {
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
     * Uses the same ordering as sortCards, applied to the channel list itself, which is mutated
     * and then returned.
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


    private NewsCardView findCardByChannel(List<NewsCardView> oldCards, MultiChannel channel) {
        for (NewsCardView card : oldCards) {
            MultiChannel cardChannel = card.getChannel();
            if (cardChannel == null) {
                return null;
            }
            if (cardChannel.isSameChannel(channel)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Reports a change when the sizes differ, when any current card has no channel, or when not
     * every card finds a matching channel. For example, cards [A, B] against [A, C] have equal
     * sizes but a count of 1, so the result is true. Order is ignored: [B, A] against [A, B] gives
     * a count of 2, so the result is false. This runs on the worker thread and reads mCards there.
     */
    private boolean isChannelsChanged(List<MultiChannel> availChannels) {
        if (availChannels.size() != mCards.size()) {
            return true;
        }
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
     * Cards are created without loading first; then the card on the current page is shown, and
     * then the callback is told that the pager changed.
     */
    private void refreshChannelPager() {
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
     * Only the card on the current page handles back. When no card is found at that index, the
     * press is not consumed.
     */
    public boolean onBackPressed(boolean realExit) {
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, currentPage);
        if (card != null) {
            return card.onBackPressed(realExit);
        }
        return false;
    }

    /**
     * Every card receives the result, whichever card made the request.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbsNewsCardView card : mCards) {
            card.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing when there are no cards or when no card is found at the current page index.
     */
    private void callCurrentCardVisible(boolean foreground) {
        if (mCards.isEmpty()) {
            return;
        }
        int currentPage = mCallbackView.getCurrentPage();
        AbsNewsCardView curCard = CommonUtils.getListIndex(mCards, currentPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(foreground);
        }
    }

    /**
     * The resumed flag is set before showing, so the current card is shown as foreground.
     */
    public void onVisible() {
        mIsResumed = true;
        callAllCardsResume();
        //使用当前新闻卡片显示block
        callCurrentCardVisible(mIsResumed);
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView card : mCards) {
            card.resume();
        }
    }

    /**
     * The current card is hidden before all cards are paused, the reverse of the order in
     * onVisible.
     */
    public void onInvisible() {
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView currentCard = mCards.get(mCallbackView.getCurrentPage());
            currentCard.hide();
        }
    }

    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        if (!mCards.isEmpty() && mCallbackView.getCurrentPage() >= 0) {
            AbsNewsCardView currentCard = mCards.get(mCallbackView.getCurrentPage());
            currentCard.stop();
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView card : mCards) {
            card.pause();
        }
    }

    /**
     * Cards are destroyed but left in mCards, and then the AdViewCache singleton is asked to
     * release all of its ad views.
     */
    public void onCardDestroy() {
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
     * Releases each card through releaseCard without destroying it.
     */
    public void onDetachedFromWindow() {
        for (AbsNewsCardView card : mCards) {
            card.releaseCard();
        }
    }


    /**
     * lastPage is the page being left, while the current page is read from the callback. All video
     * views are released afterwards.
     */
    public void onSelectedPageChanged(int lastPage) {
        //先让当前页显示 再让上一页隐藏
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
     * Mode 1 marks a switch made by dragging.
     */
    public void onUserDragStatistics(long startTime, int direction, int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 1);
        }
    }

    /**
     * Mode 2 marks a switch made by a tab click.
     */
    public void onTabClickStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            channelSwitchStatistics(card.getMultiChannel(), 2);
        }
    }

    /**
     * Sends two reports: a switch report with the given mode and a refresh report for the channel
     * now shown.
     */
    private void channelSwitchStatistics(MultiChannel channel, int swicthChannelMode) {
        //切换上报
        PrireRaStatsUtils.smart_info_switch(channel, swicthChannelMode);
        //刷新上报
        PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    /**
     * Mode 3 marks the default entry; unlike the drag and tab paths, no refresh report is sent.
     */
    public void onUserDefaultEnterStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            MultiChannel channel = card.getMultiChannel();
            //切换上报
            PrireRaStatsUtils.smart_info_switch(channel, 3);
        }
    }

    /**
     * Only the card on the current page is stopped.
     */
    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Stored so that hot-word, local and native cards built later get the mode, and applied at
     * once to every existing card.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setDarkMode(darkMode);
        }
    }

    /**
     * Returns false without trying when the SDK package is in the disabled list. Otherwise, it
     * looks up a public onCreate(Application, String, String, String) on the application's runtime
     * class and invokes it with a null receiver, passing appid, ak and sk from the bean. Any
     * exception, such as a missing method, is logged and gives false.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean bean) {
        if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }
        try {
            Class threadClazz = application.getClass();
            Method method = threadClazz.getMethod("onCreate", Application.class, String.class, String.class, String.class);
            DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", bean.getAppid()));
            method.invoke(null, application, bean.getAppid(), bean.getAk(), bean.getSk());
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
        }
        return false;
    }

    private static boolean checkSdkExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Collects TT content ids from channels whose position id equals the host's, skipping channels
     * with a null position id. Duplicates are dropped and first-seen order is kept, so ids [5, 7]
     * and [7, 9] give [5, 7, 9]. This is called on the worker thread, and the preload calls are
     * posted to the main thread.
     */
    private void postPreloadKsEntry(List<MultiChannel> channels) {
        if (CommonUtils.isEmpty(channels)) return;

        List<Long> csjContentPosIds = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            MultiChannel channelBean = channels.get(i);
            if (channelBean.getPositionId() == null || (channelBean.getPositionId() != null && !channelBean.getPositionId().equals(mCallbackView.getPositionId()))) {
                continue;
            }
            List<Long> ids = channelBean.getTTContentIds();
            if (CommonUtils.isEmpty(ids)) continue;
            for (int j = 0; j < ids.size(); j++) {
                long id = ids.get(j);
                if (!csjContentPosIds.contains(id)) {
                    csjContentPosIds.add(id);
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

}
