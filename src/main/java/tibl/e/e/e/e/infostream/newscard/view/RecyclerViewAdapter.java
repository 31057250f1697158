/*
 * Adapts a list of news cards to a RecyclerView. It maps each item to a numeric view type, creates
 * the matching holder, and records bound items in a map. That map drives exposure reporting, video
 * autoplay and the delayed "click to play" tips. Bound holders are tracked from onBindViewHolder
 * until onViewRecycled. While a holder is tracked, the scroll owner calls notifyScrolled and
 * notifyVisibleItemPositionChanged. Those calls cancel or reschedule two posted runnables on the
 * RecyclerView. Item removal is deferred while the RecyclerView is computing layout.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.e.e.e.e.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.e.e.e.e.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.e.e.e.e.infostream.baiducpu.CpuVideoViewHolder;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.event.NetworkChangeManager;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.listimageloader.BitmapDisplayManager;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.newscard.ClickableTipsUtils;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemTopicHolder;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemVideoHolder;
import tibl.e.e.e.e.infostream.newscard.item.FootViewHolder;
import tibl.e.e.e.e.infostream.newscard.item.IVideoViewHolder;
import tibl.e.e.e.e.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

	private static final String TAG = "RecyclerViewAdapter";

	// 无网络时，按栏目记录是否已提示过
	private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

	// 自动播放
	private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
		// Runs when the delayed autoplay post fires, on the holder supplied through setArg at the
		// time of posting; playIfNeed leaves it to the holder whether playback actually starts.
		@Override
		protected void call(@NonNull IVideoViewHolder viewHolder) {
			DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
			viewHolder.playIfNeed();
		}
	};

	// 显示点击引导
	private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
		// Fires after the delay set in postRunnableClickableTips, unless touch-down or scrolling
		// removed the post first.
		@Override
		protected void call(@NonNull IVideoViewHolder viewHolder) {
			DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
			viewHolder.showClickableTips();
		}
	};

	// 正在展示点击引导的viewHolder
	@Nullable
	private IVideoViewHolder findClickableTipsShowingViewHolder() {
		// HashMap iteration order is unspecified, so if several attached holders report tips
		// showing, which one is returned is arbitrary.
		for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
			CardsItemBaseViewHolder viewHolder = entry.getValue();
			if (viewHolder instanceof IVideoViewHolder) {
				IVideoViewHolder holder = (IVideoViewHolder) viewHolder;
				if (holder.isClickableTipsShowing()) {
					return holder;
				}
			}
		}
		return null;
	}


	/**
	 * Maps each bound item to the holder currently showing it; entries are added in
	 * onBindViewHolder and removed by holder identity in onViewRecycled, and all find* helpers
	 * search only these holders.
	 */
	private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

	private final NewsCardViewCallback mAbsCardView;
	private BitmapDisplayManager mBitmapDisplayManager; // 列表图片加载管理器
	private WorkerPool mWorkerPool;						// 工作者线程池
	private LayoutInflater mLayoutInflater;
	private boolean mDarkMode;							// 深色模式

	private MultiChannel mMultiChannel;			// 栏目实体

	protected PrireRaPage mPrireRaPage;		// 资讯页面实体

	/**
	 * The data list, dark mode flag and channel are fixed for this adapter's life; every holder
	 * created later receives the same image manager, dark mode and page.
	 */
	public RecyclerViewAdapter(Context ctx, List dataList, MultiChannel multiChannel,
							   boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
		super(ctx, dataList, darkMode);
		this.mDarkMode = darkMode;
		this.mLayoutInflater = LayoutInflater.from(ctx);
		this.mMultiChannel = multiChannel;
		this.mPrireRaPage = prireRaPage;
		this.mAbsCardView = absCardView;
		// Card images are cached on disk in a subfolder of the shared data cache path.
		final String cache_path = DataCache.getCachePath() + "/prireRa/imageCache";
		// One sixteenth, passed to BitmapDisplayManager as its allocation fraction.
		float alloc_percent = 0.0625f;
		this.mBitmapDisplayManager = new BitmapDisplayManager(ctx, cache_path, alloc_percent, true);
		this.mWorkerPool = new WorkerPool(1);
	}

	/**
	 * Data type 13 uses the bean's own display value as the view type; everything else becomes
	 * type 14, which onCreateViewHolder turns into the footer.
	 */
	@Override
	public int getItemViewType(int position) {
		NewsCardItem newsCardItem = mData.get(position);
		if (newsCardItem.getDataType() == 13) {
			InfoStreamNewsBean listItemBean =  (InfoStreamNewsBean) newsCardItem;
			// A flagged big-image item (flag 1, display 2) is rewritten to -10 so it gets the
			// big-image ad holder; the bean keeps -10, so later calls and the exposure statistic
			// both see -10.
			if(listItemBean.getFlag() == 1 &&
					listItemBean.getDisplay() == 2) {
				listItemBean.setDisplay(-10);
			}
			return listItemBean.getDisplay();
		}else{
			return 14;
		}
	}

	/**
	 * Registers the holder in mAttachedHolders before anything else so visibility lookups can find
	 * it, then wires listeners and passes the item with its position.
	 */
	@Override
	public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
		final NewsCardItem newsCardItem = mData.get(position);
		DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);
		bindDataToVH(newsCardItem,viewHolder);
		viewHolder.setPosition(position);
		viewHolder.setRvOnItemClickListener(mOnItemClickListener);
		viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
		viewHolder.setNewsBean(newsCardItem, position);

		// 曝光统计
		if(newsCardItem instanceof InfoStreamNewsBean){
			InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
			// 1 marks an ad and 2 a normal item in the exposure statistic.
			int adType = bean.isAd() ? 1 : 2;
			// Invalid beans are only logged; the monitor report below still runs for them.
			boolean exposure = bean.isInvalid();
			if(!exposure){
				boolean exposureTop = true;
				// Exposure is flagged as on top only while the hosting view is both resumed and in
				// the foreground; either false sends false.
				if(!getAbsCardView().isResume() || !getAbsCardView().isForeground()){
					exposureTop = false;
				}
				InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
						mMultiChannel,
						"1.34.18",
						mMultiChannel.getPositionId(),
						mMultiChannel.getId(),
						bean.getAccessCp(),
						bean.getCpKey(),
						bean.getCpSrc(),
						adType,
						"",
						String.valueOf(bean.getDisplay()),
						exposureTop,bean.getUseScene());
			}else{
				DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: "+bean);
			}
			// 曝光监测上报
			if(!bean.hasReportExposure() && !CommonUtils.isEmpty(bean.getExposureMonitorList())){
				MonitorReportManager.getInstance().reportExposure(bean, getMacroReplaceBean(position));
			}
		}
	}

	private void bindDataToVH(NewsCardItem newsCardItem,CardsItemBaseViewHolder viewHolder) {
		// A rebind of the same item replaces its earlier holder in the map.
		mAttachedHolders.put(newsCardItem, viewHolder);
	}

	private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
		// Scans every entry rather than a single key because the map is keyed by item, and the
		// recycled holder's item is not known here.
		Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
			if (viewHolder == next.getValue()) {
				iterator.remove();
			}
		}
	}

	@NonNull
	@Override
	public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The switch cases must stay in step with getItemViewType: -10 only comes from the flag
		// rewrite there, and 14 is its fallback for non-13 data.
		CardsItemBaseViewHolder viewHolder = null;
		View v = null;

		switch (viewType) {
			case 1:			// 对应纯文本
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_puretext, parent, false);
				viewHolder = new CardsItemPureTextViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 2:			// 对应大图
				v = mLayoutInflater.inflate(R$layout.smart_info_card_item_title_bigimage, parent, false);
				viewHolder = new CardsItemTitleBigImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case -10:				// 大图广告
				v = mLayoutInflater.inflate(R$layout.smart_info_card_item_title_bigimage_ad, parent, false);
				viewHolder = new CardsItemTitleBigImageADHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 3:			// 对应双小图
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_title_twoimage, parent, false);
				viewHolder = new CardsItemTitleTwoImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 4:			// 对应三小图
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_title_threeimage, parent, false);
				viewHolder = new CardsItemTitleThreeImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 5:			// 对应纯图片
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_only_image, parent, false);
				viewHolder = new CardsItemOnlyImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 6:			// 对应图文
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_lefttext_rightimage, parent, false);
				viewHolder = new CardsItemLeftTextRightImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 9:				// 普通视频
				// Video cards pick the newer layout only when the widget's item style is exactly
				// 1; any other value gets the older layout with the same holder class.
				if(mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1){ // 新样式
					v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_video1, parent, false);
				}else{ // 旧样式
					v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_video, parent, false);
				}

				viewHolder = new CardsItemVideoHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case -22:         // 入口
				v = mLayoutInflater.inflate(R$layout.smart_info_entry_place, parent, false);
				viewHolder = new CardsItemEntryPlaceHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case -23:   // 话题
				v = mLayoutInflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
				viewHolder = new CardsItemTopicHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case -21: // 广告
				// 无padding
				if(!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()){
					// Ad slots use the padding-free layout when the widget params do not support
					// ad padding.
					v = mLayoutInflater.inflate(R$layout.smart_info_card_item_adplace_nopadding, parent, false);
				}else{  // 有padding
					v = mLayoutInflater.inflate(R$layout.smart_info_card_item_adplace, parent, false);
				}

				viewHolder = new CardsItemAdPlaceHolder(mContext, v ,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 14:
				// Stores the footer holder in the inherited field so the base adapter can reach
				// it; a newly created footer replaces the previous reference.
				v = LayoutInflater.from(mContext).inflate(R$layout.smart_info_item_foot, parent, false);
				viewHolder = new FootViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				mFootViewHolder = (FootViewHolder) viewHolder;
				break;
			case 1001:
				v = mLayoutInflater.inflate(R$layout.smart_info_cpu_item_onepic, parent, false);
				viewHolder = new CpuOneImageViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 1002:
				v = mLayoutInflater.inflate(R$layout.smart_info_cpu_item_threepics, parent, false);
				viewHolder = new CpuThreeImagesViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 1003:
				if(mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1){ // 新样式
					v = mLayoutInflater.inflate(R$layout.smart_info_cpu_item_video1, parent, false);
				}else{ // 旧样式
					v = mLayoutInflater.inflate(R$layout.smart_info_cpu_item_video, parent, false);
				}
				viewHolder = new CpuVideoViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			case 1004:
				v = mLayoutInflater.inflate(R$layout.smart_info_cpu_hot_item, parent, false);
				viewHolder = new CpuHotWordViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
			// Case values must match what getItemViewType can return; any other type falls back to
			// the pure text holder.
			default:
				v = mLayoutInflater.inflate(R$layout.smart_info_cards_item_puretext, parent, false);
				viewHolder = new CardsItemPureTextViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
				break;
		}

		// Every holder is given the channel, a back reference to this adapter, and the widget's
		// text sizes before first bind.
		if(viewHolder != null) {
			viewHolder.setInfoStreamChannelBean(mMultiChannel);
			viewHolder.setAdapter(this);
			// 设置各个样式字体
			viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
		}
		return viewHolder;
	}

	/**
	 * Builds the macro values for exposure monitoring: the ad size is derived from the screen
	 * width, all touch coordinates are zero because no touch occurred, and the referring page is
	 * the list.
	 */
	private MacroReplaceBean getMacroReplaceBean(int position){
		MacroReplaceBean macroBean = new MacroReplaceBean();

		// 曝光监测上报用的宏替换参数
		int screenWidth = DeviceUtils.getScreenWidth(mContext);
		// Height follows a fixed ratio of width and is truncated by the int cast; a 1080 px wide
		// screen gives 601.6, stored as 601.
		int screenHeight = (int) (screenWidth * 0.557047F);
		String width = String.valueOf(screenWidth);
		String height = String.valueOf(screenHeight);

		// Concatenating a float with an empty string yields "0.0" for every coordinate.
		String downX = 0.0f +"";
		String downY = 0.0f +"";
		String upX = 0.0f +"";
		String upY = 0.0f +"";

		String downAX = 0.0f +"";
		String downAY = 0.0f +"";
		String upAX = 0.0f +"";
		String upAY = 0.0f +"";

		macroBean.setRqWidth(width);
		macroBean.setRqHeight(height);
		macroBean.setWidth(width);
		macroBean.setHeight(height);
		macroBean.setDnX(downX);
		macroBean.setDnY(downY);
		macroBean.setUpX(upX);
		macroBean.setUpY(upY);
		macroBean.setDnAX(downAX);
		macroBean.setDnAY(downAY);
		macroBean.setUpAX(upAX);
		macroBean.setUpAY(upAY);
		macroBean.setReferPage("list");
		macroBean.setPosition(String.valueOf(position));

		return macroBean;
	}

	@Override
	public void releaseCardItemImage() {
		// Releases the image manager's cached bitmaps; the manager field itself is kept.
		if (mBitmapDisplayManager != null) {
			mBitmapDisplayManager.release();
		}
	}

	@Override
	public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// Forwards attach and detach to the holder after the base adapter has handled them.
		holder.onViewAttachedToWindow();
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.onViewDetachedFromWindow();
	}

	@Override
	public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
		super.onViewRecycled(holder);
		// The holder is removed from mAttachedHolders so autoplay and tips lookups no longer reach
		// it.
		holder.onViewRecycled();
		unBindDataToVH(holder);
	}

	@NonNull
	public NewsCardViewCallback getAbsCardView() {
		return mAbsCardView;
	}

	// 触摸的时候，移除点击引导
	@Override
	protected void handleRvTouchDown() {
		super.handleRvTouchDown();
		// Touch-down cancels a pending tip; mRecyclerView may be null before the adapter is
		// attached.
		if(mRecyclerView != null) {
			mRecyclerView.removeCallbacks(mRunnableClickableTips);
		}
	}

	public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		// Any scroll cancels both pending posts, so autoplay and tips are only scheduled again by
		// the next visibility notification.
		recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
		recyclerView.removeCallbacks(mRunnableClickableTips);
	}

	// 通知可见的视频都要变化
	public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItemPosition, int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
		DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());
		// Autoplay needs the global switch, the remote config switch, and a channel that plays in
		// the list or a page forcing list playback. The channel must also have autoplay enabled.
		boolean autoPlay = false;		// 是否可以自动播放
		if (PrireRaStream.isGlobalAutoPlay() &&
				InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable() &&
				(mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) &&
				mMultiChannel.isAutoPlayVideo()) {
			autoPlay = true;
		}

		IVideoViewHolder firstCompletelyVisibleVideoVh = null;
		if (autoPlay) {
			// Network state is read before the focus handling, but it only matters once a playable
			// video is found.
			boolean isNetworkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

			firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
			IVideoViewHolder hasVideoFocusVh = findHasSmartVideoViewFocusVideoViewHolder();
			// 有焦点的视频已滑出可见区域时释放并移除底部广告；仍可见时只在有其他可播视频时释放
			if (hasVideoFocusVh != null && firstCompletelyVisibleVideoVh != hasVideoFocusVh) {
				// Despite the names, the first flag means the focused video is above the first
				// visible item and the second means it is below the last visible item.
				boolean hasReachOnScreen = hasVideoFocusVh.getPosition() < firstVisibleItemPosition;
				boolean gteLastItemPosition = hasVideoFocusVh.getPosition() > lastVisibleItemPosition;

				// Example: visible range 3 to 7 and focus holder at 2 releases playback and
				// removes its bottom ad; focus at 5 with another playable video found only
				// releases playback; focus at 5 with none found leaves it playing.
				if (hasReachOnScreen || gteLastItemPosition) {
					hasVideoFocusVh.releaseVideoIfPlaying();
					hasVideoFocusVh.removeBottomAd(false, false);
				} else {
					if (firstCompletelyVisibleVideoVh != null) {
						hasVideoFocusVh.releaseVideoIfPlaying();
					}
				}
			}
			DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:"+firstCompletelyVisibleVideoVh);
			if (firstCompletelyVisibleVideoVh != null) {
				if (!isNetworkAvailable) {
					// The static map is keyed by channel id and only gains entries, so the
					// disconnected toast appears at most once per channel while the class stays
					// loaded.
					if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
						SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
						AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
					}
					// Returning here also skips the clickable-tips block below for this
					// notification.
					return;
				}
				// Removing the earlier post first means a fresh visibility change restarts the 500
				// ms wait instead of stacking plays.
				recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
				recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
			}
		}

		// 栏目开启点击引导，并且栏目未开启自动播放视频
		if (PrireRaStream.getSupportClickableTips()  && !PrireRaStream.isAppMarketAuditMode() && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && !mMultiChannel.isAutoPlayVideo() && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
			// The first completely visible video is looked up again here when the autoplay branch
			// did not already do so.
			if (!autoPlay) {
				// 第一个完全可见的视频
				firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
			}
			IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();
			IVideoViewHolder clickableTipsIsShowingVideoViewHolder = findClickableTipsShowingViewHolder();
			DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickableTipsIsShowingVideoViewHolder + ", 正在播放...:" + playingVideoViewHolder);
			if (clickableTipsIsShowingVideoViewHolder != null) {
				// Unlike the focus check, a tip is hidden once its video is above the first
				// completely visible item, not only the first visible one.
				boolean lt1stCompletelyItemPosition = clickableTipsIsShowingVideoViewHolder.getPosition() < firstCompletelyVisibleItemPosition;
				boolean gte2LastItemPosition = clickableTipsIsShowingVideoViewHolder.getPosition() > lastVisibleItemPosition;
				DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lt1stCompletelyItemPosition + ", greaterThanLast:" + gte2LastItemPosition);
				if (lt1stCompletelyItemPosition || gte2LastItemPosition) {
					clickableTipsIsShowingVideoViewHolder.hideClickableTips();
				}
			}
			// 没有正在播放的视频时，给第一个完全可见的视频显示点击引导
			if (playingVideoViewHolder == null && firstCompletelyVisibleVideoVh != null) {
				// Tips are only scheduled when nothing is playing, so a running video never gets a
				// tip over another card.
				postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
			}


		}

	}

	// 持有视频焦点的viewHolder
	@Nullable
	private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
		// As with the other lookups, the first match in HashMap order wins if several holders
		// report focus.
		for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
			CardsItemBaseViewHolder viewHolder = entry.getValue();
			if (viewHolder instanceof IVideoViewHolder) {
				IVideoViewHolder holder = (IVideoViewHolder) viewHolder;
				if (holder.hasSmartVideoViewFocus()) {
					return holder;
				}
			}
		}
		return null;
	}

	// 正在播放的viewHolder
	@Nullable
	private IVideoViewHolder findPlayingVideoViewHolder() {
		for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
			CardsItemBaseViewHolder viewHolder = entry.getValue();
			if (viewHolder instanceof IVideoViewHolder) {
				IVideoViewHolder holder = (IVideoViewHolder) viewHolder;
				if (holder.isVideoPlaying()) {
					return holder;
				}
			}
		}
		return null;
	}

	// 是否有视频可以播放
	@Nullable
	private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
		// Walks the completely visible range inclusively; items with no tracked holder, hidden
		// holders and non-video holders are skipped.
		for (int pos = firstCompletelyVisibleItemPosition; pos <= lastCompletelyVisibleItemPosition; pos++) {
			NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, pos);
			if (newsCardItem != null) {
				CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
				if (viewHolder != null && !viewHolder.isHidden()) {
					if (viewHolder instanceof IVideoViewHolder) {
						IVideoViewHolder holder = (IVideoViewHolder) viewHolder;
						// The first eligible video decides the result: if it cannot play directly,
						// null is returned and later videos in the range are not considered.
						if (holder.canPlayDirectly()) {
							return holder;
						} else {
							return null;
						}
					}
				}
			}
		}
		return null;
	}

	private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder viewHolder) {
		// Any pending tip is replaced, so only the latest target shows a tip, after 3000 ms
		// without touch or scroll.
		recyclerView.removeCallbacks(mRunnableClickableTips);
		recyclerView.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000);
	}

	public void removeItem(final NewsCardItem newsCardItem, final int oldPosition) {
		// Nothing is removed while the adapter has no RecyclerView, since preRemoveItem needs it
		// to check layout state and to post retries.
		if (mRecyclerView != null) {
			boolean computingLayout = mRecyclerView.isComputingLayout();
			DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", computingLayout, oldPosition, mData.size(), newsCardItem));
			preRemoveItem(newsCardItem);
		}
	}

	/**
	 * RecyclerView 正在计算布局时不能通知移除Item，此时延迟后重试
	 */
	private void preRemoveItem(final NewsCardItem newsCardItem) {
		DebugLogUtil.d(TAG, "removeItem baseNews:" + newsCardItem);
		if (newsCardItem != null) {
			// An item not in the list gives -1 and is ignored, which also makes a retried removal
			// of an already removed item harmless.
			int index = mData.indexOf(newsCardItem);
			DebugLogUtil.d(TAG, "removeItem index:" + index);
			if (index != -1) {
				// During layout computation the removal is retried every 200 ms until layout
				// finishes; the index is then looked up again.
				if (mRecyclerView.isComputingLayout()) {
					mRecyclerView.postDelayed(new Runnable() {
						@Override
						public void run() {
							preRemoveItem(newsCardItem);
						}
					}, 200);
				} else {
					// The index is taken before removal and used for notifyItemRemoved;
					// remove(Object) removes the same first equal occurrence that indexOf found.
					mData.remove(newsCardItem);
					notifyItemRemoved(index);

					// The callback learns the item and its former position only after the list and
					// the RecyclerView are updated.
					if (mOnViewAdapterCallback != null) {
						mOnViewAdapterCallback.onRemoved(newsCardItem, index);
					}
				}
			}
		}
	}
}
