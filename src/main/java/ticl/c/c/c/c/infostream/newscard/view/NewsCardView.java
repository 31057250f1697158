/*
 * Shows one channel of the news feed as a card made of a pull-to-refresh list, a return-to-top
 * button and an error or loading view. Data loading and lifecycle handling live in
 * InfoStreamPresenterImpl, which this view builds in its constructor and which calls back through
 * NewsCardViewCallback to set the adapter, show or finish refreshes and show the empty page.
 * Scroll events flow from the list into RecyclerViewListenerImpl, which asks the presenter for
 * more items near the bottom and maps refresh tags to top-refresh calls. The flag
 * mIsPullRefreshing is set by showRefreshView and cleared by setRefreshComplete, and show() reads
 * it to choose between autoplay and a fresh onReadyToShow.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.sdk.lib.core.base.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.c.c.c.c.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    private String TAG = NewsCardView.class.getSimpleName();

    /**
     * Cleared by every show() and set after the first onScrollEnd, so the page-scroll statistic is
     * sent at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Assigned from the inflated layout in setupView; several methods still check it for null
     * before use.
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private boolean darkMode;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Only consulted for the "enter_refresh" tag in pullFromTop; every other refresh path keeps
     * the existing items.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete, so show() will not restart loading while
     * a refresh is still running with no data yet.
     */
    private boolean mIsPullRefreshing = false;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    /**
     * The order matters: the layout must be inflated before setupView looks up its views.
     * getLayoutResId is overridable and runs inside this constructor, so a subclass can supply a
     * different layout. The containerType argument is not used here; setContainerType passes a
     * value to the presenter later.
     */
    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int containerType) {
        super(context, multiChannel, prireRaPage);
        // Appends the channel name so log lines from several cards can be told apart.
        TAG = NewsCardView.class.getSimpleName() + "-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        inflate(context, getLayoutResId(), this);
        //构建展示层
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        setupView();
    }

    private int getNeedRefreshCount() {
        // Read from the global config on each call, so a changed config takes effect on the next
        // scroll end without rebuilding the card.
        int totalNeedRefreshCount = InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
        return totalNeedRefreshCount;
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        if (mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // Any first visible position above 0 means the top item has scrolled off, so the button is
        // shown; at position 0 it animates away.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Captures the scroll position before the presenter exits, falling back to 0 when the list
        // was never found.
        int firstVisibleChildPositionX = mPullToRefreshRecyclerView != null ?
                mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstVisibleChildPositionX);
            mInfoStreamPresenter.releaseCardImage();
        }
    }

    public void setNoTitle(boolean noTitle) {
    }

    public void setSideMargin(int dp) {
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
        if(mInfoStreamPresenter != null) {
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

    @Override
    public boolean onBackPressed(boolean pressed) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + pressed);
        // On a non-final back press in a normal channel, the list jumps to the top and refreshes
        // with the "back_refresh" tag, which pullFromTop treats as a refresh that keeps the old
        // items. Both paths return false, so the press is never reported as consumed.
        if (!pressed && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            return false;
        }
        return false;
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardCreate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        if(mReturnTopView!= null) {
            mReturnTopView.release();
            mReturnTopView = null;
        }
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
    }

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The scroll takes effect on a later layout pass, so the return-top check waits 50 ms to
        // read the new first visible position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object pullRefreshTag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(pullRefreshTag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Kept even when the list is missing because onScrollEnd reads the total item count from
        // mAdapter.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        mAllowClearDataWhenRefresh = allow;
    }

    public void setContainerType(int containerType) {
        // The instanceof test also fails for null, so this call is skipped when there is no
        // presenter.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        // setupView runs from the constructor while this flag is still false, so the corner radius
        // is applied here whenever the flag is set later.
        mIsHotWordCardView = hotWordCardView;
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void setRefreshComplete(String text) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG,"下拉刷新结束");
        // Ends the refresh state that showRefreshView started, which lets show() fall back to
        // onReadyToShow again when there is no data.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(text);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSupportCache(boolean b) {
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(b);
        }
    }

    protected void setupView() {
        mReturnTopView = findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // A header style of 2 selects the Lottie-animated header; any other value gets the default
        // progress-bar header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        // Divider style 1 uses a decoration built with a 5 dp spacing argument; other styles use
        // the decoration's own default.
        if(mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        }else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh, and the return-top click below only
        // scrolls them back to the top.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = findViewById(R.id.errorView);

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

        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void show(boolean isForegroundTmp) {
        // Both flags are read before super.show(...) so they describe the state from before this
        // call. For example, if the card was resumed and already has items, and it moves from
        // background to foreground, only autoplay runs; if it has no items and is not refreshing,
        // the presenter gets onReadyToShow and can load.
        final boolean isForeground = isCardForeground();
        final boolean isResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume + ", mIsForeground(last)=" + isForeground + ", mIsForeground(cur)=" + isForegroundTmp+ ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForegroundTmp);

        if (isResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
                if (!isForeground && isForegroundTmp) {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
        } else {
           mInfoStreamPresenter.onReadyToShow(isForegroundTmp);
        }
        // Re-arms the one-time scroll statistic for this new show.
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            // The retry listener passed here hides the error page and starts a new refresh.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(final Object pullRefreshTag) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int dataCount = this.mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", pullRefreshTag, dataCount);
        // The full-page loading view is used only when the list is empty; with existing items only
        // the pull header shows progress.
        if (dataCount == 0) {
            this.mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(pullRefreshTag);
    }

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if(mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            // A null tag, if it reaches pullFromTop, is not a String, so it becomes a
            // "top_refresh" that keeps the existing data.
            showRefreshView(null);
        }
    };

    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            // The page's event callback is optional, so both the params and the callback are
            // checked before forwarding the event.
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage().getPrireRaWidgetParams();
            if(prireRaWidgetParams != null) {
                if (prireRaWidgetParams.getPrireRaEventCallback() != null) {
                    prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
                }
            }
        }

        @Override
        public void onScrollEnd() {
            if(mPullToRefreshRecyclerView == null){
                return;
            }
            showReturnTopIfNeed();
            // Approximates how far the user has read as visible children plus the first visible
            // index. For example, with 5 visible rows from index 20, currentCount is 25; with 28
            // items in total, remainingCount is 3, and a threshold of 5 triggers a bottom load.
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int remainingCount = totalCount - currentCount;
            int needRefreshThreshold = getNeedRefreshCount();
            if(mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshThreshold);
                if (remainingCount < needRefreshThreshold) {
                    //剩余的item数小于needRefreshThreshold时加载更多
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // When nothing remains below the viewport, a second bottom refresh is
                    // requested right after the first.
                    if (remainingCount == 0) {
                        //已经到底时再加载一次
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(NewsCardView.this.getContext(),
                        "1.34.18", NewsCardView.this.getPositionId(),
                        NewsCardView.this.getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object pullRefreshTag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + pullRefreshTag);
            if(mInfoStreamPresenter != null){
                // String tags pick their behaviour by value, and an unmatched String tag triggers
                // no refresh. Any non-String tag, including null, falls to a "top_refresh" that
                // keeps the current items.
                if (pullRefreshTag instanceof String) {
                    if (pullRefreshTag.equals("enter_refresh")) {
                        //进入页面时刷新，按设置决定是否清空原数据
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) pullRefreshTag);
                    } else if (pullRefreshTag.equals("click_refresh") || pullRefreshTag.equals("click_btn_refresh") || pullRefreshTag.equals("back_refresh")) {
                        //点击刷新按钮或返回时刷新，不清空原数据
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) pullRefreshTag);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }

}
