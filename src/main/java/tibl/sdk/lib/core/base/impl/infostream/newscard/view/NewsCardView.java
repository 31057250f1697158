/*
 * A card view that shows one channel's feed in a pull-to-refresh RecyclerView, with an
 * error/loading page and a return-to-top button on top of it. The constructor builds an
 * InfoStreamPresenterImpl with this view as its NewsCardViewCallback. Lifecycle, scroll and
 * refresh events go to the presenter, and the presenter calls back here to set the adapter, start
 * or end the refresh header and toggle the empty view. Pulls from the top reach the inner listener
 * as a tag, and the listener turns the tag into a top refresh with or without clearing data. When
 * a scroll ends with few items left below the visible area, the listener asks for a bottom load.
 * mIsPullRefreshing is set in showRefreshView and cleared in setRefreshComplete, and show uses it
 * to decide whether the presenter must prepare the card again.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.core.base.infostream.R;

/**
 * 新版卡片
 *
 */
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Not static: the constructor appends the channel name, so log lines from several cards can be
     * told apart.
     */
    private String TAG = "NewsCardView";

    /**
     * 卡片主UI
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * 错误界面
     */
    private NewsCardPagerErrorView mErrorView;
    /**
     * 到顶部按钮
     */
    private ReturnTopView mReturnTopView;

    /**
     * Kept so onScrollEnd can count the items. It is stored even when the list view is missing.
     */
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * presenter层
     */
    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;

    /**
     * Reset to false on every show, so the scroll statistic in onScrollEnd is sent once per time
     * the card is shown.
     */
    private boolean mIsFirstScrollChanged = false;

    /**
     * 是否为热点卡片
     */
    private boolean mIsHotWordCardView = false;

    /**
     * Used only for the enter_refresh tag in pullFromTop. Every other tag passes false.
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * True from showRefreshView until setRefreshComplete. While it is true, show treats the card
     * as having content even if the presenter holds no data yet.
     */
    private boolean mIsPullRefreshing = false;

    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage,
                        int index) {
        // The order matters here. The layout must be inflated into this view before setupView
        // looks up child views by id, and the presenter is built before setupView so the view is
        // fully wired when construction ends.
        super(context, multiChannel, prireRaPage);
        TAG = TAG + "-" + multiChannel.getName();
        setBackgroundResource(R.color.smart_info_card_background_color);
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        setupView();
    }

    /**
     * The threshold for bottom loading: when fewer items than this remain below the visible area,
     * more are requested. It is read from the manager's config response on every call, so the
     * current config applies at each scroll end.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    private void showReturnTopIfNeed() {
        if (mPullToRefreshRecyclerView == null || mReturnTopView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
        // A first visible position above 0 means the first item is scrolled off, so the button is
        // made visible and animated in. At position 0 the button only gets the disappear
        // animation.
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
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardResume();
        }
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // The first visible position is passed to the presenter on exit, or 0 when the list view
        // is missing.
        int scrollPos = mPullToRefreshRecyclerView != null ? mPullToRefreshRecyclerView.getFirstVisibleItemPosition() : 0;
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardExit(scrollPos);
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
    public boolean onBackPressed(boolean onExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + onExit);
        // A back press that does not exit scrolls to the top and starts a refresh tagged
        // back_refresh. The hot-word channel is left as it is because pull-to-refresh is turned
        // off for it. The method returns false in every case.
        if (!onExit) {
            if (!getMultiChannel().isHotWordChannel()) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
            }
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

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
        // After this call mReturnTopView is null, so showReturnTopIfNeed returns early from then
        // on.
        if (mReturnTopView != null) {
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
        // 延迟50ms，这里要等待界面布局绘制后才能获取正确的可显示item的信息，然后再显示是否需要到顶按钮
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object tag) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(tag);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // The adapter is stored before the null check, so the item count is still available for
        // onScrollEnd.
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
            ((InfoStreamPresenterImpl) mInfoStreamPresenter).setContainerType(containerType);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    private boolean darkMode;

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setDarkMode(darkMode);
        }
    }

    public void setNoTitle(boolean hasTitle) {

    }

    public void setHotWordCardView(boolean hotWordCardView) {
        mIsHotWordCardView = hotWordCardView;
        // Passing true clips the list to rounded corners of radius 30 at once. Passing false only
        // clears the flag and leaves any clipping already applied.
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean isIgnoreJumpOtherPage) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(isIgnoreJumpOtherPage);
    }

    public void setSideMargin(int sideMargin) {
    }

    @Override
    public void setRefreshComplete(String textHint) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        // Clearing the flag here makes the next show decide from the presenter's data size alone.
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(textHint);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    /**
     * 初始化view
     */
    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        PrireRaStream prireRaStream = PrireRaStream.getInstance();
        // A header style of 2 selects the animated header, and any other value uses the default
        // header.
        if (prireRaStream.getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        int dividerStyle = mPrireRaPage.getPrireRaWidgetParams().getDividerStyle();
        // Divider style 1 passes an extra 5dp value, converted to pixels for this device, to the
        // decoration. Any other style uses the decoration's own default.
        if (dividerStyle == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // The hot-word channel cannot be pulled to refresh. This matches onBackPressed and the
        // return-top click, which also skip refreshing for that channel.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.errorView);
        mReturnTopView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Outside the hot-word channel, the button scrolls to the top and refreshes with
                // the click_btn_refresh tag. In the hot-word channel it only jumps to position 0.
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
    public void show(boolean autoPlayIfNeed) {
        // Both flags are read before super.show, so the branch below compares the card's previous
        // state with the requested one.
        boolean lastForeground = isCardForeground();
        boolean lastResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastResume + ", mIsForeground(last)=" + lastForeground + ", mIsForeground(cur)=" + autoPlayIfNeed + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(autoPlayIfNeed);
        // An already resumed card that is refreshing or holds data is not prepared again. Autoplay
        // starts only when the card was in the background and autoPlayIfNeed is true. For example,
        // with the last resume true, data size 0 and no refresh running, the else branch calls
        // onReadyToShow(autoPlayIfNeed).
        if (lastResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
            if (!lastForeground && autoPlayIfNeed) {
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        } else {
            mInfoStreamPresenter.onReadyToShow(autoPlayIfNeed);
        }
        mIsFirstScrollChanged = false;
    }

    @Override
    public void showEmptyView(boolean show) {
        DebugLogUtil.d(TAG, "showEmptyView show[%s]", show);
        if (show) {
            mErrorView.showLoadErrorPage(mOnErrorClickListener);
        } else {
            // 隐藏NewsCardPagerErrorView
            mErrorView.setGone();
        }
    }

    /**
     * 显示下拉刷新的刷新访问
     *
     * @param tag 触发此函数的tag，有时候需要根据flag区分
     */
    @Override
    public void showRefreshView(Object tag) {
        if (null == mPullToRefreshRecyclerView) {
            return;
        }
        int dataSize = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", tag, dataSize);
        // With no data, the full-page loading view covers the card. With data, the list stays
        // visible and only the pull header shows progress.
        if(dataSize == 0) {
            mErrorView.showLoadingPage();
        }
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(tag);
    }

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.onCardStop();
        }
    }

    /**
     * Passes scroll and pull events from the refresh list on to the page's event callback and to
     * the presenter.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void onScrollBegin() {
            PrireRaPage page = getPrireRaPage();
            PrireRaWidgetParams prireRaWidgetParams = page.getPrireRaWidgetParams();
            // The widget params and their event callback may both be null. In that case the scroll
            // start is simply not reported.
            if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
                prireRaWidgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            // 需要显示到顶部按钮时，显示按钮
            showReturnTopIfNeed();
            // The position after the visible items is the item view count added to the first
            // visible position. For example, first visible 20 plus 6 gives 26. With 30 items the
            // remain is 4, and with a threshold of 5 the check 4 < 5 triggers a bottom refresh.
            int lastVisibleItemPos = mPullToRefreshRecyclerView.getItemViewCount()
                    + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int total = mAdapter.getItemCount();
            int remain = total - lastVisibleItemPos;
            int needRefreshCount = getNeedRefreshCount();
            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(lastVisibleItemPos);
                // 滑动到底部
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + lastVisibleItemPos + " total Count:" + total + " needRefreshCount:" + needRefreshCount);
                if (remain < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (remain == 0) {
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }

            // The page-scroll statistic is sent at the first scroll end after each show, and
            // mIsFirstScrollChanged blocks repeats until show resets it.
            if (!mIsFirstScrollChanged) {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18",
                        getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void pullFromTop(Object flag) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + flag);
            if (mInfoStreamPresenter != null) {
                // String tags choose the clear-data flag. Only enter_refresh may clear, following
                // mAllowClearDataWhenRefresh, while click_refresh, click_btn_refresh and
                // back_refresh never clear. An unknown string tag starts no refresh. A non-String
                // tag, null included, refreshes as top_refresh without clearing.
                if (flag instanceof String) {
                    if (flag.equals("enter_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) flag);
                    } else if (flag.equals("click_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) flag);
                    } else if (flag.equals("click_btn_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) flag);
                    } else if (flag.equals("back_refresh")) {
                        //刷新不要清楚缓存
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) flag);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }

    /**
     * 错误按钮单击事件监听
     */
    private OnClickListener mOnErrorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retry hides the error page. showRefreshView(null) then shows the loading page again
            // if there is still no data and starts the pull header with a null tag.
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };
}
