/*
 * Presenter for a pager that shows one news card per channel. onRequestRefreshChannel fetches
 * channels on a worker pool, sorts them and compares them with the current cards, then posts to a
 * main-looper Handler. That posted step may drop BD channels, builds a card per channel type,
 * sorts the cards, swaps them into mCards and destroys the old ones. mCards is the state shared by
 * the lifecycle calls (onVisible, onInvisible, onStop, onCardDestroy) and the statistics calls,
 * which look cards up by the page index the callback reports, so view pages and mCards must stay
 * in the same order.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.presenter;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuCardViewVideo;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.a.infostream.common.thread.Worker;
import tibl.e.e.e.e.a.infostream.common.thread.WorkerPool;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataSourcePortContext;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.AbsNewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.BDNewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.BaiduH5CardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.CpuNovelCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.HotNewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.LocalNewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.NewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNovelCardView;
import tibl.e.e.e.e.a.infostream.newspagercard.cache.InfoStreamChannelCache;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import tibl.e.e.e.e.infostream.R;

public class NewsCardPagerPresenter {

    private static final String TAG = "InfoStream_" + NewsCardPagerPresenter.class.getSimpleName();
    //used to identify the refresh channel reason, fromCreateView, fromVerChanged, fromClicked
    public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
    public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";
    public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
    /**
     * Source of the channel list; its getChannel is called from the worker thread, never from the
     * main thread.
     */
    private DataSourcePortContext mInfoStreamPortContext;
    private Context mContext;
    private NewsCardPagerCallback mCallbackView;
    /**
     * Bound to the main looper; every view or card update that starts on the worker thread is
     * posted through it.
     */
    private Handler mViewHandler;
    private InfoStreamChannelCache mInfoStreamChannelCache;
    /**
     * Applied to NewsCardView-based cards as they are built; setDarkMode also pushes a new value
     * to the cards that already exist.
     */
    private boolean darkMode;

    /**
     * Created lazily on the first refresh request and reused by every later one.
     */
    private WorkerPool mWorkerPool;
    /**
     * Cards in pager order, sorted by channel sort value; page indices from the callback index
     * straight into it. A refresh replaces the whole list rather than editing it in place.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<AbsNewsCardView>();
    /**
     * True between onVisible and onInvisible; passed to show() so the current card knows whether
     * the host is resumed.
     */
    private boolean mIsResumed = false;

    /**
     * Result of the most recent initBDSdk call; left unchanged when a channel list contains no BD
     * channel.
     */
    private boolean mIsBDSDKInit = false;

    /**
     * One loader shared by the hot-word, local and native cards of a build. It is replaced only
     * when a CPU sid is set and the CPU SDK is supported; otherwise the earlier loader, or null,
     * is handed on.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

	private final PrireRaPage mPrireRaPage;

    /**
     * Only stores collaborators and creates the main-thread handler; no loading starts until
     * onCardCreate or onRequestRefreshChannel is called.
     */
    public NewsCardPagerPresenter(Context context, NewsCardPagerCallback callback,@NonNull PrireRaPage prireRaPage) {
        mContext = context;
        mCallbackView = callback;
        mViewHandler = new Handler(Looper.getMainLooper());
        mInfoStreamPortContext = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mInfoStreamChannelCache = InfoStreamChannelCache.getInstance();
        mPrireRaPage = prireRaPage;
    }
    

    /**
     * Calls onCardCreateNoLoad on each card in mCards; used by refreshChannelPager right after a
     * new list is installed.
     */
    private void callAllCardsCreate() {
        for (AbsNewsCardView v : mCards) {
            v.onCardCreateNoLoad();
        }
    }

    private void callAllCardsDestroy() {
        for (AbsNewsCardView v : mCards) {
            v.destroy();
        }
    }

    private void callAllCardsPause() {
        for (AbsNewsCardView v : mCards) {
            v.pause();
        }
    }

    private void callAllCardsResume() {
        for (AbsNewsCardView v : mCards) {
            v.resume();
        }
    }

    /**
     * Returns early on a null callback, an empty list or a negative page; the page must also be
     * below mCards.size(), because get() is called with no upper check.
     */
    private void callCurrentCardInvisible() {
        if (mCallbackView == null) {
            return;
        }
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        AbsNewsCardView curCard = mCards.get(mCallbackView.getCurrentPage());
        curCard.hide();
    }

    private void callCurrentCardStop() {
        if (mCallbackView == null) {
            return;
        }
        if (mCards.isEmpty() || mCallbackView.getCurrentPage() < 0) {
            return;
        }
        AbsNewsCardView curCard = mCards.get(mCallbackView.getCurrentPage());
        curCard.stop();
    }

    /**
     * Unlike the hide and stop helpers, this looks the card up with CommonUtils.getListIndex and
     * skips show() when that yields null; mCallbackView must be non-null here.
     */
    private void callCurrentCardVisible(boolean resumed) {
        if (mCards.isEmpty()) {
            return;
        }
        int currentPage = mCallbackView.getCurrentPage();

        AbsNewsCardView curCard =
                (AbsNewsCardView) CommonUtils.getListIndex(mCards, currentPage);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
        if (curCard != null) {
            curCard.show(resumed);
        }
    }

    /**
     * Logs the switch with the caller's type code (1 for drag, 2 for tab click), then a refresh
     * event with the fixed code 6.
     */
    private void channelSwitchStatistics(MultiChannel channel, int type) {
        PrireRaStatsUtils.smart_info_switch(channel, type);
    	PrireRaStatsUtils.smart_info_refresh(channel, 6);
    }

    /**
     * Probes the classpath by class name: true when the class loads, false after printing the
     * stack trace when it is not found.
     */
    private static boolean checkSdkExists(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks one card type from the first channel predicate that matches, tested in this order. A
     * channel matching none adds no card, so newCards can be shorter than the channel list. Every
     * card blocks descendant focus; only NewsCardView-based cards also get dark mode, zero side
     * margin, no title, container type 2 and the shared CPU loader.
     */
    private void createNewsCardView(List<AbsNewsCardView> newCards, MultiChannel channel) {

        if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
            TTNewsCardView card = new TTNewsCardView(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add(card);
        } else if (channel.isBDChannel()) {
            RelativeLayout card;
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            card = new BDNewsCardView(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add((AbsNewsCardView) card);
        } else if (channel.isHotWordChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            // Hot-word cards differ from the other NewsCardView cards: cache support is off and
            // their data is kept when the card refreshes.
            NewsCardView card = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
            card.setSupportCache(false);
            card.setHotWordCardView(true);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            card.setDarkMode(darkMode);
            card.setSideMargin(0);
            card.setNoTitle(true);
            card.setContainerType(2);
            newCards.add(card);
            card.setAllowClearDataWhenRefresh(false);
            card.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isLocalChannel()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView card = new LocalNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            card.setDarkMode(darkMode);
            card.setSideMargin(0);
            card.setNoTitle(true);
            card.setContainerType(2);
            newCards.add(card);
            card.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isNativeContent()) {
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            NewsCardView card = new NewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            card.setDarkMode(darkMode);
            card.setSideMargin(0);
            card.setNoTitle(true);
            card.setContainerType(2);
            newCards.add(card);
            card.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isBdCpuVideoChannel()) {
            RelativeLayout card;
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            card = new CpuCardViewVideo(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add((AbsNewsCardView) card);
        } else if (channel.isBdCpuH5Channel()) {
            RelativeLayout card;
            DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
            card = new BaiduH5CardView(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add((AbsNewsCardView) card);
        } else if (channel.isBdCpuNovelChannel()) {
            RelativeLayout card;
            card = new CpuNovelCardView(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add((AbsNewsCardView) card);
        } else if (channel.isTTNovelChannel()) {
            RelativeLayout card;
            card = new TTNovelCardView(mContext, channel, mPrireRaPage);
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            newCards.add((AbsNewsCardView) card);
        }

    }

    /**
     * Linear search using isSameChannel. It returns null at the first card whose channel is null,
     * even when a later card would match.
     */
    private NewsCardView findCardByChannel(List<NewsCardView> allCards, MultiChannel channel) {

        for (NewsCardView view : allCards) {
            MultiChannel channel2 = view.getChannel();
            if (channel2 == null) {
                return null;
            }
            if (channel2.isSameChannel(channel)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Builds a card for every channel; the caller has already removed unusable BD channels with
     * handleBDVideo. oldCards is not read.
     */
    private List<AbsNewsCardView> handleAllChannelData(final List<MultiChannel> channels,
                                                             List<AbsNewsCardView> oldCards, List<AbsNewsCardView> newCards) {
        // 百度cpu native广告and h5
        String sid = CpuManager.getInstance().getBdCpuAppSid();
        // The loader is created before any card is built, so every card in this pass receives the
        // same instance.
        if (!TextUtils.isEmpty(sid) && CpuManager.getInstance().isSupportCpuSdk()) {
            mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), sid);
        }
        {
            for (MultiChannel channel : channels) {
                    createNewsCardView(newCards, channel);
            }
        }


        // The returned list is the newCards argument itself, now filled.
        return newCards;
    }

    /**
     * Initializes the BD SDK from the SDK settings of the first BD channel only, then strips every
     * BD channel from the list in place. The channels are kept only if the context is an Activity,
     * the init call returned true and BDVSDK reports itself inited. With no BD channel in the
     * list, the removal finds nothing to drop. The pruned list is the same one later passed to the
     * callback and used to build cards.
     */
    private void handleBDVideo(final List<MultiChannel> channels) {
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            MultiChannel mc = channels.get(i);
            if (mc != null && mc.isBDChannel() && mContext instanceof Activity) {
                mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), mc.getFirstChannel().getSDKBean());
                DebugLogUtil.d(TAG,"hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
                break;
            }
        }
        if(mContext instanceof Activity){
            if(!mIsBDSDKInit || !BDVSDK.isSDKInited()){
                DebugLogUtil.d(TAG,"init bdv state fail.");
                removeBDChannelData(channels);
            }
        }else{
            DebugLogUtil.d(TAG,"can't support bd sdk.");
            removeBDChannelData(channels);
        }
    }
    
    /**
     * Returns false at once when the disabled-SDK list names the BD SDK package. Otherwise it
     * finds a public onCreate(Application, String, String, String) on the application's class by
     * reflection. It invokes that method with a null receiver, so the method must be static,
     * passing the app id, ak and sk. Any exception, including a missing method, yields false.
     */
    public static boolean initBDSdk(Application application, ChannelBean.SDKBean sdkBean) {
        List<String> sdkLis = PrireRaStream.getInstance().getDisableSdkList();
        if (sdkLis.contains("com.xiaodutv.libbdvsdk")) {
            // disable bdsdk
            DebugLogUtil.d(TAG, "BDSdk已禁用");
            return false;
        }

        Method onCreate  = null;
        try {
            onCreate = application.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
            String log = String.format("bd init -> appid= %s",
                    sdkBean.getAppid());
            DebugLogUtil.d(TAG, log);
            onCreate.invoke(null, application, sdkBean.getAppid(), sdkBean.getAk(),
                    sdkBean.getSk());
            return true;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "error:" + e.getMessage());
            return false;
        }
    }

    /**
     * Reports a change when the sizes differ, when any card has no channel, or when fewer cards
     * than channels find a same channel. Cards A,B against channels B,A give sameCount 2, so there
     * is no change. The count is per card, so cards A,A against channels A,C also give 2 and
     * report no change.
     */
    private boolean isChannelsChanged(List<MultiChannel> channels) {
        if (channels.size() != mCards.size()) {
            return true;
        }
        int sameCount = 0;
        for (AbsNewsCardView card : mCards) {
            MultiChannel channel = card.getMultiChannel();
            if (channel == null) {
                return true;
            }
            for (MultiChannel newChannel : channels) {
                if (channel.isSameChannel(newChannel)) {
                    sameCount++;
                    break;
                }
            }
        }
        if (sameCount == channels.size()) {
            return false;
        }
        return true;
    }

    /**
     * Hides the card at position when getListIndex returns one; otherwise it does nothing.
     */
    private void pageHide(int position) {
        AbsNewsCardView selectedCard = (AbsNewsCardView) CommonUtils.getListIndex(mCards, position);
        if (selectedCard != null) {
            selectedCard.hide();
        }
    }

    /**
     * Runs on the worker thread, before sorting. It collects the TT content ids of channels whose
     * position id equals the callback's, skipping repeats and keeping first-seen order. For
     * example, ids [5,7] and [7,9] give 5,7,9. One main-thread task then preloads each id into the
     * page's entry cache.
     */
    private void postPreloadKsEntry(List<MultiChannel> channels) {
        if (!CommonUtils.isEmpty(channels)) {
            final List<Long> entryIds = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                MultiChannel channel = channels.get(i);
                if (channel.getPositionId() != null) {
                    if (channel.getPositionId() == null || channel.getPositionId().equals(mCallbackView.getPositionId())) {
                        List<Long> ttContentIds = channel.getTTContentIds();
                        if (!CommonUtils.isEmpty(ttContentIds)) {
                            for (int j = 0; j < ttContentIds.size(); j++) {
                                long id = ttContentIds.get(j);
                                if (!entryIds.contains(id)) {
                                    entryIds.add(id);
                                }
                            }
                        }
                    }
                }
            }
            // Nothing is posted when no id qualifies.
            if (entryIds.size() > 0) {
                mViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < entryIds.size(); i++) {
							mPrireRaPage.getEntryElementCache().preload(mContext,
									mCallbackView.getPositionId(),entryIds.get(i));
                        }

                    }
                });
            }
        }
    }

    /**
     * Expects mCards to hold the new list already: it creates every card, shows the current page's
     * card with the current resume state, then notifies the view.
     */
    private void refreshChannelPager() {
            callAllCardsCreate();
            callCurrentCardVisible(mIsResumed);
            mCallbackView.onChannelPagerRefreshed();
    }

    /**
     * Removes through the iterator, so the list must support remove().
     */
    private void removeBDChannelData(List<MultiChannel> channels) {
        Iterator<MultiChannel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            MultiChannel mc = iterator.next();
            if (mc.isBDChannel()) {
                iterator.remove();
                DebugLogUtil.d(TAG, "removeChannelData channel = " + mc.getName());
            }
        }
    }

    /**
     * Sorts in place by ascending channel sort value. Collections.sort is stable, so cards with
     * equal values keep their build order; lists of zero or one card are returned untouched.
     */
    private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards) {
        if (CommonUtils.getListSize(cards) > 1) {
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView arg0, AbsNewsCardView arg1) {
                    return arg0.getMultiChannel().getSort() - arg1.getMultiChannel().getSort();
                }
            });
        }
        return cards;
    }
    
    /**
     * The same ascending in-place sort on the channels themselves, e.g. sort values 3,1,2 become
     * 1,2,3; the argument list is returned.
     */
    private List<MultiChannel> sortChannelBean(List<MultiChannel> beans) {
        if (CommonUtils.getListSize(beans) > 1) {
            Collections.sort(beans, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel arg0, MultiChannel arg1) {
                    return arg0.getSort() - arg1.getSort();
                }
            });
        }
        return beans;
    }

    /**
     * Delegates to the card on the current page; returns false when there is no card there,
     * leaving back handling to the host.
     */
    public boolean onBackPressed(boolean isSelectedMode) {
        int page = mCallbackView.getCurrentPage();
        AbsNewsCardView selectedCard = (AbsNewsCardView) CommonUtils.getListIndex(mCards, page);
        if (selectedCard != null) {
            return selectedCard.onBackPressed(isSelectedMode);
        }
        return false;
    }

    public void onCardCreate() {
        onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
    }

    /**
     * Hides the current card before destroying all cards, then releases every cached ad view.
     * mCards still holds the destroyed cards afterwards.
     */
    public void onCardDestroy() {

        callCurrentCardInvisible();
        callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
    }

    public void onDetachedFromWindow(){
        for (AbsNewsCardView view:mCards){
            view.releaseCard();
        }
    }

    /**
     * Clears mIsResumed first, so any later show() receives false; then hides the current card and
     * pauses every card.
     */
    public void onInvisible() {
        mIsResumed = false;
        callCurrentCardInvisible();
        callAllCardsPause();
    }

    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        for (AbsNewsCardView v : mCards) {
            v.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Only create-view and click requests show the refreshing view; a version-change request
     * updates without it. The fetch runs on the worker pool, and its result is posted back through
     * mViewHandler.
     */
    public void onRequestRefreshChannel(String fromWhere){
        DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
        if(REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere)
                || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)){
            mCallbackView.showRefreshView();
        }
        if(mWorkerPool == null){
            mWorkerPool = new WorkerPool(1);
        }
        mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
            @Override
            protected void runTask() {
                boolean isNeedRefreshChannel = false;
                // When the stored channel response version is 0 and the network is down, the task
                // posts the no-net view and ends without fetching.
                if(InfoStreamManager.getInstance().getChannelResponse().getVer() == 0
                        && !NetWorkUtils.isNetworkAvailable(mContext)){
                    mViewHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            mCallbackView.showNoNetView();
                        }
                    });
                    return;
                }

                //从服务器读取数据
                List<MultiChannel> availChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
                // Preloading is queued on the unsorted list; it uses only ids, not their order.
                postPreloadKsEntry(availChannels);
                List<MultiChannel> finalAvailChannels = sortChannelBean(availChannels);
                DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);
                final boolean finalIsNeedRefreshChannel;
                // Compared with mCards as they are at this moment; a non-empty, unchanged list
                // causes no rebuild.
                isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                // A changed non-empty list is passed to the cache. An empty result is refilled
                // from the cache and compared again; if it stays empty, the posted step below
                // takes the empty or no-net branch whatever the flag says.
                if (!finalAvailChannels.isEmpty() && isNeedRefreshChannel) {
                    mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
                } else if (finalAvailChannels.isEmpty()) {
                    //读取缓存
                    finalAvailChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
                    isNeedRefreshChannel = isChannelsChanged(finalAvailChannels);
                    DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels );
                }
                // Copied into a final local so that the posted Runnable can capture it.
                finalIsNeedRefreshChannel = isNeedRefreshChannel;
                mViewHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // From here on, the code runs on the main thread.
                        if (!finalAvailChannels.isEmpty()) {
                            if (finalIsNeedRefreshChannel) {
                                // BD channels are pruned only when a rebuild follows, and before
                                // the callback sees the list, so the view and the new cards get
                                // the same channels.
                                handleBDVideo(finalAvailChannels);
                            }
                            mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            if (finalIsNeedRefreshChannel) {
                                // build new cards for all channels, then replace the old ones
                                DebugLogUtil.d(TAG, "update pager!");
                                // The old list is kept aside so its cards are destroyed only after
                                // the view has the new cards and the pager has refreshed.
                                List<AbsNewsCardView> tempOldCards = mCards;
                                List<AbsNewsCardView> tempNewCards = new ArrayList<AbsNewsCardView>();
                                tempNewCards = handleAllChannelData(finalAvailChannels, tempOldCards, tempNewCards);
                                tempNewCards = sortCards(tempNewCards);

                                mCards = tempNewCards;
                                mCallbackView.setCardViews(mCards);
                                refreshChannelPager();

                                //destroy old cards
                                for(AbsNewsCardView card : tempOldCards){
                                    card.destroy();
                                }
                            }
                        } else {
                            // Empty result: current connectivity decides between the empty view
                            // and the no-net view.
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
     * Shows the card the callback now reports as current, hides the card at position, then
     * releases every video player through SmartAbsVideoView.
     */
    public void onSelectedPageChanged(int position) {

        callCurrentCardVisible(mIsResumed);
        pageHide(position);
        SmartAbsVideoView.releaseAllVideos();
    }

    public void onStop() {
        callCurrentCardStop();
    }

    /**
     * Records a tab-click switch (type 2) for the card at endPosition; nothing is recorded when no
     * card is found.
     */
    public void onTabClickStatistics(int endPosition) {

        AbsNewsCardView endCard = CommonUtils.getListIndex(mCards, endPosition);

        if (endCard != null) {
            channelSwitchStatistics(endCard.getMultiChannel(), 2);
        }
    }

    /**
     * Records only a switch event with type 3, with no refresh event, unlike the tab and drag
     * paths.
     */
    public void onUserDefaultEnterStatistics(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if(card != null){
            PrireRaStatsUtils.smart_info_switch(card.getMultiChannel(), 3);
        }
    }
    /**
     * Records a drag switch (type 1) plus the refresh event for the card at endPosition; progress
     * and fromPosition are not read.
     */
    public void onUserDragStatistics(long progress, int fromPosition, int endPosition) {
        AbsNewsCardView endCard = CommonUtils.getListIndex(mCards, endPosition);

        if (endCard != null) {
            channelSwitchStatistics(endCard.getMultiChannel(), 1);
        }
    }

    /**
     * Sets mIsResumed before resuming the cards, so the current card's show() receives true.
     */
    public void onVisible() {
        mIsResumed = true;
        callAllCardsResume();
        callCurrentCardVisible(mIsResumed);
    }
    
    /**
     * Stored for cards built later and applied at once to every current card.
     */
    public void setDarkMode(boolean isDarkMode){
        darkMode = isDarkMode;
        for(int i = 0;i<mCards.size();i++){
            AbsNewsCardView view = mCards.get(i);
            view.setDarkMode(isDarkMode);
        }
    }
}
