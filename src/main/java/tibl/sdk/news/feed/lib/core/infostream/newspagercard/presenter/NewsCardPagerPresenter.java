/*
 * Turns the channel list for one position into pager cards and forwards lifecycle, back-press,
 * permission and statistics events to the card on the view's current page. A refresh fetches
 * channels on a worker, sorts them by sort value and compares them with the existing cards. It
 * then posts to the main looper, which may strip BD channels and tells the view about the
 * channels. If they changed, it builds one card per supported channel type, swaps mCards, creates
 * and shows the new cards, and only then destroys the old ones. mIsResumed carries visibility into
 * later show calls.
 */
package tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter;

import static tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils.getListIndex;
import static tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils.getListSize;
import static tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils.isEmpty;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuCardViewVideo;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.lib.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.news.feed.lib.core.infostream.common.thread.Worker;
import tibl.sdk.news.feed.lib.core.infostream.common.thread.WorkerPool;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataSourcePortContext;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.BDNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.BaiduH5CardView;
import tibl.f.f.f.f.a.infostream.newscard.view.CpuNovelCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.HotNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.LocalNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.NewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.TTNovelCardView;
import tibl.sdk.news.feed.lib.core.infostream.newspagercard.cache.InfoStreamChannelCache;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.news.feed.lib.infostream.R;

public class NewsCardPagerPresenter {
	private static final String TAG = "InfoStream_NewsCardPagerPresenter";
	public static final String REFRESH_CHANNEL_FROM_CREATE_VIEW = "refresh_channel_from_create_view";
	public static final String REFRESH_CHANNEL_FROM_CLICK = "refresh_channel_from_click";
	public static final String REFRESH_CHANNEL_FROM_VER_CHANGE = "refresh_channel_from_ver_change";

	private Context mContext;
	/**
	 * Main-looper handler: worker results and entry preloads are posted here, so card and view
	 * work runs on the UI thread.
	 */
	private Handler mViewHandler;
	private DataSourcePortContext mInfoStreamPortContext;
	private NewsCardPagerCallback mCallbackView;

	private InfoStreamChannelCache mInfoStreamChannelCache;
	/**
	 * Index order matches the pager's page index once sortCards has run; a refresh replaces the
	 * whole list rather than editing it.
	 */
	private List<AbsNewsCardView> mCards = new ArrayList<>();	// 新闻卡片列表
	/**
	 * Created on the first refresh request and reused for every later one.
	 */
	private WorkerPool mWorkerPool;
	@Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
	/**
	 * Set by onVisible and cleared by onInvisible; passed to show() as the active flag, including
	 * for cards shown after a refresh.
	 */
	private boolean mIsResumed = false;
	/**
	 * Result of the last initBDSdk call; it is only updated when a BD channel exists and the
	 * context is an Activity.
	 */
	private boolean mIsBDSDKInit = false;
    /**
     * Applied to native, hot-word and local cards when they are created, and pushed to existing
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
	 * Runs from refreshChannelPager once a new card list is in place, so every new card is created
	 * before the current one is shown.
	 */
	private void callAllCardsCreate(){
		for(AbsNewsCardView card : mCards){
			card.onCardCreateNoLoad();
		}
	}

	private void callAllCardsDestroy(){
		for(AbsNewsCardView card : mCards){
			card.destroy();
		}
	}

	private void callAllCardsPause(){
		for(AbsNewsCardView card : mCards){
			card.pause();
		}
	}

	private void callAllCardsResume(){
		for(AbsNewsCardView card : mCards){
			card.resume();
		}
	}

	/**
	 * Only the lower bound is checked: mCards.get throws if the view's current page is past the
	 * end of the list, so the page must stay in step with mCards.
	 */
	private void callCurrentCardInvisible(){
		if(mCallbackView == null){
			return;
		}
		if(mCards.isEmpty() || mCallbackView.getCurrentPage() < 0){
			return;
		}
		AbsNewsCardView curCard = mCards.get(mCallbackView.getCurrentPage());
		curCard.hide();
	}

	private void callCurrentCardStop(){
	    if(mCallbackView == null){
	        return;
        }
		if(mCards.isEmpty() || mCallbackView.getCurrentPage() < 0){
			return;
		}
		AbsNewsCardView curCard = mCards.get(mCallbackView.getCurrentPage());
		curCard.stop();
	}

	/**
	 * A missing card at the current page is a no-op because the getListIndex result is
	 * null-checked.
	 */
	private void callCurrentCardVisible(boolean isActive) {
		if(mCards.isEmpty()){
			return;
		}
		int curCardIndex = mCallbackView.getCurrentPage();
		AbsNewsCardView curCard = getListIndex(mCards, curCardIndex);
        DebugLogUtil.d(TAG, "callCurrentCardVisible curCard:" + curCard);
		if (curCard != null) {
			curCard.show(isActive);
		}
	}

	/**
	 * Logs the switch with the caller's type code (1 drag, 2 tab click at the call sites), then
	 * logs a refresh event with the fixed source code.
	 */
	private void channelSwitchStatistics(MultiChannel channel, int type) {
		PrireRaStatsUtils.smart_info_switch(channel, type);
		PrireRaStatsUtils.smart_info_refresh(channel, 6 /* 6，顶部channel切换刷新*/);
	}

	/**
	 * A class that cannot be loaded prints its stack trace and yields false.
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
	 * Branches are tried in order and the first predicate that holds picks the card type. A
	 * channel that matches none adds no card, so the card count can be lower than the channel
	 * count. Every card blocks descendant focus. The hot-word, local and native cards also get the
	 * current dark mode, zero side margin, no title, container type 2 and the shared CPU loader.
	 */
	private void createNewsCardView(List<AbsNewsCardView> cards, MultiChannel channel ) {
	    if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
	    	// 头条三种类型共用同一种卡片
            TTNewsCardView multiChannelView = new TTNewsCardView(mContext, channel, mPrireRaPage);
            multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            cards.add(multiChannelView);
        } else if (channel.isBDChannel()) {
            DebugLogUtil.d(TAG, "create BDCardView --> ");
            BDNewsCardView multiChannelView = new BDNewsCardView(mContext, channel, mPrireRaPage);
			multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			cards.add(multiChannelView);
		} else if (channel.isHotWordChannel()){
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            HotNewsCardView newsCardView = new HotNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_hot_word_merge);
			// Hot-word cards neither use the cache nor clear their data on refresh.
			newsCardView.setSupportCache(false);
			newsCardView.setHotWordCardView(true);
			newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			newsCardView.setDarkMode(darkMode);
			newsCardView.setSideMargin(0);
			newsCardView.setNoTitle(true);
			newsCardView.setContainerType(2);
			cards.add(newsCardView);
			newsCardView.setAllowClearDataWhenRefresh(false);
			newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        } else if (channel.isLocalChannel()){
            DebugLogUtil.d(TAG, "create NewsCardView -->");
            LocalNewsCardView newsCardView = new LocalNewsCardView(mContext, channel, mPrireRaPage, R.layout.smart_info_news_card_view_layout_merge);
			newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			newsCardView.setDarkMode(darkMode);
			newsCardView.setSideMargin(0);
			newsCardView.setNoTitle(true);
			newsCardView.setContainerType(2);
			cards.add(newsCardView);
			newsCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
        }
	    else if (channel.isNativeContent()) {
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
			CpuCardViewVideo multiChannelView = new CpuCardViewVideo(mContext, channel, mPrireRaPage);
			multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			cards.add(multiChannelView);
		} else if (channel.isBdCpuH5Channel()) {
			DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
			BaiduH5CardView multiChannelView = new BaiduH5CardView(mContext, channel, mPrireRaPage);
			multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			cards.add(multiChannelView);
		} else if (channel.isBdCpuNovelChannel()) {
			CpuNovelCardView multiChannelView = new CpuNovelCardView(mContext, channel,mPrireRaPage);
			multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			cards.add(multiChannelView);
		} else if (channel.isTTNovelChannel()) {
			TTNovelCardView multiChannelView = new TTNovelCardView(mContext, channel, mPrireRaPage);
			multiChannelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			cards.add(multiChannelView);
		}
    }

	/**
	 * Linear search by isSameChannel. The scan stops with null at the first card whose channel is
	 * null, even if a later card would match.
	 */
	private NewsCardView findCardByChannel(List<NewsCardView> cards, MultiChannel multiChannel){
		for(NewsCardView card : cards){
			MultiChannel curMultiChannel = card.getChannel();
			if(curMultiChannel == null){
				return null;
			}
			if(curMultiChannel.isSameChannel(multiChannel)){
				return card;
			}
		}
		return null;
	}

	private List<AbsNewsCardView> handleAllChannelData(List<MultiChannel> multiChannels, List<AbsNewsCardView> oldCardList, List<AbsNewsCardView> newCards) {
		// The CPU loader is set up before the loop so the native cards built below receive the new
		// instance.
		String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
		if (!TextUtils.isEmpty(bdCpuAppSid)) {
			if(CpuManager.getInstance().isSupportCpuSdk()) {
				mCpuNativeDataLoader = new CpuNativeDataLoader(mContext, mCallbackView.getPositionId(), bdCpuAppSid);
			}
		}

		// Cards are appended in channel order into the caller's list, and that same list is
		// returned.
		for (MultiChannel multiChannel : multiChannels) {
			createNewsCardView(newCards, multiChannel);
		}
		return newCards;
	}

	/**
	 * Only the first BD channel's SDK settings are used for the single init attempt. The list is
	 * then edited in place: all BD channels are dropped unless both the init call and BDVSDK
	 * report success. They are always dropped when the context is not an Activity.
	 */
	private void handleBDVideo(List<MultiChannel> multiChannels) {
		int size = multiChannels.size();
		for (int i = 0; i < size; i++) {
			MultiChannel multiChannel = multiChannels.get(i);
			if (multiChannel != null && multiChannel.isBDChannel() && mContext instanceof Activity) {
				mIsBDSDKInit = initBDSdk(((Activity) mContext).getApplication(), multiChannel.getFirstChannel().getSDKBean());
				DebugLogUtil.d(TAG, "hasBDChannel: mIsBDSDKInit = ? " + mIsBDSDKInit);
				break;
			}
		}
        // 判断下当前的框架页面是否支持BD SDK
        if (mContext instanceof Activity) {
			// With no BD channel in the list, mIsBDSDKInit keeps its old value, but the removal
			// below then has nothing to remove.
			if(!mIsBDSDKInit || !BDVSDK.isSDKInited()) { // 如果sdk未初始化,则从channel中去掉相关channel
				DebugLogUtil.d(TAG, "init bdv state fail.");
				removeBDChannelData(multiChannels);
			}
		} else {
        	DebugLogUtil.d(TAG, "can't support bd sdk.");
        	removeBDChannelData(multiChannels);
		}
    }

	/**
	 * Returns false when the BD SDK is in the disabled list. Otherwise it looks up a public
	 * onCreate(Application, String, String, String) on the runtime application class and invokes
	 * it with a null receiver, so the method must be static. Any reflective failure, such as the
	 * method being absent, is logged and gives false.
	 */
	public static boolean initBDSdk(Application application, ChannelBean.SDKBean sdkBean) {
	    if (PrireRaStream.getInstance().getDisableSdkList().contains("com.xiaodutv.libbdvsdk")) {
			DebugLogUtil.d(TAG, "BDSdk已禁用");
			return false;
		}
		try {
			Method onCreate = application.getClass().getMethod("onCreate", Application.class, String.class, String.class, String.class);
			DebugLogUtil.d(TAG, String.format("bd init -> appid= %s", sdkBean.getAppid()));
			onCreate.invoke(null, application, sdkBean.getAppid(), sdkBean.getAk(), sdkBean.getSk());
			return true;
        } catch (Exception e) {
			DebugLogUtil.d(TAG, "error:" + e.getMessage());
		}
		return false;
	}

	/**
	 * 判断频道数据和卡片数据是否变化
*/
	private boolean isChannelsChanged(List<MultiChannel> multiChannels){
		// Sizes that differ, or any card without a channel, count as changed. Otherwise each card
		// that finds a same channel adds one, and the lists count as equal only when the total
		// matches the channel count. Cards [A,B] with channels [B,A] give 2, so unchanged: order
		// alone never rebuilds. Channels [A,C] give 1, so changed. Duplicates can pass: cards
		// [A,A] with channels [A,B] also give 2.
		int channelSize = multiChannels.size();
		int cardsSize = mCards.size();
		if(channelSize != cardsSize){
			return true;
		}
		int sameChannelCount = 0;
		for(AbsNewsCardView card : mCards){
			MultiChannel curMultiChannel = card.getMultiChannel();
			if(curMultiChannel == null){
				return true;
			}
			for(MultiChannel multiChannel : multiChannels){
				if(curMultiChannel.isSameChannel(multiChannel)){
					sameChannelCount++;
					break;
				}
			}
		}
		if(sameChannelCount == multiChannels.size()){
			return false;
		}
		return true;
	}

	/**
	 * An index outside mCards is a no-op.
	 */
	private void pageHide(int pageIndex) {
		AbsNewsCardView cardView = getListIndex(mCards, pageIndex);
		if(cardView != null){
			cardView.hide();
		}
	}

	/**
	 * Gathers TT content ids from channels belonging to this view's position and drops repeats
	 * while keeping first-seen order. Ids [1,2] and [2,3] yield 1,2,3. It runs on the refresh
	 * worker, and the preloads themselves are posted to the main looper, one call per id.
	 */
	private void postPreloadKsEntry(List<MultiChannel> multiChannels) {
		if (isEmpty(multiChannels)) {
			return;
		}
		final List<Long> csjContentPosIds = new ArrayList<>();
		for (int i = 0; i < multiChannels.size(); i++) {
			MultiChannel multiChannel = multiChannels.get(i);
			// Only channels whose position id is set and equals the view's position id contribute
			// ids.
			if (multiChannel.getPositionId() != null
					&& (multiChannel.getPositionId() == null
					|| multiChannel.getPositionId().equals(mCallbackView.getPositionId()))) {
				List<Long> ksEntryIds = multiChannel.getTTContentIds();
				if (!isEmpty(ksEntryIds)) {
					for (int j = 0; j < ksEntryIds.size(); j++) {
						long id = ksEntryIds.get(j);
						// 过滤重复Id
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
						mPrireRaPage.getEntryElementCache().preload(mContext, mCallbackView.getPositionId(),
                                csjContentPosIds.get(i));
                    }
				}
			});
		}
	}

	/**
	 * 1.初始化所有卡片
	 * 2.显示当前卡片
	 * 3.回调NewsCardPagerCallback.onChannelPagerRefreshed重置pager状态
	 */
	private void refreshChannelPager(){
		// Must run after mCards and the view's card list are both replaced, since every step here
		// reads mCards or the view's current page.
		callAllCardsCreate();
		callCurrentCardVisible(mIsResumed);
		mCallbackView.onChannelPagerRefreshed();
	}

	private void removeBDChannelData(List<MultiChannel> channels) {
		// Removing through the iterator avoids a ConcurrentModificationException; the list passed
		// in must support removal.
		Iterator<MultiChannel> iterator = channels.iterator();
		while (iterator.hasNext()) {
			MultiChannel channelData = iterator.next();
			if (channelData.isBDChannel()) {
				iterator.remove();
				DebugLogUtil.d(TAG, "removeChannelData channel = " + channelData.getName());
			}
		}
	}
	/**
	 * 按频道的排序值对卡片进行排序
*/
	private List<AbsNewsCardView> sortCards(List<AbsNewsCardView> cards){
	    // Sorts in place, ascending by channel sort value; every card must have a channel.
	    // Collections.sort is stable, so cards with equal sort values keep their creation order.
	    // Lists of zero or one card are returned untouched.
	    if(getListSize(cards) > 1){
            Collections.sort(cards, new Comparator<AbsNewsCardView>() {
                @Override
                public int compare(AbsNewsCardView o1, AbsNewsCardView o2) {
                    return o1.getMultiChannel().getSort() - o2.getMultiChannel().getSort();
                }
            });
        }
		return cards;
	}

	private List<MultiChannel> sortChannelBean(List<MultiChannel> multiChannels){
        // Same in-place stable ascending sort as sortCards, so the returned list is the argument
        // itself.
        if(getListSize(multiChannels) > 1){
            Collections.sort(multiChannels, new Comparator<MultiChannel>() {
                @Override
                public int compare(MultiChannel o1, MultiChannel o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
		return multiChannels;
	}

	public boolean onBackPressed(boolean systemBack){
		boolean handle = false;
		// Returns false when no card exists at the current page; otherwise the card decides.
		int curPage = mCallbackView.getCurrentPage();
		AbsNewsCardView card = getListIndex(mCards, curPage);
		if (card != null) {
			handle = card.onBackPressed(systemBack);
		}
		return handle;
	}

	public void onCardCreate() {
		// Using the create-view origin makes the refresh show the loading view first.
		onRequestRefreshChannel(REFRESH_CHANNEL_FROM_CREATE_VIEW);
	}

	public void onCardDestroy() {
		// The current card is hidden before every card is destroyed; cached ad views are then
		// released for all cards.
		callCurrentCardInvisible();
		callAllCardsDestroy();
        AdViewCache.getInstance().releaseAllAdView();
	}

	public void onDetachedFromWindow() {
		for(AbsNewsCardView card : mCards) {
			card.releaseCard();
		}
	}

	public void onInvisible() {
		// The flag is cleared first so the current card is hidden before every card is paused.
		mIsResumed = false;
		callCurrentCardInvisible();
		callAllCardsPause();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (AbsNewsCardView cardView : mCards) {
			cardView.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onRequestRefreshChannel(final String fromWhere) {
		DebugLogUtil.d(TAG, "NewsCardPagerPresenter.onRequestRefreshChannel fromWhere: " + fromWhere);
		// Only create-view and click refreshes show the loading view; a version-change refresh
		// updates without it.
		if(REFRESH_CHANNEL_FROM_CREATE_VIEW.equals(fromWhere) || REFRESH_CHANNEL_FROM_CLICK.equals(fromWhere)){
			mCallbackView.showRefreshView();
		}
		if(mWorkerPool == null){
			mWorkerPool = new WorkerPool(1);
		}
		mWorkerPool.execute(new Worker("REFRESH_CHANNELS") {
			@Override
			protected void runTask() {
				// When the stored channel response has version 0 and the network is down, the
				// no-network view is shown and nothing is fetched.
				if(InfoStreamManager.getInstance().getChannelResponse().getVer() == 0 && !NetWorkUtils.isNetworkAvailable(mContext)){
					mViewHandler.post(new Runnable() {
						@Override
						public void run() {
							mCallbackView.showNoNetView();
						}
					});
					return;
				}
				// Blocking fetch on the worker thread; the list it returns must allow additions
				// and removals, because the cache fallback and the BD filter edit it in place.
				final List<MultiChannel> availChannels = mInfoStreamPortContext.getChannel(mContext, mCallbackView.getPositionId());
				// 新频道数据下载后立刻预加载
				postPreloadKsEntry(availChannels);
				// Sorting is in place, so this is the same list object as availChannels.
				final List<MultiChannel> finalAvailChannels = sortChannelBean(availChannels);
                DebugLogUtil.d(TAG, "show available channels " + finalAvailChannels);

                // 判断是否需要刷新整个频道
                boolean needRefresh = isChannelsChanged(finalAvailChannels);
				// A non-empty changed list is written to the cache. An empty list is filled from
				// the cache and re-compared. A non-empty unchanged list touches neither.
				if(!finalAvailChannels.isEmpty() && needRefresh){
                    mInfoStreamChannelCache.setCachedChannels(finalAvailChannels);
				} else if(finalAvailChannels.isEmpty()){
					finalAvailChannels.addAll(mInfoStreamChannelCache.getCachedChannels());
					needRefresh = isChannelsChanged(finalAvailChannels);
					DebugLogUtil.d(TAG, "get no channel from remote ,try get it from cache " + finalAvailChannels);
				}
				final boolean finalIsNeedRefreshChannel = needRefresh;
				mViewHandler.post(new Runnable() {
					@Override
					public void run() {
						if(!finalAvailChannels.isEmpty()){
							// Runs first because it may remove BD channels from the list before the
							// view or any card gets it.
							if (finalIsNeedRefreshChannel) {
								handleBDVideo(finalAvailChannels);
							}
							// 回调通知刷新ui
							mCallbackView.onChannelInfoLoadComplete(finalAvailChannels);
                            // When nothing changed, the view is only told about the channels; the
                            // cards and pager stay as they are.
                            if (finalIsNeedRefreshChannel) {
                                DebugLogUtil.d(TAG, "update pager!");
                                List<AbsNewsCardView> oldCards = mCards;
                                // Builds into a fresh list so mCards still holds the old cards
                                // until the swap; sortCards then restores sort order.
                                List<AbsNewsCardView> newCards = handleAllChannelData(finalAvailChannels, oldCards, new ArrayList<AbsNewsCardView>());
                                newCards = sortCards(newCards);
                                mCards = newCards;
                                // The view gets the new list before refreshChannelPager, so the
                                // current page refers to the new cards.
                                mCallbackView.setCardViews(newCards);
                                refreshChannelPager();
                                // 旧卡片销毁,与初始化分开
                                for(AbsNewsCardView card : oldCards){
                                    card.destroy();
                                }
                            }
                        } else {
                            // An empty list even after the cache fallback is shown as empty or
                            // no-network, based on a fresh connectivity check.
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

	public void onSelectedPageChanged(int fromPageIndex) {
		// The newly current card is shown before the previous page is hidden; an out-of-range
		// previous index is ignored. All video players are then released.
		callCurrentCardVisible(mIsResumed);
		pageHide(fromPageIndex);

		SmartAbsVideoView.releaseAllVideos();
	}

	public void onStop() {
		// Stops only the card on the current page.
		callCurrentCardStop();
	}

	public void onTabClickStatistics(int nextIndex) {
		AbsNewsCardView nextCard = getListIndex(mCards, nextIndex);
		if(nextCard != null){
			// Tab clicks log type 2 plus the channel-switch refresh event.
			channelSwitchStatistics(nextCard.getMultiChannel(), 2 /* 点击 */);
		}
	}

	public void onUserDefaultEnterStatistics(int nextIndex) {
		AbsNewsCardView nextCard = getListIndex(mCards, nextIndex);
		if(nextCard != null){
			// Default entry logs only the switch event with type 3, without the refresh event.
			PrireRaStatsUtils.smart_info_switch(nextCard.getMultiChannel(), 3 /* 默认进入 */);
		}
	}

	public void onUserDragStatistics(long startDragTime, int fromIndex, int nextIndex) {
		AbsNewsCardView nextCard = getListIndex(mCards, nextIndex);
		if(nextCard != null){
			// Drags log type 1 plus the channel-switch refresh event; only the target card's
			// channel is used.
			channelSwitchStatistics(nextCard.getMultiChannel(), 1 /* 拖动 */);
		}
	}

	public void onVisible() {
		// Every card resumes first, then the current card is shown as active.
		mIsResumed = true;
		callAllCardsResume();
		callCurrentCardVisible(mIsResumed);
	}

	public void setDarkMode(boolean darkMode){
		// Stored so cards built by later refreshes use it, then pushed to every existing card.
		this.darkMode = darkMode;
		for(int i=0; i< mCards.size(); i++){
			mCards.get(i).setDarkMode(darkMode);
		}
	}
}
