/*
 * Hosts one channel's feed card: a pull-to-refresh list, an error or loading view and a
 * return-to-top button, with data work handed to an InfoStreamPresenterImpl that is given this
 * view as its callback. The constructor inflates the merged layout and creates the presenter, then
 * calls setupView, which finds the children by id and wires header, dividers and scroll listener.
 * Lifecycle calls such as show, hide, stop and destroy forward to the presenter, while methods
 * such as showRefreshView, setRefreshComplete, showEmptyView and setAdapter update the list and
 * error views. The flag mIsPullRefreshing is shared between the refresh methods and show, and
 * scroll-end events decide when the top button appears and when a bottom load is requested.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.news.feed.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.news.feed.module.infostream.R;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

	/**
	 * 状态区，设置卡片的各种状态和配置
	 */
	private boolean darkMode;
	/**
	 * Replaced in the constructor with a name that includes the channel, so log lines from several
	 * cards can be told apart.
	 */
	private String TAG = "NewsCardView";
	/**
	 * Cleared on every show and set by the first onScrollEnd after it, so the page-scroll
	 * statistic is sent once per show.
	 */
	private boolean mIsFirstScrollChanged = false;
	private boolean mIsHotWordCardView = false;
	/**
	 * Only a pull tagged enter_refresh passes this flag on to the presenter; every other tag
	 * passes false.
	 */
	private boolean mAllowClearDataWhenRefresh = true;// 是否允许下拉刷新时清空之前的数据
	/**
	 * While true, show does not ask the presenter to prepare data just because it holds no items.
	 */
	private boolean mIsPullRefreshing = false;// 是否正在下拉刷新中
	
	
	
	/**
	 * 组件区，定义View和Listener
	 */
	volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
	/**
	 * Stored even when the list view is absent, because onScrollEnd reads the total item count
	 * from it.
	 */
	private RecyclerViewBaseAdapter mAdapter;


	/**
	 * Created in the constructor, before setupView runs.
	 */
	@Nullable
	private InfoStreamPresenterImpl mInfoStreamPresenter;
	private NewsCardPagerErrorView mErrorView;
	private ReturnTopView mReturnTopView;

	/**
	 * The layout must be inflated into this view before setupView, which looks up the list, error
	 * view and top button by id.
	 */
	public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage,
			int containerType) {
		super(context, multiChannel, prireRaPage);
		TAG = "NewsCardView-" + multiChannel.getName();
		setBackgroundResource(R.color.smart_info_card_background_color);
		inflate(context, getLayoutResId(), this);
		mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
		setupView();
	}


	/**
	 * Threshold of remaining items below which onScrollEnd asks for a bottom load; it is read from
	 * the global config on every call, so it follows config changes.
	 */
	private int getNeedRefreshCount() {
		return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
	}

	/**
	 * 是否显示回到顶部按钮
	 */
	private void showReturnTopIfNeed() {
		// Does nothing until setupView has found both views, and nothing after releaseCard has
		// cleared the top button.
		if (!(mPullToRefreshRecyclerView == null || mReturnTopView == null)) {
			DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
			// Example: with item 3 as the first visible row the button is shown and animated in;
			// at position 0 it animates out.
			if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {// 第一条不可见
				mReturnTopView.setVisibility(VISIBLE);
				mReturnTopView.appearAnima();
			} else {
				mReturnTopView.disappearAnima();
			}
		}
	}


	private OnClickListener mOnErrorClickListener = new OnClickListener() {//无网络点击
		@Override
		public void onClick(View v) {//无网络时点击提示加载
			// Hiding the error page first lets showRefreshView bring up the loading page again if
			// there is still no data.
			DebugLogUtil.d(TAG, "点击重试");
			mErrorView.setGone();//隐藏加载中
			showRefreshView(null);//刷新加载数据
		}
	};


	/**
	 * Only asks the presenter to resume the card; no views are touched.
	 */
	@Override
	@Deprecated
	public void create() {
		DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.onCardResume();
		}
	}

	/**
	 * Reports the exit with the first visible position before releasing card images, using 0 when
	 * the list view was never found.
	 */
	@Override
	public void destroy() {
		DebugLogUtil.d(TAG, "destroy");
		// 此处有可能没有添加到recycler view上，mPullToRefreshRecyclerView值为null
		int itemIndex = mPullToRefreshRecyclerView != null ? mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.onCardExit(itemIndex);
			mInfoStreamPresenter.releaseCardImage();
		}
	}

	public MultiChannel getChannel() {
		return getMultiChannel();
	}

	protected int getLayoutResId() {
		return R.layout.smart_info_news_card_view_layout_merge;
	}

	@Override
	public void hide() {
		DebugLogUtil.d(TAG, "hide");
		super.hide();
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.onCardHide();
		}
	}

	@Override
	public boolean isForeground() {
		return isCardForeground();
	}

	@Override
	public boolean isResume() {
		return isCardResume();
	}

	/**
	 * Always returns false, so the back press is not consumed here. When not exiting, non-hot-word
	 * channels scroll to top and start a pull tagged back_refresh, which pullFromTop turns into a
	 * refresh that does not clear existing data.
	 */
	@Override
	public boolean onBackPressed(boolean exit) {
		DebugLogUtil.d(TAG, "onBackPressed realExit：" + exit);
		if (exit) {// 退出
		} else {//非退出,自动刷新
			if (!getMultiChannel().isHotWordChannel()) {
				mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
			}
		}
		return false;
	}

	/**
	 * Forwards only to the presenter's onCardCreate.
	 */
	@Override
	public void onCardCreateNoLoad() {
		DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.onCardCreate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DebugLogUtil.d(TAG, "onDetachedFromWindow");
	}

	@Override
	@Deprecated
	public void pause() {
		DebugLogUtil.d(TAG, "pause");
	}

	@Override
	public void releaseCard() {
		DebugLogUtil.d(TAG, "releaseCard source");
		if (mReturnTopView != null) {
			mReturnTopView.release();
			mReturnTopView = null;
		}
	}

	@Override
	@Deprecated
	public void resume() {
		DebugLogUtil.d(TAG, "resume");
	}

	/**
	 * The top-button check is posted 50 ms later because RecyclerView applies scrollToPosition on
	 * its next layout, and the first visible position read before then would still be the old one.
	 */
	@Override
	public void scrollToPosition(int position) {
		if (mPullToRefreshRecyclerView == null) {
			return;
		}
		mPullToRefreshRecyclerView.scrollToPosition(position);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				showReturnTopIfNeed();
			}
		}, 50);
	}

	/**
	 * The list and the top button are used without null checks, so this must run only after
	 * setupView and before releaseCard.
	 */
	@Override
	public void scrollToTopAndShowRefreshView(Object obj) {
		mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
		mReturnTopView.disappearAnima();
	}

	/**
	 * The adapter is kept before the null check so item counting works even if the list view is
	 * absent.
	 */
	@Override
	public void setAdapter(RecyclerViewBaseAdapter adapter) {
		mAdapter = adapter;
		if (mPullToRefreshRecyclerView == null) {
			return;
		}
		mPullToRefreshRecyclerView.setAdapter(adapter);
	}

	public void setAllowClearDataWhenRefresh(boolean mAllowClearDataWhenRefresh) {
		this.mAllowClearDataWhenRefresh = mAllowClearDataWhenRefresh;
	}

	/**
	 * 设置容纳Card的容器
	 */
	public void setContainerType(int containerType) {
		// The instanceof test also skips the call when the presenter is null.
		if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
			mInfoStreamPresenter.setContainerType(containerType);
		}
	}

	public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
		}
	}

	/**
	 * Needs the list view from setupView; the flag is stored and also passed to the presenter.
	 */
	@Override
	public void setDarkMode(boolean darkMode) {
		this.darkMode = darkMode;
		mPullToRefreshRecyclerView.setDarkMode(darkMode);
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.setDarkMode(darkMode);
		}
	}

	/**
	 * The corner clip is applied at once when the flag is set; setupView applies it too if the
	 * flag was already true then.
	 */
	public void setHotWordCardView(boolean isHotWordCardView) {
		mIsHotWordCardView = isHotWordCardView;
		if (isHotWordCardView) {
			CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
		}
	}

	/**
	 * Calls the presenter without a null check.
	 */
	public void setIgnoreJumpOtherPage(boolean isIgnore) {
		mInfoStreamPresenter.setIgnoreJumpOtherPage(isIgnore);
	}

	public void setNoTitle(boolean isNoTitle) {}
	
	/**
	 * Ends the pulling state that showRefreshView began, and sets the hint text on the header
	 * before completing the refresh.
	 */
	@Override
	public void setRefreshComplete(String hint) {
		if(mPullToRefreshRecyclerView == null){
			return ;
		}
		DebugLogUtil.d(TAG, "下拉刷新结束");
		mIsPullRefreshing = false;
		mPullToRefreshRecyclerView.setHintText(hint);
		mPullToRefreshRecyclerView.setRefreshComplete();
	}

	public void setSideMargin(int margin) {}

	public void setSupportCache(boolean isSupportCache) {
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.setSupportCache(isSupportCache);
		}
	}

	/**
	 * A refresh header style of 2 in the global stream settings selects the animated header, and
	 * any other value selects the default one. A divider style of 1 gives items a 5 dp decoration,
	 * and other values use the decoration's own default. Pull-to-refresh is turned off for
	 * hot-word channels.
	 */
	protected void setupView() {

		mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
		mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
		if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
			mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
		} else {
			mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
		}
		if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
			mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
		} else {
			mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
		}
		mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
		mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
		mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
		mReturnTopView.setOnClickListener(new OnClickListener() {// 点击回到顶部，非热词频道同时刷新
					@Override
					public void onClick(View v) {
						if (!getMultiChannel().isHotWordChannel()) {
							mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
						} else {
							mPullToRefreshRecyclerView.scrollToPosition(0);
						}
						mReturnTopView.disappearAnima();
					}
				});

		if (mIsHotWordCardView) {
			CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
		}
	}

	/**
	 * 卡片显示时调用，卡片未恢复或数据为空且未在下拉刷新时，需要准备数据
	 */
	@Override
	public void show(boolean isForeground) {
		// Both flags are read before super.show runs, so they hold the state from before this
		// call.
		boolean lastIsForeground = isCardForeground();
		boolean isReady = isCardResume();
		DebugLogUtil.d(TAG, "show mIsResume(last)=" + isReady + ", mIsForeground(last)=" + lastIsForeground
				+ ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
		super.show(isForeground);

		// Example: a card that is already resumed, not pulling and holding 0 items asks the
		// presenter to prepare data; the same card with items that moves from background to
		// foreground only triggers auto-play.
		if (!isReady || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)) {
			mInfoStreamPresenter.onReadyToShow(isForeground);
		} else if (!lastIsForeground && isForeground) {// 切回卡片自动播放
			mInfoStreamPresenter.autoPlayIfNeed();
		}

		// Reset so the next scroll end reports the page-scroll statistic again.
		mIsFirstScrollChanged = false;
	}

	@Override
	public void showEmptyView(boolean isShow) {
		DebugLogUtil.d(TAG, "showEmptyView show[%s]", isShow);
		if (isShow) {
			mErrorView.showLoadErrorPage(mOnErrorClickListener);
		} else {
			mErrorView.setGone();
		}
	}

	/**
	 * The loading page appears only when there are no items, so a refresh over existing items
	 * shows just the pull header.
	 */
	@Override
	public void showRefreshView(Object obj) {
		if (mPullToRefreshRecyclerView == null) {
			return;
		}
		int dataCount = mInfoStreamPresenter.getDataCount();
		DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", obj, dataCount);
		if (dataCount == 0) {//刷新时先展示加载页
			mErrorView.showLoadingPage();
		}
		mIsPullRefreshing = true;//修改下拉刷新状态
		mPullToRefreshRecyclerView.showRefreshView(obj);
	}

	@Override
	@Deprecated
	public void stop() {
		DebugLogUtil.d(TAG, "stop");
		if (mInfoStreamPresenter != null) {
			mInfoStreamPresenter.onCardStop();
		}
	}

	/**
	 * Routes list events: scroll start goes to the host's event callback, scroll end drives the
	 * top button, bottom loading and statistics, and pulls become presenter top refreshes.
	 */
	class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

		@Override
		public void onScrollBegin() {
			// Either the widget params or their event callback may be missing; in that case no one
			// is notified.
			PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
			if (prireRaWidgetParams != null) {
				if (prireRaWidgetParams.getPrireRaEventCallback() != null) {
					prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
				}
			}

		}

		@Override
		public void onScrollEnd() {
			if (mPullToRefreshRecyclerView == null) {
				return;
			}

			//1.是否需要展现回到顶部
			showReturnTopIfNeed();

			//2.是否到底进行底部刷新
			int curCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
			// curCount is getItemViewCount plus the first visible position. Example: 20 items,
			// first visible 12 and 5 counted gives curCount 17 and remainCount 3; with a threshold
			// of 5 a bottom refresh is requested.
			int allCount = mAdapter.getItemCount();
			int remainCount = allCount - curCount;
			int needRefreshCount = getNeedRefreshCount();

			if (mInfoStreamPresenter != null) {
				//上报当前滑动到的位置
				mInfoStreamPresenter.onCardScrollEnd(curCount);
				DebugLogUtil.d(TAG, "onScrollEnd current Count:" + curCount + " total Count:" + allCount + " needRefreshCount:"
						+ needRefreshCount);
				if (remainCount < needRefreshCount) {
					mInfoStreamPresenter.onCardBottomRefresh();
					// When remainCount is exactly 0, onCardBottomRefresh is called a second time.
					if (remainCount == 0) {
						mInfoStreamPresenter.onCardBottomRefresh();
					}
				}
			}

			//第一次进行上报
			if(!mIsFirstScrollChanged){
				// Sent only on the first scroll end after show, with the card's position id and
				// channel id.
				InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
				mIsFirstScrollChanged = true;
			}

		}

		@Override
		public void pullFromTop(Object obj) {// 下拉刷新
			DebugLogUtil.d(TAG, "pullFromTop tag:" + obj);
			if (mInfoStreamPresenter != null) {
				if (obj instanceof String) {
					if (obj.equals("enter_refresh")) {
						mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String)obj);
					} else if (obj.equals("click_refresh") || obj.equals("click_btn_refresh") || obj.equals("back_refresh")) {
						mInfoStreamPresenter.onCardTopRefresh(false, (String)obj);
					}
				} else {
					mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
				}

			}
		}
	}
}
