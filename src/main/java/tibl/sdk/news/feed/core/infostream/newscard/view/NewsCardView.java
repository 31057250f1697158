/*
 * A pull-to-refresh news card for one channel, with a return-to-top button and an error/loading
 * view. The constructor inflates the merged layout into this view, creates a presenter with this
 * card as its callback, and then calls setupView, which must come after the inflate because it
 * looks up child views by id. Lifecycle calls (show, hide, destroy, back) and list events (pull
 * from top, scroll end) are forwarded to the presenter. The presenter calls back into setAdapter,
 * showRefreshView, setRefreshComplete and showEmptyView. The mIsPullRefreshing flag is set in
 * showRefreshView and cleared in setRefreshComplete, and show reads it to decide whether the card
 * needs loading.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.infostream.widget.NewsCardPagerErrorView;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * Per-instance tag: the constructor appends the channel name, so log lines from several cards
     * can be told apart.
     */
    private String TAG = "NewsCardView";

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    private RecyclerViewBaseAdapter mAdapter;

    /**
     * Cleared on every show and set after the first scroll end, so the scroll statistic is
     * reported at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false;
    /**
     * Only used for refreshes tagged "enter_refresh". Every other top-refresh tag passes false to
     * the presenter.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    private NewsCardPagerErrorView mErrorView;
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    /**
     * True from showRefreshView until setRefreshComplete. While true, show treats the card as
     * already loading.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;

    public NewsCardView(Context context, @NonNull MultiChannel channel,
                        @NonNull PrireRaPage prireRaPage, int mContainerType) {
        super(context, channel, prireRaPage);
        TAG = TAG + "-" + channel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // The layout has to be inflated before setupView runs, because setupView finds the list,
        // error and return-top views among these children.
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(),
                channel,
                prireRaPage, this);
        setupView();
    }

    /**
     * Sets how many unseen items below the viewport are allowed before onScrollEnd asks for more.
     * It is read from the shared config on every call, so config changes take effect on the next
     * scroll end.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * A retry hides the error view and starts a refresh with null args. Because no items are
     * loaded at that point, showRefreshView then shows the loading page.
     */
    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    /**
     * Once the first visible position is past 0 (the top item has scrolled out), the button is
     * made visible and animated in. At position 0 it only plays the disappear animation.
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.setVisibility(VISIBLE);
            mReturnTopView.appearAnima();
        } else {
            mReturnTopView.disappearAnima();
        }
    }

    @Override
    @Deprecated
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
        }
    }

    /**
     * The first visible position is captured before the presenter is told the card is exiting; it
     * falls back to 0 when the list view is absent. Card images are released after that.
     */
    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        int firstVisibleItemPosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }

        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstVisibleItemPosition);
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

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // For a non-final back press on a normal channel, the list scrolls to the top and
        // refreshes with the tag "back_refresh". Hot-word channels do nothing. It returns false in
        // every case.
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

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
        // Only the return-top view is released and nulled. showReturnTopIfNeed checks for null, so
        // it is safe to call afterwards.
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

    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // The button check waits 50 ms rather than running at once, so the first visible position
        // is read after the requested scroll has been laid out.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object args) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(args);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored even if the list view is missing, because onScrollEnd reads its
        // item count.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allow) {
        mAllowClearDataWhenRefresh = allow;
    }

    public void setContainerType(int type) {
        // instanceof is false for null, so this check also stands in for a null check on the
        // presenter.
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(type);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setNoTitle(boolean lack) {
    }

    public void setSideMargin(int size) {
    }

    public void setHotWordCardView(boolean isHotWordCardView) {
        mIsHotWordCardView = isHotWordCardView;
        // When setupView runs from the constructor, this flag is still false, so the corner radius
        // of 30 is applied here when the flag is turned on later.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void setRefreshComplete(String str) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing the flag means a later show with no data falls back to onReadyToShow.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(str);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header. Any other value gets the default header with
        // a progress bar.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        // Divider style 1 builds the decoration with a 5 dp value. Other styles use the
        // decoration's own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(),
                    DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels get no pull-to-refresh. The return-top click below makes them jump to
        // position 0 without a refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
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
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    @Override
    public void show(boolean isForeground) {
        // The previous foreground and resume state must be read before super.show updates them.
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume
                + ", mIsForeground(last)=" + lastForeground
                + ", mIsForeground(cur)=" + isForeground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);

        super.show(isForeground);

        // If the card was already resumed and is either refreshing or holding data, nothing is
        // reloaded. Autoplay is triggered only when the card goes from background to foreground.
        // Otherwise the presenter prepares the data. Example: resumed, 0 items, not refreshing:
        // the first branch fails, so onReadyToShow runs.
        if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            if (!lastForeground && isForeground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(isForeground);
        }

        // Re-arms the once-per-show scroll statistic.
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(Object args) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int dataCount = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", args, dataCount);
        // The full-page loading view is shown only when the list is empty. With items already
        // loaded, only the pull header signals the refresh.
        if (dataCount == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(args);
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
     * Receives list events from PullToRefreshRecyclerView: it reports the scroll start to the
     * page's event callback, triggers bottom loading on scroll end, and maps pull-from-top tags to
     * presenter refreshes.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        RecyclerViewListenerImpl() {
        }

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams params = getPrireRaPage().getPrireRaWidgetParams();
            // Both the widget params and their event callback may be absent, and in that case the
            // scroll start is dropped.
            if (params != null && params.getPrireRaEventCallback() != null) {
                params.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            int count = mPullToRefreshRecyclerView.getItemViewCount();
            // position is the index just past the last visible item. Example: first visible 10
            // with 6 visible gives position 16. With 20 items in total, hideCount is 4. With a
            // threshold of 5, 4 < 5, so a bottom refresh is requested.
            int position = mPullToRefreshRecyclerView.getFirstVisibleItemPosition() + count;
            int totalCount = mAdapter.getItemCount();
            int hideCount = totalCount - position;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(position);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + position + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);
                if (hideCount < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // When no items are left below (hideCount 0), onCardBottomRefresh is called a
                    // second time.
                    if (0 == hideCount) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            // The scroll statistic is sent on the first scroll end after each show.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18",
                        getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object args) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + args);
            if (mInfoStreamPresenter != null) {
                // "enter_refresh" honours mAllowClearDataWhenRefresh. The three click/back tags
                // pass false. Any other String does nothing. A non-String, including null, is sent
                // as "top_refresh".
                if (args instanceof String) {
                    if (args.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) args);
                    } else if (args.equals("click_refresh") || args.equals("click_btn_refresh") || args.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) args);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }
}
