/*
 * Builds and keeps the pager's channel cards for one widget position. create() fetches channels,
 * clones them with this widget's params, sorts them by sort value, caps them at maxChannels,
 * builds one card view per supported channel type and hands the list to the view. After the first
 * successful fetch it listens for channel changes, and checkDiff reuses cards by channel id,
 * builds cards only for new ids and destroys dropped ones. Back presses, pull-down checks and tab
 * statistics go to the card at the pager's current index.
 */
package com.smart.system.infostream.ui.newspager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.CpuCardViewVideo;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.InfoChannelModel;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.newscard.view.BaiduH5CardView;
import com.smart.system.infostream.newscard.view.CpuNovelCardView;
import com.smart.system.infostream.newscard.view.KsSmallVideoCardView;
import com.smart.system.infostream.newscard.view.LocalNewsCardView;
import com.smart.system.infostream.newscard.view.NewsCardView;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.view.DrawVideoCardView;
import com.smart.system.infostream.ui.newscard.view.DyFeedCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewsCardPagerPresenter implements InfoChannelModel.OnChannelChangedListener {
	private String TAG = "NewsCardPagerPresenter";
	/**
	 * Cards in display order. They are refilled in place by replaceAll and passed to onFillCards,
	 * so a caller holding this list sees later updates.
	 */
	private final List<AbsNewsCardView> mCards = new ArrayList<>();
	/**
	 * Channels behind mCards, in the same sorted and capped order. checkDiff compares incoming
	 * channels against this list.
	 */
	private final List<MultiChannel> mMultiChannels = new ArrayList<>();

	private final ICardPagerView mICardPagerView;

	private Context mContext;

	private final PrireRaWidgetParams mWidgetParams;
	private NewsCardParams mNewsCardParams;
	private CpuNativeDataLoader mCpuNativeDataLoader;
	/**
	 * Set by destroy() so that a channel request finishing afterwards does nothing.
	 */
	private boolean mDestroyed;

	public NewsCardPagerPresenter(Context context, ICardPagerView iCardPagerView, @NonNull NewsCardParams newsCardParams) {
		mNewsCardParams = newsCardParams;
		mWidgetParams = newsCardParams.getWidgetParams();
		mContext = context;
		mICardPagerView = iCardPagerView;
		// One loader per presenter, shared by every local and native-content card this presenter
		// builds.
		mCpuNativeDataLoader = new CpuNativeDataLoader(mContext,newsCardParams.getWidgetParams().getPosId(), null);
	}

	private void callAllCardsDestroy() {
		for (AbsNewsCardView card : mCards) {
			card.destroy();
		}
	}

	/**
	 * 栏目切换统计
	 */
	private void channelSwitchStatistics(MultiChannel channel, int time) {
		// The time argument is the caller's code: 1 for a drag, 2 for a tab click.
		PrireRaStatsUtils.smart_info_switch(channel, time);
		//每次切换频道上报refresh
		PrireRaStatsUtils.smart_info_refresh(channel, 6);
	}

	/**
	 * Merges a new channel list into the current one and rebuilds the pages only if something
	 * differs, returning whether it did. Example: current [A,B,C] and incoming [B',C,D], where B'
	 * has new config, give added=[D], deleted=[A] and changed=[B']. The pages become B,C,D, A's
	 * card is destroyed and D's card is newly built.
	 */
	private boolean checkDiff(List<MultiChannel> channels1, List<MultiChannel> channels2) {
		// 克隆一份，不影响原数据
		List<MultiChannel> clones = CommonUtils2.convertList(channels2, new CommonUtils2.Converter<MultiChannel, MultiChannel>() {
			@Override
			public MultiChannel convert(MultiChannel value) {
				MultiChannel multiChannel = value.cloneObject();
				// Clones get the same widget params as in loadBaseChannels, so cards built from
				// them are set up the same way.
				multiChannel.setWidgetParams(mWidgetParams);
				return multiChannel;
			}
		});

		//接口返回的数据，按照sort排序
		sortMultiChannels(clones);

		//过滤下超过的多余的栏目（即使接口返回了多个，如果配置了maxChannels属性，只使用有限个数的栏目，后面的不要）
		List<MultiChannel> newChannels = limitMultiChannelsSize(clones, mWidgetParams.getMaxChannels());

		//生成兄弟频道Id映射
		Map<String, MultiChannel> id2ChildChannelMap = CommonUtils2.toKeyMap(newChannels, new CommonUtils2.KeyResolver<String, MultiChannel>() {
			@Override
			public String resolve(MultiChannel instance) {
				return instance.getId();
			}
		});

		// An empty or missing incoming list is ignored, so the current pages stay as they are
		// rather than being wiped.
		if (id2ChildChannelMap == null || id2ChildChannelMap.isEmpty()) {
			return false;
		}

		//新的频道列表
		List<MultiChannel> added = new ArrayList<>(newChannels);
		//被删除的频道列表
		List<MultiChannel>  deleted = new ArrayList<>();
		//配置项有变化，但是还需要的栏目
		List<MultiChannel>  changed = new ArrayList<>();

		DebugLogUtil.d(TAG, "***************************************************************************************");
		for (int i = 0; i < channels1.size(); i++) {
			MultiChannel channel1 = channels1.get(i);
			// Matching is by channel id only, so a channel that only changes position counts
			// neither as added nor as deleted.
			MultiChannel channel2 = id2ChildChannelMap.get(channel1.getId());
			if (channel2 != null) {
				//没有删除的(也可能有新增)
				added.remove(channel2);

				if (!channel1.equalsConfig(channel2)) {
					//配置项发生变化
					if (DebugLogUtil.isLogcatEnable()) {
						DebugLogUtil.d(TAG, "** [%d]checkDiff --> [%s] 频道配置变了", i, channel1.getName());
						DebugLogUtil.d(TAG, "** [%d]checkDiff --> [%s] 频道配置变了, 原:%s", i, channel1.getName(), channel1);
						DebugLogUtil.d(TAG, "** [%d]checkDiff --> [%s] 频道配置变了, 新:%s", i, channel1.getName(), channel2);
					}
					// Copies the new config into the existing channel object instead of swapping
					// objects, so the instance already kept in mMultiChannels is the one updated.
					channel1.set(channel2);
					changed.add(channel2);
				} else {
					//配置项没有变化
					if (DebugLogUtil.isLogcatEnable()) {
						DebugLogUtil.d(TAG, "** [%d]checkDiff --> [%s] 频道没有变化", i, channel1.getName());
					}
				}
				// Puts the existing object into the clone's slot. After replaceAll, mMultiChannels
				// holds old instances for kept ids and clones only for new ids.
				newChannels.set(newChannels.indexOf(channel2), channel1);
			} else {
				//此频道被移除了
				if (DebugLogUtil.isLogcatEnable()) {
					DebugLogUtil.d(TAG, "** [%d]checkDiff --> [%s] 频道被移除了", i, channel1.getName());
				}
				//移除的频道，删除
				deleted.add(channel1);
			}

		}
		DebugLogUtil.d(TAG, "***************************************************************************************");

		// Nothing is rebuilt when no id was added or removed and every kept channel has equal
		// config.
		boolean checkDiff = !(added.isEmpty() && deleted.isEmpty() && changed.isEmpty());

		if (DebugLogUtil.isLogcatEnable()) {
			DebugLogUtil.d(TAG, "checkDiff 新增频道个数:%d, 删除频道个数:%d, 频道配置有变化的频道个数:%d, 有变化:%s", added.size(), deleted.size(), changed.size(), checkDiff);
		}

		if (checkDiff) {
			//重新生成栏目视图
			//优化：只有新增的栏目创建视图，其它复用即可
			List<AbsNewsCardView> lst = recreateCardViews(mCards, newChannels);
			if (DebugLogUtil.isLogcatEnable()) {
				for (int i = 0; i < lst.size(); i++) {
					DebugLogUtil.d(TAG, "checkDiff 排序[%d], cardView:%s", i, lst.get(i));
				}
			}

			// Destroys cards whose id is gone. This must happen before mCards is overwritten,
			// because afterwards they can no longer be reached here.
			for (AbsNewsCardView card : mCards) {
				if (!lst.contains(card)) {
					card.destroy();
				}
			}

			//采用互换数据的方式，保证成员变量指向引用不会变化。
			CommonUtils2.replaceAll(mMultiChannels, newChannels);
			CommonUtils2.replaceAll(mCards, lst);

			//回调到UI层。
			mICardPagerView.onFillCards(mCards);
		}
		return checkDiff;
	}

	/**
	 * Builds a card per channel, skips channels that createNewsCardView rejects, and returns the
	 * cards ordered by sort value.
	 */
	private List<AbsNewsCardView> createAbsNewsCardViews(List<MultiChannel> channels) {
		List<AbsNewsCardView> newsCardViews = new ArrayList<>();
		for (int i = 0; i < channels.size(); i++) {
			MultiChannel channel = channels.get(i);
			AbsNewsCardView newsCardView = createNewsCardView(channel);
			if (newsCardView == null) {
				//createNewsCardView函数中判断
				continue;
			}
			newsCardViews.add(newsCardView);
		}
		return sortCards(newsCardViews);
	}

	/**
	 * Picks the card class from the first channel-type check that matches, so the order of checks
	 * decides when a channel matches more than one. Any other type returns null, and callers then
	 * skip that channel.
	 */
	@Nullable
	private AbsNewsCardView createNewsCardView(MultiChannel channel) {
		AbsNewsCardView newsCardView;
		if(channel.isKsSmallVideoChannel()) {
			newsCardView = new KsSmallVideoCardView(mContext, channel, mNewsCardParams);
		} else if(channel.isDouyinSmallVideoChannel()) {
			newsCardView = new DyFeedCardView(mContext, channel, mNewsCardParams);
		} else if(channel.isJiJiaXiaoShiPinChannel()){
			newsCardView = new DrawVideoCardView(mContext, channel, mNewsCardParams);
		}else if(channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()){
			// 头条新闻 、 头条小视频、头条短剧频道
			newsCardView = new TTNewsCardView(mContext, channel, mNewsCardParams);
			newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}else if(channel.isLocalChannel()){
			//本地频道
			DebugLogUtil.d(TAG, "create NewsCardView -->");
			LocalNewsCardView localNewCardView = new LocalNewsCardView(mContext, channel, mNewsCardParams);
			localNewCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// Local and native-content cards get the same setup: no side margin, no title,
			// container type 2 and the shared native data loader.
			localNewCardView.setSideMargin(0);
			localNewCardView.setNoTitle(true);
			localNewCardView.setContainerType(2);
			localNewCardView.setCpuNativeDataLoader(mCpuNativeDataLoader);
			newsCardView = localNewCardView;
		}else if (channel.isNativeContent()){
			DebugLogUtil.d(TAG, "create NewsCardView -->");
			NewsCardView newsCardView1 = new NewsCardView(mContext, channel, mNewsCardParams);
			newsCardView1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			newsCardView1.setSideMargin(0);
			newsCardView1.setNoTitle(true);
			newsCardView1.setContainerType(2);
			newsCardView1.setCpuNativeDataLoader(mCpuNativeDataLoader);
			newsCardView = newsCardView1;
		}else if(channel.isBdCpuVideoChannel()){
			DebugLogUtil.d(TAG, "create BDCardView --> ");
			newsCardView = new CpuCardViewVideo(mContext,channel, mNewsCardParams);
			newsCardView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}else if(channel.isBdCpuH5Channel()){
			DebugLogUtil.d(TAG, "create isBdCpuH5Channel --> ");
			BaiduH5CardView view = new BaiduH5CardView(mContext,channel, mNewsCardParams);
			view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			newsCardView = view;
		}else if(channel.isBdCpuNovelChannel()){
			CpuNovelCardView view = new CpuNovelCardView(mContext,channel, mNewsCardParams);
			view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			newsCardView = view;
		}else {
			newsCardView = null;
		}
		return newsCardView;
	}

	private List<MultiChannel> limitMultiChannelsSize(@Nullable List<MultiChannel> channels, Integer maxChannels) {
		// A null, zero or negative limit means no cap, and a list already within the cap is
		// returned as is. Example: 8 sorted channels with a max of 5 keep the first 5, which are
		// the ones with the lowest sort values.
		if(maxChannels == null || maxChannels <= 0 || channels == null || channels.size() <= maxChannels) {
			return channels;
		}
		List<MultiChannel> results = new ArrayList<>();
		for (int i = 0; i < maxChannels; i++) {
			results.add(channels.get(i));
		}
		return results;
	}

	private void loadBaseChannels(final String callScene) {
		DebugLogUtil.d(TAG, "loadBaseChannels callScene[%s] <start>", callScene);
		// The loading state stays until the callback either hides the error page or switches it to
		// the retry view.
		mICardPagerView.getErrorPage().showLoadingPage();
		final String infoPosId = mWidgetParams.getPosId();
		//获取频道
		InfoDataModel.getChannelModel().getChannels(infoPosId,
				10000, new ArgRunnable<List<MultiChannel>>() {
					@Override
					public void call(List<MultiChannel> data) {
						// The request can finish after destroy(); its result is then dropped so no
						// cards are built for a torn-down pager.
						if (mDestroyed) {
							return;
						}
						DebugLogUtil.d(TAG, "loadBaseChannels callScene[%s] <end>, 频道个数:%d", callScene, CommonUtils2.getListSize(data));
						// getExtra resolves on this callback object, since the presenter declares
						// none. Any value other than a true Boolean counts as not built in.
						Object v = getExtra("isBuiltIn");
						boolean isBuiltIn = v instanceof Boolean && (Boolean) v;
						// Null or empty data is the failure case, and the stats event below is
						// sent in both cases.
						boolean hasError = CommonUtils2.isEmpty(data);
						//频道拉取时，统计频道相关信息
						Context context = CommonLibManager.getContext();
						DataMap dataMap = DataMap.create();
						dataMap.putBoolean("isBuiltIn", isBuiltIn);
						dataMap.putInt("channelSize", CommonUtils2.getListSize(data));
						dataMap.putString("startSource", mWidgetParams.getStartSource());
						dataMap.putString("scene", "init");
						StatsAgent2.onEvent(context, "info_get_channels", dataMap);
						if (!hasError) {
							List<MultiChannel> clones = CommonUtils2.convertList(data, new CommonUtils2.Converter<MultiChannel, MultiChannel>() {
								@Override
								public MultiChannel convert(MultiChannel value) {
									MultiChannel multiChannel = value.cloneObject();
									multiChannel.setWidgetParams(mWidgetParams);
									return multiChannel;
								}
							});

							sortMultiChannels(clones);
							List<MultiChannel> newChannels = limitMultiChannelsSize(clones, mWidgetParams.getMaxChannels());

							// Preload checks run on the capped list, before any card view is
							// built.
							checkPreloadWidget(newChannels);

							List<AbsNewsCardView> newsCardViews = createAbsNewsCardViews(newChannels);
							// Channels are replaced before cards, and both lists are replaced in
							// place. The view is then filled and the loading page hidden.
							CommonUtils2.replaceAll(mMultiChannels, newChannels);
							CommonUtils2.replaceAll(mCards, newsCardViews);
							mICardPagerView.onFillCards(mCards);
							mICardPagerView.getErrorPage().hideSelf();

							//请求成功后注册频道变化监听器
							InfoDataModel.getChannelModel().addOnChannelChangedListener(infoPosId, NewsCardPagerPresenter.this);
						} else {
							// Retry reruns the whole load, including the loading page and a new
							// stats event.
							mICardPagerView.getErrorPage().showLoadErrorPage(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									loadBaseChannels("retry");
								}
							});
						}
					}
				});
	}

	/**
	 * Maps current cards by their channel id and walks the new channel list. Each known id reuses
	 * its card and each unknown id gets a new one; the result is then sorted by sort value.
	 */
	@NonNull
	private List<AbsNewsCardView> recreateCardViews(List<AbsNewsCardView> oldCards, List<MultiChannel> mcs) {
		Map<String, AbsNewsCardView> map = CommonUtils2.toKeyMap(oldCards, new CommonUtils2.KeyResolver<String, AbsNewsCardView>() {
			@Override
			public String resolve(AbsNewsCardView instance) {
				return instance.getMultiChannel().getId();
			}
		});

		List<AbsNewsCardView> newCards = new ArrayList<>();
		for (int i = 0; i < mcs.size(); i++) {
			MultiChannel multiChannel = mcs.get(i);
			AbsNewsCardView view = map.get(multiChannel.getId());
			if (view != null) {
				//如果已经创建了所有视图，直接放入列表中。
				newCards.add(view);
			} else {
				//新的频道，直接创建新视图，需要调用栏目视图的create函数，故放到Adapter层来处理
				view = createNewsCardView(multiChannel);
				if(view != null){
					newCards.add(view);
				}
			}
		}
		return sortCards(newCards);
	}

	private List<AbsNewsCardView> sortCards (List<AbsNewsCardView> cards) {
		// Sorts in place and returns the same list. Collections.sort is stable, so cards with
		// equal sort values keep their input order. Example: sort values 3,1,2 become 1,2,3.
		int size = CommonUtils2.getListSize(cards);
		if (size > 1) {
			Collections.sort(cards, new Comparator<AbsNewsCardView>() {
				@Override
				public int compare(AbsNewsCardView o1, AbsNewsCardView o2) {
					return o1.getMultiChannel().getSort() - o2.getMultiChannel().getSort();
				}
			});
		}
		return cards;
	}

	private List<MultiChannel> sortMultiChannels (List<MultiChannel> channels) {
		// Same ordering as sortCards, applied to channels before capping, so maxChannels keeps the
		// lowest sort values.
		int size = CommonUtils2.getListSize(channels);
		if (size > 1) {
			Collections.sort(channels, new Comparator<MultiChannel>() {
				@Override
				public int compare(MultiChannel o1, MultiChannel o2) {
					return o1.getSort() - o2.getSort();
				}
			});
		}
		return channels;
	}

	public boolean canPullDown() {
		int currentItem = mICardPagerView.getCurrentItem();
		// When no card is found at the current index, pull-down is allowed by default.
		AbsNewsCardView item = CommonUtils2.getListItem(mCards, currentItem);
		if (item != null) {
			return item.canPullDown();
		}
		return true;
	}

	/**
	 * 检测预加载组件
	 */
	void checkPreloadWidget(@Nullable List<MultiChannel> channels) {
		// Audit mode or an empty list skips preloading entirely.
		boolean isAuditMode =  InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
		DebugLogUtil.d(TAG, "checkPreloadWidget isAuditMode[%s]", isAuditMode);
		if (!CommonUtils2.isEmpty(channels) && !isAuditMode) {
			List<ChannelBean.EntryWidgetConfigBean> entryWidgetConfigBeans =
					new ArrayList<>();
			for (int i = 0; i < channels.size(); i++) {
				// Only the first channel of each MultiChannel is checked for an entry widget.
				ChannelBean channelBean = channels.get(i).getFirstChannel();
				if (ChannelUtils.supportEntryWidget(channelBean)) {
					DebugLogUtil.d(TAG, "checkPreloadWidget %s 支持入口组件 %s", channelBean.getName(),
							channelBean.getEntryWidgetConfigBean());
					entryWidgetConfigBeans.add(channelBean.getEntryWidgetConfigBean());
				}
			}

			if (!CommonUtils2.isEmpty(entryWidgetConfigBeans)) {
				for (int i = 0; i < entryWidgetConfigBeans.size(); i++) {
					ChannelBean.EntryWidgetConfigBean widgetConfigBean = entryWidgetConfigBeans.get(i);
					// Each supporting channel makes its own preload call, with the scene
					// "initialize" and that channel's cp and content ids.
					mNewsCardParams.getNewsCardEntryWidgetManager().checkPreloadWidget(mContext,"initialize",widgetConfigBean.getCp(),widgetConfigBean.getContentPosIds());
				}
			} else {
				DebugLogUtil.d(TAG, "checkPreloadWidget 所有频道都没有配置入口组件");
			}
		}
	}

	public void create() {
		DebugLogUtil.d(TAG, "==create==");
		loadBaseChannels("create");
	}

	public void destroy() {
		DebugLogUtil.d(TAG, "==destroy==");
		// The flag is set first so that a pending channel callback returns early.
		mDestroyed = true;
		callAllCardsDestroy();
		// Unregisters for channel changes so that checkDiff stops being driven after teardown.
		InfoDataModel.getChannelModel().removeOnChannelChangedListener(this.mWidgetParams.getPosId(), this);
		mNewsCardParams.destroy(true, true);
	}

	public boolean onBackPressed(boolean isKeyCodeBack) {
		int currentItem = mICardPagerView.getCurrentItem();
		AbsNewsCardView cardView = CommonUtils2.getListItem(mCards, currentItem);
		if (cardView != null) {
			// The current card decides whether it used the back press; with no card, the press is
			// reported as not handled.
			return cardView.onBackPressed(isKeyCodeBack);
		}
		return false;
	}

	public void pause() {

	}

	@Override
	public void onChanged(String posId, long oldVer, long newVer, List<MultiChannel> channels, boolean isUMPSReserve) {
		DebugLogUtil.d(TAG, "onChanged posId[%s], oldVer[%d] --> newVer[%d], 最新频道个数:%d", posId, oldVer, newVer, CommonUtils2.getListSize(channels));
		// checkDiff updates the pages itself; its result is only recorded in the stats event
		// below.
		boolean changed = checkDiff(mMultiChannels, channels);

		Context context = CommonLibManager.getContext();
		DataMap dataMap = DataMap.create();
		// isUMPSReserve is logged under the same isBuiltIn key as the first load's event, with the
		// scene channel_changed.
		dataMap.putBoolean("isBuiltIn", isUMPSReserve);
		dataMap.putInt("channelSize", CommonUtils2.getListSize(channels));
		dataMap.putString("scene", "channel_changed");
		dataMap.putBoolean("changed", changed);
		StatsAgent2.onEvent(context, "info_get_channels", dataMap);
	}

	public void onTabClickStatistics(int itemPosition) {
		// Tab clicks report switch code 2 plus a refresh, default entry reports code 3 without a
		// refresh, and drags report code 1.
		AbsNewsCardView item = CommonUtils2.getListItem(mCards, itemPosition);
		if (item != null) {
			channelSwitchStatistics(item.getMultiChannel(), 2);
		}
	}

	public void onUserDefaultEnterStatistics(int itemPosition) {
		AbsNewsCardView item = CommonUtils2.getListItem(mCards, itemPosition);
		if (item != null) {
			PrireRaStatsUtils.smart_info_switch(item.getMultiChannel(), 3);
		}
	}

	public void onUserDragStatistics(long recordTime, int start, int end) {
		// The page the drag ends on is the one reported, not the page it left.
		AbsNewsCardView item = CommonUtils2.getListItem(mCards, end);
		if (item != null) {
			channelSwitchStatistics(item.getMultiChannel(), 1);
		}
	}

	public void setAutoReadTextEnable(boolean autoReadTextEnable){
		// Applies only to the cards present now; cards that checkDiff builds later are not updated
		// by this call.
		int count = mCards.size();
		for (int i = 0; i < count; i++) {
			AbsNewsCardView cardView = mCards.get(i);
			cardView.setAutoReadTextEnable(autoReadTextEnable);
		}
	}

	public void setSupportReadTxt(boolean supportReadTxt){
		// Same scope as setAutoReadTextEnable: only the current cards are updated.
		int count = mCards.size();
		for (int i = 0; i < count; i++) {
			AbsNewsCardView cardView = mCards.get(i);
			cardView.setSupportReadTxt(supportReadTxt);
		}
	}

	public void resume() {

	}

	public void stop() {

	}
}
