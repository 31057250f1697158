/*
 * Drives one channel's news card list. It keeps the row list mData, which ends in a footer row,
 * and loads data on background workers from DataProcessHelper's cache or from a network refresh.
 * Every list change is posted back to the main thread through mMainHandler before the
 * RecyclerViewAdapter is notified. Lifecycle calls from the host view (create, ready to show, top
 * and bottom refresh, scroll end, exit) choose which loader runs, and workers tagged TOP_REFRESH
 * or BOTTOM_REFRESH block new requests of the same tag while they are in the pool. Item clicks
 * report statistics and then go to an in-app page, an external handler, an ad action or an app
 * download. initAdapter, run from onCardCreate or onCardResume, must happen before any loader
 * touches mAdapter, and the static sFirstPosition and LAST_BOTTOM_AD_POSITION are shared by every
 * presenter.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.activity.CustomDetailActivity;
import tibl.d.d.d.d.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadControlManager;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadController;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.thread.Worker;
import tibl.d.d.d.d.a.infostream.common.thread.WorkerPool;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.feed.module.infostream.db.DbUtils;
import tibl.d.d.d.d.a.infostream.download.DownloadLayout;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenVideo;
import tibl.sdk.smart.system.feed.core.infostream.entity.IBaseNews;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.lib.news.core.impl.infostream.newscard.InfoStreamDataRefresh;
import tibl.d.d.d.d.a.infostream.newscard.bean.BottomBean;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.AdViewCache;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;
import com.smart.system.infostream.newscard.view2.RecyclerViewAdapter;
import com.smart.system.infostream.newscard.view2.RecyclerViewBaseAdapter;
import tibl.sdk.lib.core.base.app.infostream.stats.BehaviorAnalysisManager;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import app.feed.news.core.lib.ui.infostream.widget.ViewUtils;
import tibl.d.d.d.d.infostream.R;

public class InfoStreamPresenterImpl implements InfoStreamPresenter{

	/**
	 * Worker tags. getDataForTopRefresh and getDataForBottomRefresh look these up in mWorkerPool
	 * and drop a request while a worker with the same tag is pending. getDataForEnterCard also
	 * uses TOP_REFRESH.
	 */
	private static final String TOP_REFRESH = "top_refresh";
	private static final String BOTTOM_REFRESH = "bottom_refresh";
	private static final String CLEAR_CACHE = "clear_cache";

	private final String TAG;

	/**
	 * Rows shown by the adapter: the loaded items, followed by one BottomBean footer after every
	 * successful load. getDataCount leaves that footer out.
	 */
	private List<NewsCardItem> mData = new ArrayList<NewsCardItem>();
	private RecyclerViewAdapter mAdapter;
	private DataProcessHelper mDataProcessHelper;
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Touch coordinates captured by the item touch listener, both relative to the view and raw on
	 * screen. They are copied into the MacroReplaceBean used for click monitoring.
	 */
	private float mDownX;
	private float mDownY;
	private float mUpX;
	private float mUpY;
	private float mDownAX;
	private float mDownAY;
	private float mUpAX;
	private float mUpAY;
	/**
	 * Passed to the helper's top and bottom refresh calls. It starts at 1 and only
	 * setContainerType changes it.
	 */
	private int mContainerType;
	private WorkerPool mWorkerPool;
	private Handler mMainHandler;

	private final MultiChannel mChannel;
	private Context mContext;
	private boolean mDarkMode;
	private final PrireRaPage mPrireRaPage;
	private final NewsCardViewCallback mCallback;
	
	/**
	 * Forwarded to every DataProcessHelper cache and refresh call in this class.
	 */
	private boolean mSupportCache = true;

	/**
	 * When true, onReadyToShow reloads even after a click opened another page, instead of only
	 * resuming auto play.
	 */
	boolean mIgnoreJumpOtherPage = false;
	
	/**
	 * Set by preLoadFeedAd on its first call whether or not the ad SDK was allowed to load, so the
	 * preload runs at most once per presenter.
	 */
	boolean preLoadFeedAdDone = false;

	@Deprecated
	private boolean mIsEnterRefreshed = false;

	/**
	 * Copied from the channel at construction. Hot word channels skip the bottom cache and get
	 * footer code -1 on success. Their bottom and scroll-end updates always use a full
	 * notifyDataSetChanged.
	 */
	final boolean mIsHotWordChannel;

	/**
	 * Static map keyed by channel id and shared by every presenter. This class only writes null
	 * for its own channel, after a top refresh or a fill from cache.
	 */
	public final static HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<String, Integer>();

	public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel,
								   @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
		// TAG includes the channel name, so each channel's presenter writes distinct log lines.
		TAG = "NewsCardViewPresenter-" + channel.getName();
		mContainerType = 1;
		mPrireRaPage = prireRaPage;
		mCallback = callback;
		mContext = context;
		// The helper is fetched for this channel's position id and channel. Every load and cache
		// call below goes through it.
		mDataProcessHelper = DataProcessHelper.getInstance(mContext, channel.getPositionId(), channel);
		mWorkerPool = new WorkerPool(1);
		mMainHandler = new Handler(Looper.getMainLooper());
		mChannel = channel;
		mIsHotWordChannel = this.mChannel.isHotWordChannel();
	}

	/**
	 * mDarkMode is read only in initAdapter, so a change affects the next adapter that is built,
	 * not the current one.
	 */
	public void setDarkMode(boolean isdark){
		mDarkMode = isdark;
	}


	public void setSupportCache(boolean supportCache){
		mSupportCache = supportCache;
	}
	
	public void setIgnoreJumpOtherPage(boolean ignore){
		mIgnoreJumpOtherPage = ignore;
	}
	
	/**
	 * The footer code follows the result: No_net gives 1 and Exception gives 2. Anything else
	 * gives -1 on a hot word channel and 0 otherwise. updateLastItem uses the same codes 1 and 2,
	 * and resets to 0 for a bottom pull.
	 */
	private void addBottomItem(InfoStreamResult result){
		if(Result.No_net == result.getResult()){
			mData.add(new BottomBean(1));
		}else if(Result.Exception == result.getResult()){
			mData.add(new BottomBean(2));
		}else {
			mData.add(new BottomBean(mIsHotWordChannel ? -1 : 0));
		}
	}
	
	@Override
	public int getDataCount() {
		int count = CommonUtils.getListSize(mData);
		if(count > 0){
			if(CommonUtils.getListIndex(mData, count - 1) instanceof BottomBean){
				count = count - 1;
			}
		}
		return count;
	}

	@Override
	public void onCardCreate() {
		// Resets the helper's count before a new adapter is built over mData.
		mDataProcessHelper.resetCount();
		initAdapter();
	}


	@Override
	@Deprecated
	public void onCardResume() {
		mDataProcessHelper.resetCount();
		initAdapter();
		
		// Passes the callback's current foreground state straight to onReadyToShow.
		onReadyToShow(mCallback.isForeground());
	}
	

	@Override
	public void onCardTopRefresh(boolean isNeedClear, String trigger) {
		getDataForTopRefresh(isNeedClear, trigger);
	}

	@Override
	public void onCardBottomRefresh() {
		DebugLogUtil.d(TAG, "onCardBottomRefresh");
		// Footer state 0 is posted before the load starts. The load's result later replaces it
		// with a new footer, or with code 1 or 2.
		updateLastItem(0);
		getDataForBottomRefresh("bottom_pull");
	}
	
	@Override
	public void onCardExit(int first) {
		// sFirstPosition is static, so the position saved here is read by whichever presenter next
		// builds a needCount. For example, first 35 gives a needCount of 55.
		sFirstPosition = first;
		DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);

		// After the helper's memory cache is cleared, the ad SDK wrapper is destroyed for this
		// channel's list ad place.
		mDataProcessHelper.clearMemoryCache();

		if (mChannel != null) {
			AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
		}
	}

	@Override
	public void onCardScrollEnd(int count) {
		// count is the position where the list stopped; getDataWhenScrollEnd uses it to decide how
		// many rows to keep.
		getDataWhenScrollEnd(count);
	}

	@Override
	public void releaseCardImage() {
		if(mAdapter != null){
			mAdapter.releaseCardItemImage();
		}
	}

	@Deprecated
	private void getDataForSwitchChannelCard() {
		Worker worker = new Worker(TOP_REFRESH) {

			@Override
			protected void runTask() {
				int needCount = sFirstPosition + 20;
				DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
				InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
				if(Result.Exception == cacheData.getResult()){
					showRefreshView("enter_refresh");
				}else{
					updateUI(cacheData);
					if(!NetWorkUtils.isNetworkAvailable(mContext)){
						return;
					}
					boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
					DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
					if(needRefresh){
						mDataProcessHelper.resetCount();
						showRefreshView("enter_refresh");
					}
				}
			}
		};
		mWorkerPool.execute(worker);
	}

	/**
	 * 进入界面时是否检查自动刷新
	 */
	private boolean mCheckAutoRefresh = true;

	/**
	 * 进入界面时获取数据
	 */
	private void getDataForEnterCard() {
		// curDataSize is read on the calling thread before the worker starts, so the worker
		// decides on the row count as it was at the call, footer excluded.
		final int curDataSize = calculateDataSize();
		DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
		Worker worker = new Worker(TOP_REFRESH) {
			@Override
			protected void runTask() {
				// needCount is the position saved by the last onCardExit of any presenter plus 20.
				// With 0 saved, it is 20.
				int needCount = sFirstPosition + 20;
				final boolean isForeground = mCallback.isForeground();
				DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + isForeground);
				// Only an empty hot word channel is refreshed. A non-empty one keeps its rows, and
				// no auto play is started.
				if (mChannel.isHotWordChannel()) {//如果是热搜词频道,不需要做别的判断
					if (curDataSize < 1) {
						showRefreshView("enter_refresh");
					}
					return;
				}
				boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
				boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
				DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
				// The auto refresh check runs on the first entry, while mCheckAutoRefresh is still
				// true, or whenever the list is empty. Once a refresh is requested the flag turns
				// false, so later entries that have data skip the check.
				if (mCheckAutoRefresh || curDataSize <= 0) {
					if (needRefresh && isNetworkAvailable) {//满足网络条件，且需要刷新
						mDataProcessHelper.resetCount();
						// getDataForTopRefresh returns early while getWorker(TOP_REFRESH) finds a
						// worker, and this worker carries that tag. It is therefore removed from
						// the pool before the refresh view is requested.
						mWorkerPool.remove(this);
						showRefreshView("enter_refresh");
						mCheckAutoRefresh = false;
						return;
					}
				}
				// With no rows, up to needCount cached items fill the list. A cache Exception
				// falls back to a refresh.
				if (curDataSize < 1) {//去缓存中取一些数据，填充下
					InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount,
							mSupportCache, mChannel.isTopicEnable());
					if (Result.Exception == result.getResult()) {
						DebugLogUtil.d(TAG,"getDataForEnterCard 缓存无数据");
						showRefreshView("enter_refresh");
					} else {
						DebugLogUtil.d(TAG,"getDataForEnterCard 缓存有数据");
						updateUI(result);
					}
				} else {
					// With rows already present nothing is reloaded. Only auto play is checked, on
					// the main thread because it reads the RecyclerView.
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
						}
					});
				}
			}
		};
		mWorkerPool.execute(worker);
	}

	/**
	 * Drops the request while a TOP_REFRESH worker is still in the pool, whether it came from a
	 * top refresh or from getDataForEnterCard.
	 */
	private void getDataForTopRefresh(final boolean clearCache, final String type){
		if(mWorkerPool.getWorker(TOP_REFRESH) != null){
			DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
			return;
		}
		// The last NewsEntry, with its count of news items after it, is taken from mData on the
		// calling thread and handed to the helper. It may be null.
		final NewsEntry entry = getLastEntry();
		DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + entry
				+ ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
		Worker worker = new Worker(TOP_REFRESH) {
			@Override
			protected void runTask() {
				InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
				// When offline, a No_net result is posted without calling the helper. clearCache
				// is still honoured, so the list may be emptied.
				if(!NetWorkUtils.isNetworkAvailable(mContext)){
					result.setResult(Result.No_net);
					updateUIWhenTopRefresh(result, clearCache);
				}else {
					result = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type,
							mContainerType, mSupportCache, entry);
					// The refresh time is stored after every online attempt, whatever its result.
					InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
					updateUIWhenTopRefresh(result, clearCache);
				}
			}
		};
		mWorkerPool.execute(worker);
	}

	private void getDataForBottomRefresh(final String type){
		// The same guard as the top refresh, keyed on BOTTOM_REFRESH.
		if(mWorkerPool.getWorker(BOTTOM_REFRESH) != null){
			DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
			return;
		}
		final NewsEntry entry = getLastEntry();
		DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + entry);
		Worker worker = new Worker(BOTTOM_REFRESH) {
			@Override
			protected void runTask() {
				DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
				InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
				InfoStreamResult cacheResult;
				mAdapter.getItemCount();

				// Hot word channels skip the bottom cache by starting from an Exception result,
				// which forces the network path.
				if(mIsHotWordChannel){
					cacheResult = new InfoStreamResult(Result.Exception, null);
				}else {
					cacheResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
				}

				DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);

				// Cached rows are tried first, and only a cache Exception leads to the network.
				// When offline, the No_net footer is posted after 500 ms instead of at once.
				if (Result.Exception == cacheResult.getResult()) {
					if (!NetWorkUtils.isNetworkAvailable(mContext)) {
						result.setResult(Result.No_net);
						updateUIWhenBottomRefresh(result, 500);
					} else {
						result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type, mSupportCache, entry);
						InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
						updateUIWhenBottomRefresh(result, 0);
					}
				}else {
					updateUIWhenBottomRefresh(cacheResult, 0);
				}
			}
		};
		mWorkerPool.execute(worker);
	}
	
	private void getDataWhenScrollEnd(final int pos){
		DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + pos);
		// mData is copied here on the main thread, because the main thread clears and refills it
		// while the worker runs.
		final List<NewsCardItem> snapshot = new ArrayList<NewsCardItem>(mData);
		// Tagged CLEAR_CACHE, which nothing in this class checks before queuing, so several
		// scroll-end workers can be queued.
		Worker worker = new Worker(CLEAR_CACHE) {
			@Override
			protected void runTask() {
				int cacheNumber = getCacheNumber();
				// Example: a stop position of 10 with a configured cache number of 30 gives endPos
				// 40. A snapshot of 35 rows returns with no change, while one of 50 rows keeps the
				// first 40.
				int endPos = pos + cacheNumber;
				int dataSize = snapshot.size();
				DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + endPos + ", data.size:" + dataSize);
				if(dataSize < endPos){
					return;
				}
				try {
					// The first endPos rows go to clearInvalidMemory and are then reloaded from
					// cache as that many items. They can include the footer when endPos equals the
					// snapshot size.
					List<NewsCardItem> list = snapshot.subList(0, endPos);
					// subList is a view over the snapshot, so it is copied for the helper.
					List<NewsCardItem> clearList = new ArrayList<NewsCardItem>(list);
					mDataProcessHelper.clearInvalidMemory(clearList);
					InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, clearList.size(), mSupportCache, false);
					DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : cacheData.getNewsList().size() + ""));
					updateUIWhenScrollEnd(cacheData);
				}catch (Exception e){
					DebugLogUtil.d(TAG, e.getMessage());
				}
			}
		};
		mWorkerPool.execute(worker);
	}

	private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				updateUIFromTop(result, isClear);
			}
		});
	}
	
	/**
	 * delay is 500 ms for the offline result and 0 otherwise. The empty view is hidden before
	 * every bottom update, whatever the result.
	 */
	private void updateUIWhenBottomRefresh(final InfoStreamResult result, long delay){
		mMainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mCallback != null) {
					mCallback.showEmptyView(false);
				}
				updataUIFromBottom(result);
			}
		}, delay);
	}
	
	private void updateUIWhenScrollEnd(final InfoStreamResult cacheData){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				updateUIFromScrollEnd(cacheData);
			}
		});
	}
	
	private void updataUIFromBottom(InfoStreamResult result) {
		DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
		// The successful result is taken as the whole list, so mData is replaced rather than
		// appended to.
		if (Result.Success == result.getResult()) {
			int oldCount = mData.size();
			mData.clear();
			mData.addAll(result.getNewsList());
			addBottomItem(result);
			int newCount = mData.size();
			if(newCount > oldCount && !mIsHotWordChannel){
				// The old footer sat at oldCount - 1, so new rows are announced from there.
				// Example: 20 items plus footer (21 rows) growing to 30 items plus footer (31
				// rows) inserts 10 at position 20, and the footer ends at 30.
				mAdapter.notifyItemRangeInserted(oldCount - 1, newCount - oldCount);
			}else {
				mAdapter.notifyDataSetChanged();
			}
		}else if(Result.Exception == result.getResult()){
			// Failures keep the rows and only switch the footer to the Exception or No_net code.
			updateLastItem(2);
		}else if(Result.No_net == result.getResult()){
			updateLastItem(1);
		}
	}
	
	/**
	 * Always posted to the main handler, even when called from the main thread, so it runs after
	 * whatever is already queued.
	 */
	private void updateLastItem(final int state){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mAdapter.updateFootView(state);
			}
		});
	}

	/**
	 * Moves cache fills from workers onto the main thread, where updateUIFromResume applies the
	 * rows.
	 */
	private void updateUI(final InfoStreamResult result){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				updateUIFromResume(result);
			}
		});
	}

	private void updateUIFromTop(InfoStreamResult result, boolean isClear) {
		DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
		// Because the list is cleared first, a failed refresh with isClear leaves an empty list,
		// and the empty view is shown below.
		if(isClear){
			mData.clear();
			mAdapter.notifyDataSetChanged();
		}
		if ((Result.Success == result.getResult()
				&& !CommonUtils.isEmpty(result.getNewsList()))) {
			mData.clear();
			mData.addAll(result.getNewsList());
			addBottomItem(result);
			mAdapter.notifyDataSetChanged();
			if(mCallback != null){
				mCallback.showEmptyView(false);
				mCallback.scrollToPosition(0);
			}

			// Ad views cached for the result's channel and list ad place are released once the
			// rows that held them are replaced.
			if (result.getChannel() != null) {
				AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
			}

			// Writes null for this channel's key rather than removing the key.
			LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

			autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
		}else if(mData.isEmpty()){
			if(mCallback != null)
				mCallback.showEmptyView(true);
		}
		// Runs for every result. For example, No_net shows the no-network text, and Success with
		// 12 items shows the count hint with 12. A Success with an empty list keeps the old rows,
		// so their count is shown.
		String hintText = getHintText(result, calculateDataSize());
		if(mCallback != null){
			mCallback.setRefreshComplete(hintText);
		}
	}

	private void updateUIFromResume(InfoStreamResult result) {
		// Applies a cache fill. Results other than Success are ignored, and if there is no adapter
		// yet, mData is filled but nothing is notified.
		DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + result.getResult());
		if (Result.Success == result.getResult()) {
			mData.clear();
			mData.addAll(result.getNewsList());
			DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
			addBottomItem(result);
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
				LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
				if (mCallback != null) {
					mCallback.showEmptyView(false);
					DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
					mCallback.scrollToPosition(0);
				}

				autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
			}
		}
	}


	private void updateUIFromScrollEnd(InfoStreamResult result) {
		DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
		if (Result.Success == result.getResult()) {
			int oldCount = mData.size();
			mData.clear();
			mData.addAll(result.getNewsList());
			int newCount = mData.size();
			DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
			addBottomItem(result);
			
			// After the footer is added, the list holds newCount + 1 rows. The removed range
			// starts at newCount, right after the kept items, and the footer moves up. In every
			// other case the whole list is refreshed.
			if(newCount < oldCount && !mIsHotWordChannel){
				// Example: 40 items plus footer (41 rows) cut to 30 items gives 31 rows once the
				// footer is added. The adapter is told that 10 rows were removed from position 30.
				mAdapter.notifyItemRangeRemoved(newCount, oldCount - newCount - 1);
			}else {
				mAdapter.notifyDataSetChanged();
			}
			if (mCallback != null) {
				mCallback.showEmptyView(false);
			}
		}
	}
	
	/**
	 * Same as getDataCount; used for the hint text and the enter check.
	 */
	public int calculateDataSize() {
		return getDataCount();
	}

	@Nullable
	private NewsEntry getLastEntry(){
		NewsEntry entry = null;
		int itemCache = 0;
		for(int i = mData.size() - 1; i >= 0; i--){
			NewsCardItem item = mData.get(i);
			if(item instanceof BottomBean){
				// 跳过底部刷新项
			}else if(item instanceof NewsEntry){
				entry = (NewsEntry) item;
				break;
			}else if(item instanceof IBaseNews){
				IBaseNews news = (IBaseNews) item;
				if(!news.isAd() && !news.isAdPlace())
				itemCache ++;
			}
		}

		if(entry != null){
			entry.setNumberBehind(itemCache);
		}
		return entry;
	}
	
	/**
	 * Checks in order: No_net, then Exception, then a positive count, and otherwise the no-data
	 * text. recommondCount is the row count without the footer.
	 */
	private String getHintText(InfoStreamResult result, int recommondCount) {
		DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
		String str = "";
		Result rs = result.getResult();
		if (Result.No_net == rs) {
			str = mContext.getString(R.string.smart_info_no_net);
		} else if (Result.Exception == rs) {
			str = mContext.getString(R.string.smart_info_data_load_fail);
		} else if (recommondCount > 0){
			str = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
		} else {
			str = mContext.getString(R.string.smart_info_no_data);
		}
		return str;
	}

	/**
	 * Asks the view to show its refresh state on the main thread. Every caller in this class
	 * passes enter_refresh.
	 */
	private void showRefreshView(final Object tag){
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(mCallback != null){
					mCallback.showRefreshView(tag);
				}else {
					DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
				}
			}
		});
	}

	/**
	 * The screen width in pixels and a height scaled from it by the fixed factor (1080 gives 601)
	 * fill both the requested and the actual size. The touch fields come from the last ACTION_DOWN
	 * and ACTION_UP seen by the touch listener.
	 */
	private MacroReplaceBean getMacroReplaceBean(int position){
		MacroReplaceBean bean = new MacroReplaceBean();
		int width = DeviceUtils.getScreenWidth(mContext);
		String rqw = String.valueOf(width);
		String rqh = String.valueOf((int) (width * 0.557047F));
		bean.setRqWidth(rqw);
		bean.setRqHeight(rqh);
		bean.setWidth(rqw);
		bean.setHeight(rqh);
		bean.setDnX(String.valueOf(mDownX));
		bean.setDnY(String.valueOf(mDownY));
		bean.setUpX(String.valueOf(mUpX));
		bean.setUpY(String.valueOf(mUpY));
		bean.setDnAX(String.valueOf(mDownAX));
		bean.setDnAY(String.valueOf(mDownAY));
		bean.setUpAX(String.valueOf(mUpAX));
		bean.setUpAY(String.valueOf(mUpAY));
		bean.setReferPage("list");
		bean.setPosition(String.valueOf(position));
		return bean;
	}

	/**
	 * Static and shared by all presenters; only onCardExit writes it.
	 */
	private static int sFirstPosition = 0;

	private void initAdapter() {
		// mData is handed to a new adapter on each call. The update methods change mData and then
		// call this adapter's notify methods, so mAdapter must be set before any update is posted.
		mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
		mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {

			@Override
			public void onRemoved(NewsCardItem item, int pos) {
				// A row removed by the adapter is also dropped from the helper's cache.
				mDataProcessHelper.removeCache(item);
			}
		});

		mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
			@Override
			public boolean onItemTouch(View v, MotionEvent event, NewsCardItem newsCardItem, int position) {
				// Records positions only for ACTION_DOWN and ACTION_UP, and returns false for
				// every event.
				mViewWidth = v.getWidth();
				mViewHeight = v.getHeight();
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						mDownX = event.getX();
						mDownY = event.getY();
						mDownAX = event.getRawX();
						mDownAY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						mUpX = event.getX();
						mUpY = event.getY();
						mUpAX = event.getRawX();
						mUpAY = event.getRawY();
						break;
					default:
						break;
				}
				return false;
			}
		});

		mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position, NewsCardItem newsCardItem, boolean fromRec, @Nullable Map<String, Object> extras) {

				DebugLogUtil.d(TAG, "onItemClick position:" + position);
				// Ad items get nothing here. Only items whose data type is 13 are handled, and a
				// failed cast or any error in reporting or navigation is caught and logged.
				if (newsCardItem instanceof NewsCardItemAd) {
				} else if (newsCardItem.getDataType() == 13) {
					try {
						InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
						boolean isadNewsItem = newsBean.isAd();
						// Click type is 1 for ads and 2 for other items; handleNewsClick uses the
						// same rule.
						int clickType = isadNewsItem ? 1 : 2;
						//上报点击事件
						InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "1.34.18",
								mChannel.getPositionId(), mChannel.getId(),
								newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), clickType, String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());
						// The click monitor is reported only when the item has not reported a
						// click yet and has monitor URLs. The report carries the touch and
						// position macros.
						if (!newsBean.hasReportClick() && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
							MonitorReportManager.getInstance().reportClick(newsBean, getMacroReplaceBean(position));
						}

						chooseUsePrireRaDetailPage(mContext, v, newsBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), fromRec, extras);

						/** 历史浏览需求 */
						if(PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
								&& !isadNewsItem){
							// Only non-ad items go into history, and only when the config supports
							// a history list.
							DbUtils.insertOrUpdateHistory(newsBean);
						}

						// Behavior reports are sent only for non-ad items of Baidu mixed channels.
						// Any view type other than 9 counts as an image-and-text click.
						if (mChannel.isBaiduMixed() && !isadNewsItem) {
							if(newsBean.getItemViewType() == 9){//百度信息流的视频类型
								BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
							}else {
								BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
							}
						}

					} catch (Exception e) {
						DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
					}
				}
			}
		});
		// 在绑定adapter之后调用
		if (mCallback != null) {
			mCallback.setAdapter(mAdapter);
		}
	}

	/**
	 * Routes a click by display value. 1004 opens the related channel page, and 1001 to 1003 ads
	 * act on the ad item itself. Everything else, including non-ad 1001 to 1003 items, tries the
	 * custom detail page, then the click URL, then an app download.
	 */
	private static void chooseUsePrireRaDetailPage(Context context, View v, InfoStreamNewsBean newsBean, @Nullable MultiChannel channel,
											  @Nullable  PrireRaWidgetParams prireRaUIParams, boolean fromRec, @Nullable Map<String, Object> extras){
		String pos = newsBean.getPositionId();

		DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + newsBean);

		if (newsBean.getDisplay() == 1004) {
			String hotword = ((CpuNativeCardItem) newsBean).getHotWord();
			Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK; the same check repeats below.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("posId", pos);
			intent.putExtra("channelCp", newsBean.getAccessCp());
			intent.putExtra("channelId", newsBean.getJjChannelId() + "_recommend");
			// Without a channel, as from handleNewsClick, the fixed name literal is used. Both the
			// channel id and the channel name get the _recommend suffix.
			intent.putExtra("channelName", (null == channel ? "热榜" : channel.getName()) + "_recommend");
			intent.putExtra("hotWord", hotword);
			intent.putExtra("isDark", false);
			if (prireRaUIParams != null) {
				intent.putExtra("supportAdPadding", prireRaUIParams.supportAdPadding());
				intent.putExtra("imageCornerRadius", prireRaUIParams.getImageCornerRadius());
			}
			//进入相关推荐列表获取广告
			if (channel != null) {
				ChannelBean firstChannel = channel.getFirstChannel();
				if(firstChannel != null){
					String adId = firstChannel.getListADPlaceId();
					List<Integer> listAdPos = firstChannel.getListADPositionIds();
					DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:"+adId+", listAdPos:"+listAdPos);
					// List ad extras are added only when the first channel has a position list. A
					// null list leaves them out.
					if (listAdPos != null) {
						intent.putExtra("listAdId", adId);
						intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listAdPos));
					}
				}
			}
			context.startActivity(intent);
			// Marking the jump makes the next onReadyToShow whose channel position id matches skip
			// reloading, unless that presenter ignores jumps.
			InfoStreamManager.getInstance().setIsJumpOtherPage(pos, true);
			return;
		} else if (newsBean.getDisplay() == 1003
				|| newsBean.getDisplay() == 1001
				|| newsBean.getDisplay() == 1002) {
			DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + newsBean);
			CpuNativeCardItem item = (CpuNativeCardItem) newsBean;
			if (item.isAd()) {
				if (item.isAppDownload()) {
					int downProgress = item.getAppDownProgress();
					AppDownStatus downStatus = item.getAppDownStatus();
					DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
					// Running downloads are paused. Paused, finished, installed and failed ones go
					// to handleCreativeView. Any other status lets the config choose:
					// handleCanClickView when its confirm policy is on, otherwise
					// handleCreativeView.
					if (AppDownStatus.Running == downStatus) {
						item.pauseAppDownload();
					} else if (AppDownStatus.DownPaused == downStatus) {
						item.handleCreativeView(v);
					} else if (AppDownStatus.DownSuccessful == downStatus) {
						item.handleCreativeView(v);
					} else if (AppDownStatus.InstallSuccessful == downStatus) {
						item.handleCreativeView(v);
					} else if (AppDownStatus.DownFailed == downStatus) {
						item.handleCreativeView(v);
					} else {
						if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
							item.handleCanClickView(v);
						} else {
							item.handleCreativeView(v);
						}
					}
				} else {
					item.handleCanClickView(v);
				}
				InfoStreamManager.getInstance().setIsJumpOtherPage(pos, true);
				return;
			}
		}

		// The extra bundle from the host's event callback goes to the custom detail page and, for
		// the in-app page, onto the intent.
		Bundle bundle = null;
		if(prireRaUIParams != null && prireRaUIParams.getPrireRaEventCallback() != null){
			bundle = prireRaUIParams.getPrireRaEventCallback().getExtra();
		}


		//点击进入自定义样式新闻详情页
		if(CustomDetailActivity.start(context, pos, newsBean.getJjChannelId(), newsBean, fromRec, true, bundle)){
			InfoStreamManager.getInstance().setIsJumpOtherPage(pos, true);
			return;
		}
		String clickUrl = newsBean.getClickUrl();
		Uri uri = clickUrl != null ? Uri.parse(clickUrl) : null;
		// A null or empty click URL falls to the app download branch. That branch runs only when a
		// download URL is present and the item is an app download.
		if (uri != null && !uri.toString().equals("")) {
			if (!InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {//跳转至外部详情页
				// An external listener, when registered, takes the click, and no intent is sent.
				if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
					InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(newsBean);
					return;
				}
				// Otherwise an implicit action built from the package name is sent, limited to
				// this package, with the position id as category and the URL as data.
				Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
				intent.setPackage(context.getPackageName());
				intent.addCategory(pos);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.setData(uri);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.putExtra("intent_pos_id", pos);
				intent.putExtra("intent_adwebview_url", newsBean.getClickUrl());
				intent.putExtra("intent_channel_id", newsBean.getJjChannelId());
				intent.putExtra("intent_access_cp", newsBean.getAccessCp());
				intent.putExtra("relation", fromRec);
				intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
				intent.putExtra("baseNews", newsBean);
				intent.putExtra("start_scene", 1);
				// slow_play is true only when the channel name equals the literal here; a null
				// channel gives false.
				intent.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));
				if(extras != null){
					Object fsObj = extras.get("DetailFullscreen");
					Object iaObj = extras.get("ItemClickArea");
					// Missing or wrongly typed extras fall back to no fullscreen and the Others
					// click area.
					boolean fullscreen = fsObj instanceof Boolean ? (boolean) fsObj : false;
					String itemClickArea = iaObj instanceof String ? (String) iaObj : "Others";
					if(fullscreen){
						intent.putExtra("fullscreen_video", new FullscreenVideo()
								.setPosId(pos)
								.setChannelId(newsBean.getJjChannelId())
								.setItemClickArea(itemClickArea)
								.setvTitle(newsBean.getTitle())
								.setvDuration(newsBean.getVideoDuration())
								.setvPlayUrl(newsBean.getVideoUrl())
								.setvThumbUrl(newsBean.getVideoThumbUrl()));
					}
				}
				if(bundle != null){
					intent.putExtras(bundle);
				}
				// The fixed smartapp URI plus setPackage target the in-app detail page.
				intent.setData(Uri.parse("smartapp://prirera/detail"));
				intent.setPackage(context.getPackageName());
				// From an Activity the page starts with request code 1; from any other context it
				// needs a new task.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					((Activity) context).startActivityForResult(intent, 1);
				}
				InfoStreamManager.getInstance().setIsJumpOtherPage(pos, true);
			}
		}else if(newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()){
			// The download layout is looked up in the clicked view. If the manager builds no
			// controller, the click does nothing.
			DownloadLayout downloadLayout = (DownloadLayout) v.findViewById(R.id.cards_bigImage_download_layout);
			AppDownloadController appDownloadController = AppDownloadControlManager.getInstance(context)
					.buildController(newsBean, pos, downloadLayout);
			if(appDownloadController != null){
				appDownloadController.performClick();
			}
		}
	}

	/**
	 * Entry point for callers without a presenter. Statistics get a null channel and take their
	 * ids from the bean. Routing runs with no channel, widget params or extras, so the related
	 * channel page uses its fallback name and carries no list ads.
	 */
	public static void handleNewsClick(Context context, View v, InfoStreamNewsBean newsBean){
		try {
			int clickType = newsBean.isAd() ? 1 : 2;
			//上报点击事件
			InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "1.34.18",
					newsBean.getPositionId(), newsBean.getJjChannelId(),
					newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), clickType, String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());

			chooseUsePrireRaDetailPage(context, v, newsBean, null, null, false, null);
		} catch (Exception e) {
			DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
		}
	}

	public static void handleNewsImpression(Context context, View v, InfoStreamNewsBean newsBean){
		// Ad place is checked first, so an item that is both an ad place and an ad gets 3. Other
		// ads get 1 and everything else gets 2.
		int exposureType = newsBean.isAdPlace() ? 3 : (newsBean.isAd() ? 1 : 2);
		//上报曝光事件
		InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18",
				newsBean.getPositionId(), newsBean.getJjChannelId(),
				newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), exposureType, "", String.valueOf(newsBean.getDisplay()), true, newsBean.getUseScene());
	}

	/**
	 * The number of rows kept past the stop position in getDataWhenScrollEnd, read from the
	 * current config on each call.
	 */
	private int getCacheNumber(){
		return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
	}

	/**
	 * Ad width is the screen width minus the item padding on both sides, converted to dp. For
	 * example, 1080 px with 36 px padding gives 1008 px before conversion. Height 0 is passed.
	 */
	private void preLoadFeedAd(Context context){
		if(!preLoadFeedAdDone){
			if(PrireRaStream.canLoadAdFromSDK()){
				int sizePixels = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
				int adWidth = DataCache.getScreenWidth(context) - (2 * sizePixels);
				int width = DeviceUtils.px2dp(context, adWidth);
				JJAdManager.getInstance()
						.preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(),
								mChannel.getListADPlaceId(), 1, null,
								new AdPosition.Builder().setWidth(width)
										.setHeight(0).build());
			}
			preLoadFeedAdDone = true;
		}
	}

	public void setContainerType(int containerType) {
		mContainerType = containerType;
	}

	/**
	 * Only forwards the loader, and does nothing if no helper exists.
	 */
	public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
		if(mDataProcessHelper != null){
			mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
		}
	}
	
	@Override
	public void onReadyToShow(final boolean isForeground) {
		String posId = mChannel.getPositionId();
		boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
		DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);
		preLoadFeedAd(mContext);
		if(isJumpOtherPage && !mIgnoreJumpOtherPage){
			InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
			DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
			if(isForeground){
				autoPlayIfNeed();
			}
			return;
		}
		getDataForEnterCard();

		if (mChannel != null) {
			AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
		}
	}

	@Override
	public void onCardHide() {
		// Only resets mIsEnterRefreshed; onCardStop does the same.
		mIsEnterRefreshed = false;
	}

	@Override
	@Deprecated
	public void onCardStop() {
		mIsEnterRefreshed = false;
	}

	/**
	 * Public entry point that skips auto play while there is no adapter, or while the adapter has
	 * no RecyclerView.
	 */
	public void autoPlayIfNeed(){
		if(mAdapter != null && mAdapter.getRecyclerView() != null){
			autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
		}
	}

	/**
	 * Guards run in order: global auto play, config auto play, a direct-play channel or forced
	 * list play, channel auto play, resumed, foreground, and non-empty data. A failed guard
	 * returns without retrying.
	 */
	private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data){
		if(!PrireRaStream.isGlobalAutoPlay()){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
			return;
		}

		if(!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
			return;
		}

		if(!(mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
			return;
		}

		if(!mCallback.isResume()){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
			return;
		}

		if(!mCallback.isForeground()){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
			return;
		}

		if(CommonUtils.isEmpty(data)){
			DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
			return;
		}

		// The layout counts as settled only when the first visible holder shows the same object as
		// data at that position, and the layout manager's item count equals data.size() (for
		// example 21 against 21, footer included in both).
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();

		if(linearLayoutManager != null){
			int visibleItemCount = linearLayoutManager.getChildCount();
			int totalItemCount = linearLayoutManager.getItemCount();
			int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
			RecyclerView.ViewHolder itemView = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPos);
			boolean relayoutCompletely = false;
			if(itemView instanceof CardsItemBaseViewHolder){
				CardsItemBaseViewHolder holder = (CardsItemBaseViewHolder) itemView;
				IBaseNews bottomBean = holder.getNewsBean();
				if(bottomBean != null && bottomBean == CommonUtils.getListIndex(data, firstVisibleItemPos)
						&& totalItemCount == data.size()){//同一条数据
					relayoutCompletely = true;
				}
			}
			boolean computingLayout = recyclerView.isComputingLayout();
			boolean inLayout = recyclerView.isInLayout();

			DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);

			// The visible range is passed on only outside a layout pass. Otherwise the whole check
			// repeats every 1000 ms until the layout settles or a guard fails.
			if(relayoutCompletely && !computingLayout && !inLayout){
				int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
				DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
				adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
			}else {
				mMainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						autoPlayIfNeed(recyclerView, adapter, data);
					}
				}, 1000);
			}

		}
	}

}
