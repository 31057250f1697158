/*
 * Shows one channel's news feed as a pull-to-refresh list, with a return-to-top button and an
 * error and loading page. Lifecycle and scroll events are forwarded to an InfoStreamPresenterImpl
 * that the constructor creates. The presenter calls back through NewsCardViewCallback to set the
 * adapter, show the refresh header or the empty page, and finish refreshing. mIsPullRefreshing
 * links showRefreshView and setRefreshComplete to show, which decides whether the presenter
 * reloads or only resumes autoplay.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R$color;
import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.d.d.d.d.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

/**
 * 新闻card
 */
public class NewsCardView extends AbsNewsCardView implements NewsCardViewCallback {
    /**
     * 热词卡片
     */
    private boolean mIsHotWordCardView = false;
    /**
     * Replaced in the constructor with a tag that includes the channel name, so log lines from
     * several cards can be told apart.
     */
    private String TAG = NewsCardView.class.getSimpleName();
    private RecyclerViewBaseAdapter mAdapter;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Cleared on every show and set by the first onScrollEnd after it, so the scroll statistic is
     * reported at most once per show.
     */
    private boolean mIsFirstScrollChanged = false;
    /**
     * pull to refresh 控件
     */
    volatile PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    /**
     * 回到顶部的控件
     */
    private ReturnTopView mReturnTopView;

    @Nullable
    private InfoStreamPresenterImpl mInfoStreamPresenter;
    /**
     * 是否允许下拉刷新的时候清空数据
     */
    private boolean mAllowClearDataWhenRefresh = true;
    /**
     * 下拉刷新的状态
     */
    private boolean mIsPullRefreshing = false;

    private boolean darkMode;

    /**
     * The layout is inflated into this view before setupView runs, because setupView finds its
     * children by id.
     */
    public NewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, int containerType) {
        super(context, channel, prireRaPage);
        TAG = "NewsCardView-" + channel.getName();
        setBackgroundResource(R$color.smart_info_card_background_color);
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, prireRaPage, this);
        setupView();
    }

    /**
     * Reads the remaining-item threshold from the shared config; onScrollEnd starts a bottom load
     * when fewer items than this remain below the visible ones.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Shows the return-to-top button once the first visible item is past position 0, and animates
     * it away when the list is at the very top.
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
     * The first visible position is read before the presenter is told the card exited, and it
     * falls back to 0 when the list is missing; card images are released after that.
     */
    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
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
        return R$layout.smart_info_news_card_view_layout_merge;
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
        if (!realExit) {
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

    @Override
    @Deprecated
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    /**
     * Once this runs, showReturnTopIfNeed returns early because mReturnTopView is null.
     */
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
     * The return-to-top check waits 50 ms so that it reads the first visible position after the
     * jump has been laid out, not the old one.
     */
    @Override
    public void scrollToPosition(int position) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // 延时后再判断是否显示回到顶部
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

    /**
     * The adapter is stored even when the list is missing, because onScrollEnd reads its item
     * count.
     */
    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh) {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    /**
     * The instanceof test also guards against null, since the field's declared type is
     * InfoStreamPresenterImpl.
     */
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

    /**
     * Applies the corner clip at once, because setupView only checks the flag at the moment it
     * runs.
     */
    public void setHotWordCardView(boolean hotWordCardView) {
        this.mIsHotWordCardView = hotWordCardView;
        if (hotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignore);
    }

    public void setNoTitle(boolean noTitle) {

    }

    /**
     * Clears mIsPullRefreshing, which show uses to decide whether an empty card should reload,
     * then sets the hint text before ending the refresh.
     */
    @Override
    public void setRefreshComplete(String hintStr) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintStr);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int sideMargin) {

    }

    public void setSupportCache(boolean supportCache) {
        if (mInfoStreamPresenter != null) {
            mInfoStreamPresenter.setSupportCache(supportCache);
        }
    }

    protected void setupView() {
        mReturnTopView = (ReturnTopView) findViewById(R$id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R$id.pull_refresh_recycler_view);
        // Refresh header style 2 selects the animated Lottie header; any other value gets the
        // default progress bar header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }
        // Divider style 1 spaces items with a 5 dp decoration; any other value uses the
        // decoration's own default.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }

        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.errorView);
        // This matches the pull-to-refresh setting above: on a hot word channel the button only
        // scrolls to position 0 instead of refreshing.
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

    /**
     * Resume and foreground state are read before super.show, so they describe the card as it was
     * before this call. The presenter reloads when the card was not resumed, or when it is not
     * pull-refreshing and holds no data. Otherwise a move from background to foreground only asks
     * it to resume autoplay. For example, a resumed card with 10 items that comes back to the
     * foreground goes to autoPlayIfNeed.
     */
    @Override
    public void show(boolean isForeground) {
        boolean isResume = isCardResume();
        boolean lastForeground = isCardForeground();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + isResume + ", mIsForeground(last)=" + lastForeground + ", mIsForeground(cur)=" + isForeground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(isForeground);
        if(!isResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0)){
            mInfoStreamPresenter.onReadyToShow(isForeground);
        }else{
            if(!lastForeground && isForeground){
                mInfoStreamPresenter.autoPlayIfNeed();
            }
        }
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
     * When there is no data yet, the full-page loading view is shown as well as the refresh
     * header; mIsPullRefreshing stays true until setRefreshComplete.
     */
    @Override
    public void showRefreshView(Object obj) {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        int dataSize = mInfoStreamPresenter.getDataCount();
        DebugLogUtil.d(TAG, "showRefreshView tag:%s, dataCount[%d]", obj, dataSize);
        if (dataSize == 0) {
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
     * Retry hides the error page and starts a refresh with a null tag.
     */
    private View.OnClickListener mOnErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DebugLogUtil.d(TAG, "点击重试");
            mErrorView.setGone();
            showRefreshView(null);
        }
    };

    /**
     * Receives the list's scroll and pull events and turns them into event callbacks, bottom
     * loads, a statistic and top refreshes.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {
        @Override
        public void onScrollBegin() {
            // The page's event callback is optional, so both the params and the callback are
            // checked.
            PrireRaWidgetParams widgetParams = getPrireRaPage().getPrireRaWidgetParams();
            if (widgetParams != null && widgetParams.getPrireRaEventCallback() != null) {
                widgetParams.getPrireRaEventCallback().onScrollBegin();
            }
        }

        @Override
        public void onScrollEnd() {
            if (mPullToRefreshRecyclerView == null) {
                return;
            }
            showReturnTopIfNeed();
            // 剩余条目不足时加载更多
            int currentCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int totalCount = mAdapter.getItemCount();
            int diff = totalCount - currentCount;
            int needRefreshCount = getNeedRefreshCount();

            if (mInfoStreamPresenter != null) {
                mInfoStreamPresenter.onCardScrollEnd(currentCount);
                DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentCount + " total Count:" + totalCount + " needRefreshCount:" + needRefreshCount);

                if (diff < needRefreshCount) {
                    mInfoStreamPresenter.onCardBottomRefresh();
                    if (diff == 0) {
                        // 已到底部时再加载一次
                        mInfoStreamPresenter.onCardBottomRefresh();
                    }
                }
            }
            if (!mIsFirstScrollChanged) {
                // 每次显示后首次滚动时上报
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "1.34.18", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }

        }

        /**
         * Only enter_refresh passes mAllowClearDataWhenRefresh to the presenter; the click and
         * back tags always pass false. Any tag that is not a String, null included, is sent as
         * top_refresh with false. A String tag that matches none of these triggers nothing.
         */
        @Override
        public void pullFromTop(Object obj) {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + obj);
            if (mInfoStreamPresenter != null) {
                if (obj instanceof String) {
                    if (obj.equals("enter_refresh")) { //进入频道下拉
                        mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, (String) obj);
                    } else if (obj.equals("click_refresh") || obj.equals("click_btn_refresh")) {//点击图标下拉
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) obj);
                    } else if (obj.equals("back_refresh")) {
                        mInfoStreamPresenter.onCardTopRefresh(false, (String) obj);
                    }
                } else {
                    mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
                }
            }
        }
    }
}
