/*
 * Hosts one channel's feed in a pull-to-refresh RecyclerView, with an error and loading overlay
 * and a return-to-top button, and forwards lifecycle and scroll events to an
 * InfoStreamPresenterImpl created in the constructor. The presenter calls back through
 * NewsCardViewCallback to set the adapter, end refreshes, toggle the empty view and scroll.
 * Refresh requests flow from the list's RecyclerViewListenerImpl to the presenter, tagged by where
 * they came from, and mIsPullRefreshing spans the time from showRefreshView to setRefreshComplete.
 * show() uses that flag and the presenter's data size to choose between keeping current content
 * and preparing a fresh load.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

/**
 * Serves both as the visible card and as the presenter's view callback; the presenter receives
 * this instance during construction.
 */
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    private String TAG = "NewsCardView";

    /**
     * Assigned in setupView from the merged layout; several methods still return early when it is
     * null.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private NewsCardPagerErrorView mErrorView;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    private RecyclerViewBaseAdapter mAdapter;
    private ReturnTopView mReturnTopView;
    private boolean darkMode;
    /**
     * Cleared on every show() and set after the first onScrollEnd, so the scroll statistic is sent
     * at most once per showing.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Only the enter_refresh origin passes this flag to the presenter's top refresh; every other
     * origin passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete; show() treats a refresh in flight like
     * existing data and skips onReadyToShow.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage
            prireRaPage, int cardPosition) {
        super(context, multiChannel, prireRaPage);
        // The channel name is appended so logs from several cards can be told apart.
        TAG = TAG + "-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // Inflation must come before setupView, which looks up the children by id.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel,
                prireRaPage, this);
        setupView();
    }

    private int getNeedRefreshCount() {
        // Read from the manager's config on every scroll end, so the config response and its data
        // must be present by then.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_view_layout_merge;
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    protected void setupView() {
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value falls back to the default
        // header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        // item divider: style 1 uses a 5dp gap.
        PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
        if (prireRaWidgetParams.getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            // Other divider styles use the decoration's no-spacing-argument constructor.
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }

        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels get no pull-to-refresh, and for them the return-to-top click below
        // only scrolls to position 0 instead of triggering a refresh.
        boolean pullToRefreshEnable = !getMultiChannel().isHotWordChannel();
        mPullToRefreshRecyclerView.setPullToRefreshEnable(pullToRefreshEnable);
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new OnClickListener() {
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
        // setHotWordCardView applies the same 30 radius clip directly when the flag is set later.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        // The old create entry point maps to the presenter's card-resume handling.
        if (null != mInfoStreamPresenter) mInfoStreamPresenter.onCardResume();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }


    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (null != mInfoStreamPresenter) mInfoStreamPresenter.onCardStop();
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (null != mInfoStreamPresenter) mInfoStreamPresenter.onCardHide();
    }

    @Override
    public void show(boolean isForeground) {
        // Read before super.show runs, so these hold the states from before this call, as the log
        // labels them.
        boolean mIsForeground = isCardForeground();
        boolean mIsResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + mIsResume + ", mIsForeground(last)=" + mIsForeground
                + ", mIsForeground(cur)=" + isForeground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        // When the card was already resumed and either has data or a refresh in flight, content is
        // kept and autoplay is requested only on a switch into the foreground; otherwise the
        // presenter prepares the card via onReadyToShow. Example: resumed with 20 items, last
        // foreground false, now true, so autoPlayIfNeed runs and nothing reloads.
        if (mIsResume && (mIsPullRefreshing ||
                (null != mInfoStreamPresenter && 0 != mInfoStreamPresenter.calculateDataSize()))
        ) {
            if (!mIsForeground && isForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(isForeground);
        }

        mIsFirstScrollChanged = false;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }


    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int currentPosition = 0;
        // Falls back to position 0 when the list view is absent; the position goes to onCardExit
        // before card images are released.
        if (null != mPullToRefreshRecyclerView)
            currentPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        if (null != mInfoStreamPresenter) {
            mInfoStreamPresenter.onCardExit(currentPosition);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if (null != mReturnTopView) {
            // The button is nulled after release; showReturnTopIfNeed checks for null, so later
            // scroll ends skip it.
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list is missing; onScrollEnd reads mAdapter for the total item
        // count.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }

        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing the flag here lets the next show() fall back to onReadyToShow if the presenter
        // still reports no data.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        // The shown state offers retry through mOnErrorClickListener.
        if (show) {
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(Object tag) {
        if (mPullToRefreshRecyclerView == null) return;
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, dataCount);
        // With no data yet, the full-page loading state is shown in addition to the pull header;
        // with data, only the header appears.
        if (0 == dataCount) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    /**
     * Retry hides the error page and starts a refresh with a null tag.
     */
    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            NewsCardView.this.showRefreshView(null);
        }
    };

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (null != mInfoStreamPresenter) {
                // String tags are matched against known origins: enter_refresh may clear data per
                // mAllowClearDataWhenRefresh, the click, button and back tags never clear, and any
                // other string does nothing. Non-String tags, null included, become a top_refresh
                // that keeps data.
                if (tag instanceof String) {
                    if (tag.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) tag);
                    } else if (tag.equals("click_refresh") || tag.equals("click_btn_refresh") || tag.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) tag);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }

        @Override
        public void onScrollBegin() {
            // Forwards the scroll start to the host's event callback only when both the params and
            // the callback are set.
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
            if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // currentCount is the item view count plus the first visible position; e.g. first
            // visible 12 and 8 views gives 20, and with 30 items in the adapter surplusCount is
            // 10.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int surplusCount = totalCount - currentCount;

            int needRefreshCount = getNeedRefreshCount();
            if (null != mInfoStreamPresenter) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);

                // A bottom load is requested once fewer than needRefreshCount items remain below;
                // e.g. with a threshold of 5, a surplus of 10 does nothing and a surplus of 3
                // triggers it.
                if (surplusCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (surplusCount == 0) {// 底部
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            if (!mIsFirstScrollChanged) {// report only the first scroll
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }
    }

    // 如果未显示要显示Return to top Button
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any scroll past the first item shows the button with its appear animation; being back at
        // position 0 plays the disappear animation.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mPullToRefreshRecyclerView == null) return;
        mPullToRefreshRecyclerView.scrollToPosition(pos);
        // The 50 ms delay means the first visible position is read after the scroll has been
        // applied rather than before it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (null != mInfoStreamPresenter) mInfoStreamPresenter.setDarkMode(darkMode);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setSideMargin(int sideMargin) {
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setContainerType(int containerType) {
        // The instanceof test is also false for null, so it acts as the null guard here.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (null != mInfoStreamPresenter) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        if (isHotWordCardView)
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
    }

    public void setAllowClearDataWhenRefresh(boolean mAllowClearDataWhenRefresh) {
        // Takes effect on the next enter_refresh; other refresh origins ignore it.
        this.mAllowClearDataWhenRefresh = mAllowClearDataWhenRefresh;
    }

    public void setSupportCache(boolean mSupportCache) {
        // Passed straight to the presenter, which decides how caching is used.
        if (null != mInfoStreamPresenter) {
            mInfoStreamPresenter.setSupportCache(mSupportCache);
        }
    }

}
