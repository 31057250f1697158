/*
 * Shows one channel's news feed as a pull-to-refresh list with an error/loading overlay and a
 * return-to-top button. Card lifecycle and scroll events are forwarded to an
 * InfoStreamPresenterImpl, which calls back through NewsCardViewCallback. The constructor inflates
 * the merge layout into this view, creates the presenter, and only then finds the child views in
 * setupView, so later calls rely on that order. Pull gestures reach the inner listener as tagged
 * refresh requests, and the end of each scroll decides whether to ask for more items from the
 * bottom. mIsPullRefreshing and the presenter's data count decide whether show() only resumes
 * playback or prepares the card again.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.R;

public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Per-channel log tag: the constructor appends the channel name, so logs from several cards
     * can be told apart.
     */
    private String TAG = "NewsCardView";
    private RecyclerViewBaseAdapter mAdapter;
    private NewsCardPagerErrorView mErrorView;
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    /**
     * Reset on every show(). The first scroll end after that sends one page-scroll statistic and
     * sets this flag.
     */
    private boolean mIsFirstScrollChanged = false;
    /**
     * Still false while setupView runs in the constructor, because field initializers run after
     * the super constructor. setHotWordCardView sets it later and applies the corner clip itself.
     */
    private boolean mIsHotWordCardView = false;
    private boolean darkMode;
    // 是否允许清空列表数据, 默认允许
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete. show() treats a card in mid-refresh like
     * one that already has data.
     */
    private boolean mIsPullRefreshing = false;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    public NewsCardView(Context context,  @NonNull MultiChannel multiChannel, @NonNull PrireRaPage page, int cardIndex) {
        super(context, multiChannel, page);
        TAG = TAG + "-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        // The layout is inflated before setupView so that its findViewById calls find the
        // children.
        View.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, page, this);
        setupView();
    }

    /**
     * Remaining-item threshold under which onScrollEnd asks for more. It is read from the global
     * config on each call, so the config response and its data must already be loaded.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Shows the button once the first visible item is past position 0 and animates it out at the
     * top. Nothing happens before setupView has found both views or after releaseCard has dropped
     * the button.
     */
    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView != null && mReturnTopView != null) {
            int firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + firstVisibleItemPosition);
            if (firstVisibleItemPosition > 0) {
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            } else {
                mReturnTopView.disappearAnima();
            }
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

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Defaults to 0 when the list is absent, so the presenter still receives a position on
        // exit.
        int firstVisiblePosition = 0;
        if (mPullToRefreshRecyclerView != null) {
            firstVisiblePosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        }
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(firstVisiblePosition);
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
        // 热词频道的刷新逻辑和其他的不同
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            // A back press that isn't a real exit scrolls to the top and starts a refresh tagged
            // back_refresh, which pullFromTop turns into a refresh that keeps current data. The
            // method returns false in every case.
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
        // The return-top check is posted 50 ms later, so it reads the first visible position after
        // the scroll request rather than right away.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object obj) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored even when there is no list, because onScrollEnd reads its item
        // count.
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setContainerType(int containerType) {
        if (mInfoStreamPresenter instanceof InfoStreamPresenterImpl) {
            mInfoStreamPresenter.setContainerType(containerType);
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

    public void setNoTitle(boolean noTitle) {
    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView) {
            // Applies the same 30 corner clip that setupView applies, since setupView only does so
            // if this flag was already set.
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    @Override
    public void setRefreshComplete(String hintText) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clears the refreshing flag before the list shows the hint and closes its header, so a
        // later show() sees the refresh as finished.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int sideMarginLeft) {
    }

    public void setSupportCache(boolean bool) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(bool);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the Lottie animated header; any other value gets the default
        // progress-bar header.
        int refreshHeaderStyle = PrireRaStream.getInstance().getRefreshHeaderStyle();
        if (refreshHeaderStyle == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        int divierStyle = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 builds the decoration with a 5 dp value converted to pixels; every other
        // style uses the decoration's default constructor.
        if (divierStyle == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot word channels cannot be pulled to refresh; the return-top button and back press also
        // skip refreshing for them.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For normal channels the button scrolls up and starts a refresh tagged
                // click_btn_refresh, which keeps existing data. Hot word channels only jump to
                // position 0.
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
    public void show(boolean foreground) {
        // Both flags are read before super.show runs, so the branch below compares the state from
        // before this call with the new foreground value.
        boolean lastIsForeground = isCardForeground();
        boolean lastIsResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastIsResume
                + ", mIsForeground(last)=" + lastIsForeground + ", mIsForeground(cur)=" + foreground
                + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        // A card that was already resumed and is either refreshing or holding data only needs
        // autoplay when it moves from background to foreground (last=false, cur=true). Any other
        // card, such as a first show with no data, goes through onReadyToShow.
        if (lastIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            if (!lastIsForeground && foreground) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(foreground);
        }
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            // The retry listener is passed in so that a tap on the error page restarts loading
            // through showRefreshView.
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            mErrorView.setGone();
        }
    }

    @Override
    public void showRefreshView(Object obj) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int count = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", obj, count);
        // With no items yet, the loading page covers the empty list; once data exists, the pull
        // header alone shows progress.
        if (count == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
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
     * Receives scroll and pull callbacks from the list and turns them into presenter calls and the
     * host's event callback.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            PrireRaWidgetParams prireRaWidgetParams = getPrireRaPage()
                    .getPrireRaWidgetParams();
            // The host callback is optional; both the widget params and their callback may be
            // null.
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
            // Estimates the last visible position as the first visible position plus the number of
            // item views on screen. With first 10 and 5 views it is 15, so 20 items leave 5
            // remaining.
            int lastVisiblePosition = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView
                    .getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int remainRefreshCnt = totalCount - lastVisiblePosition;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(lastVisiblePosition);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + lastVisiblePosition + " total Count:" +
                        totalCount + " needRefreshCount:" + needRefreshCount);
                // With a threshold of 6 and 5 items remaining, 5 < 6 holds and a bottom refresh is
                // requested. With 7 remaining, nothing is loaded.
                if (remainRefreshCnt < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    // 表示已经到底了
                    if (remainRefreshCnt == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object tag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + tag);
            if (mInfoStreamPresenter != null) {
                // Only enter_refresh honours mAllowClearDataWhenRefresh. The click, button and
                // back tags always keep the list, a non-String tag such as null becomes
                // top_refresh, and any other String tag starts no refresh.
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

    }

    /**
     * Retry hides the error page and goes through showRefreshView with a null tag, which shows the
     * loading page again while the list is empty.
     */
    private OnClickListener mOnErrorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

}
